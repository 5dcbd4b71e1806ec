/*
 * Builds five layout presets whose index equals their shape; triangular shapes 3 and 4 ignore rows
 * and cols.
 */
package com.alex.corners.engine;

import java.util.ArrayList;

final class BoardLayoutList
        extends ArrayList
{

    BoardLayoutList()
    {
        add(new BoardLayout(0, 3, 3, 9));
        add(new BoardLayout(1, 4, 3, 12));
        add(new BoardLayout(2, 3, 4, 12));
        add(new BoardLayout(3, 1, 1, 6));
        add(new BoardLayout(4, 1, 1, 10));
    }
}
