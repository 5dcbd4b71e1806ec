/*
 * Holds AI settings read by MoveSearcher; getDifficulty indexes three shared presets and throws
 * IndexOutOfBoundsException outside 0..2.
 */
package com.alex.corners.engine;

import java.io.Serializable;
import java.util.List;

public class Difficulty implements Serializable
{

    static List presets = new DifficultyList();
    /**
     * autoPlay switches MoveSearcher to its wider move generators and changes its endgame and
     * depth rules.
     */
    public boolean autoPlay;
    public int depth;
    public int speed;

    public Difficulty()
    {
        autoPlay = false;
        this.depth = 1;
        this.speed = 2;
    }

    public Difficulty(boolean autoPlay, int depth)
    {
        this.speed = 2;
        this.autoPlay = autoPlay;
        this.depth = depth;
    }

    public static Difficulty getDifficulty(int idx)
    {
        return (Difficulty) presets.get(idx);
    }


}
