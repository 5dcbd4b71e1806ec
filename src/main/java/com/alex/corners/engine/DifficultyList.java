/*
 * Three presets; entries 0 and 1 are identical, and only entry 2 enables autoPlay.
 */
package com.alex.corners.engine;

import java.util.ArrayList;

final class DifficultyList
        extends ArrayList
{

    DifficultyList()
    {
        add(new Difficulty(false, 1));
        add(new Difficulty(false, 1));
        add(new Difficulty(true, 1));
    }
}
