/*
 * Unit tests for Board: the starting layout of each preset home shape, and how a chain of hops is
 * applied. Boards read the shared GameState.rules, so it is set before any board is built.
 */
package com.alex.corners.engine;

import static org.junit.Assert.assertEquals;

import com.alex.corners.board.BoardResources;

import org.junit.Test;

public class BoardTest {

    /**
     * Sets up the home shape on a fresh board and returns the board's rows from the top, one
     * character a cell.
     */
    static String start(int shape, int size) {
        // Layout, zones and then cells must be set in this order, because updateCells fills cells
        // from the zones of the shared rules.
        GameState.rules = new BoardResources();
        GameState.rules.boardLayout = BoardLayout.getPreset(shape);
        GameState.rules.boardLayout.initZones(size, size);
        Board board = new Board(size, size);
        board.updateCells();
        StringBuilder rows = new StringBuilder();
        for (int y = 0; y < size; y++) {
            // Cells are indexed [x][y], so each printed row holds one y across every x.
            for (int x = 0; x < size; x++) rows.append(board.cells[x][y]);
            rows.append('\n');
        }
        return rows.toString();
    }

    @Test
    public void eachHomeShapeSetsUpBothCorners() {
        // Shape 0 on 6 by 6 puts a 3 by 3 block of 2s at the top right and of 3s at the bottom
        // left, with 1 on every free cell.
        assertEquals("111222\n111222\n111222\n333111\n333111\n333111\n", start(0, 6));
        assertEquals("112222\n112222\n112222\n333311\n333311\n333311\n", start(1, 6));
        assertEquals("11111222\n11111222\n11111222\n11111222\n33311111\n33311111\n33311111\n33311111\n", start(2, 8));
        assertEquals("111222\n111122\n111112\n311111\n331111\n333111\n", start(3, 6));
        assertEquals("11112222\n11111222\n11111122\n11111112\n31111111\n33111111\n33311111\n33331111\n", start(4, 8));
    }

    @Test
    public void aChainLandsOnItsLastCell() {
        // This 4 by 4 board is left at its defaults, so only [0][0] holds a piece.
        Board board = new Board(4, 4);
        board.cells[0][0] = 3;
        Move chain = new Move(0, 0, 2, 0, MoveKind.MOVE, 3, true);
        chain.next = new Move(2, 0, 2, 2, MoveKind.MOVE, 3, true);
        board.applyMoveChain(chain);
        // The piece leaves its start cell, the middle cell [2][0] stays 1, and only the chain's
        // last end cell receives the 3.
        assertEquals(1, board.cells[0][0]);
        assertEquals(1, board.cells[2][0]);
        assertEquals(3, board.cells[2][2]);
    }
}
