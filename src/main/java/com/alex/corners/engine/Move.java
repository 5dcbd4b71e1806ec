package com.alex.corners.engine;

import java.io.Serializable;

/**
 * One step from a start cell to an end cell; the steps of a jump chain are linked through next.
 * Cells are indexed [column][row].
 */
public class Move implements Serializable
{

    /**
     * The code of the step back toward the start, indexed by the signs of the step: 5 and 6 block
     * +x and -x, 7 and 8 block +y and -y, 1 to 4 block +x+y, -x+y, -x-y and +x-y.
     */
    static final int[] backDirections = {1, 5, 4, 7, 0, 8, 2, 6, 3};
    public int x;
    public int y;
    public int endX;
    public int endY;
    public MoveKind kind;
    public int piece;
    public boolean jump;
    public boolean chained = false;
    public int direction;
    public Move next;
    public Move reply;
    public int score = 0;

    public Move(int x, int y, int endX, int endY, MoveKind kind, int piece, boolean jump)
    {
        this.x = x;
        this.y = y;
        this.endX = endX;
        this.endY = endY;
        this.kind = kind;
        this.piece = piece;
        this.jump = jump;
        // The index is (sx+1)*3 + (sy+1) for the signs of the step. A step from (2,5) to (2,3) has
        // signs 0 and -1, giving index 3 and code 7. A zero-length step gives index 4 and code 0.
        this.direction = backDirections[(Integer.signum(endX - x) + 1) * 3 + Integer.signum(endY - y) + 1];
    }

    /**
     * A shallow copy: next and reply stay shared with m, and direction is recomputed from the
     * ends.
     */
    public Move(Move m)
    {
        this(m.x, m.y, m.endX, m.endY, m.kind, m.piece, m.jump);
        this.chained = m.chained;
        this.next = m.next;
        this.reply = m.reply;
        this.score = m.score;
    }

    public int getLastX()
    {
        return next == null ? endX : next.getLastX();
    }

    public int getLastY()
    {
        return next == null ? endY : next.getLastY();
    }

    /**
     * The number of steps in the chain.
     */
    public int cost()
    {
        return next == null ? 1 : next.cost() + 1;
    }

    /**
     * Cells gained toward the mover's home by the whole chain, plus score. Piece 2 heads to lower
     * x and higher y, piece 3 to higher x and lower y.
     */
    public int value()
    {
        // A chain from (2,5) ending at (2,3) gives gain 0 - (-2) = 2, so piece 3 yields score + 2
        // and piece 2 yields score - 2.
        int gain = (getLastX() - x) - (getLastY() - y);
        if (piece == 2) return score - gain;
        if (piece == 3) return score + gain;
        return score;
    }

    /**
     * Swaps start and end, so the step replays backwards.
     */
    public void undo()
    {
        // Only this step's ends swap; direction and next keep their values.
        int startX = x;
        int startY = y;
        x = endX;
        y = endY;
        endX = startX;
        endY = startY;
    }
}
