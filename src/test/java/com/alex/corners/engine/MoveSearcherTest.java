/*
 * Unit tests for MoveSearcher on the 8 by 8 preset-0 board: one-step and jump moves for each side,
 * matching a typed move to a jump chain, classifying moves that complete a home, and the
 * computer's choice. JUnit builds a new instance for each test, so searcher and board start fresh
 * every time, while setUp resets the shared rules and settings.
 */
package com.alex.corners.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alex.corners.board.BoardResources;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.TreeSet;

public class MoveSearcherTest {

    MoveSearcher searcher = new MoveSearcher();
    Board board = new Board(8, 8);

    @Before
    public void setUp() {
        GameState.rules = new BoardResources();
        GameState.rules.boardLayout = BoardLayout.getPreset(0);
        GameState.rules.boardLayout.initZones(8, 8);
        GameState.settings = new GameSettings();
        // Marks every cell 1, the empty value, so each test places only the pieces it needs.
        for (int[] column : board.cells) java.util.Arrays.fill(column, 1);
    }

    /**
     * The end cells of the moves, as "x,y" sorted.
     */
    static String ends(List moves) {
        // The set drops duplicate end cells and sorts them as strings, which is enough on an
        // 8-wide board.
        TreeSet<String> ends = new TreeSet<String>();
        for (Object o : moves) ends.add(((Move) o).getLastX() + "," + ((Move) o).getLastY());
        return ends.toString();
    }

    @Test
    public void eachSideStepsForwardAndJumpsEveryWay() {
        board.cells[4][4] = 2;
        board.cells[3][4] = 3;
        // piece 2 steps only to lower x or higher y, piece 3 only to higher x or lower y
        assertEquals("[2,4, 4,5]", ends(searcher.getOrthogonalMoves(board, 4, 4, 0)));
        assertEquals("[3,3, 5,4]", ends(searcher.getOrthogonalMoves(board, 3, 4, 0)));
        // the human's moves go every way, and diagonal rules add the diagonals
        assertEquals("[2,4, 3,3, 3,5, 5,4]", ends(searcher.getOrthogonalMovesAny(board, 3, 4, 0)));
        // Difficulty 2 adds the four diagonal neighbours: 8 ends instead of 4.
        GameState.rules.difficulty = Difficulty.getDifficulty(2);
        assertEquals("[2,3, 2,4, 2,5, 3,3, 3,5, 4,3, 4,5, 5,4]", ends(searcher.getOrthogonalMovesAny(board, 3, 4, 0)));
    }

    @Test
    public void jumpsChainToTheirEndCell() {
        board.cells[0][7] = 3;
        board.cells[0][6] = 2;
        board.cells[0][4] = 2;
        board.cells[1][3] = 2;
        // Piece 3 at (0,7) can step to (1,7), while (0,6) is taken. It can jump over (0,6) to
        // (0,5), over (0,4) to (0,3), and then over (1,3) to (2,3), so every hop's end is listed.
        assertEquals("[0,3, 0,5, 1,7, 2,3]", ends(searcher.collectMoves(board, false, true)));
        // Matching start (0,7) and end (2,3) returns the whole chain: three hops, so cost 3, with
        // the first hop ending at y 5 and the second at y 3.
        Move chain = searcher.findMatchingMove(board, new Move(0, 7, 2, 3, MoveKind.MOVE, 3, false), false);
        assertEquals(3, chain.cost());
        assertEquals(5, chain.endY);
        assertEquals(3, chain.next.endY);
        // No listed move ends at (1,6), so matching finds nothing and returns null.
        assertNull(searcher.findMatchingMove(board, new Move(0, 7, 1, 6, MoveKind.MOVE, 3, false), false));
    }

    /**
     * Each side's home full but one cell, with a piece a step from it.
     */
    void nearlyHome() {
        // Side 2's home is the lower-left 3 by 3 block and side 3's is the upper-right one; each
        // block gets a gap, at (2,5) and at (5,2), with that side's piece one step outside it.
        for (int x = 0; x < 3; x++) for (int y = 5; y < 8; y++) board.cells[x][y] = 2;
        for (int x = 5; x < 8; x++) for (int y = 0; y < 3; y++) board.cells[x][y] = 3;
        board.cells[2][5] = 1;
        board.cells[2][4] = 2;
        board.cells[5][2] = 1;
        board.cells[5][3] = 3;
    }

    @Test
    public void classifyTellsWhoIsHome() {
        nearlyHome();
        Move bottomHome = new Move(5, 3, 5, 2, MoveKind.MOVE, 3, false);
        Move topHome = new Move(2, 4, 2, 5, MoveKind.MOVE, 2, false);
        // Codes seen here: 3 when the move fills neither home, 1 when it fills side 3's, 2 when it
        // fills side 2's, and 4 when side 2 fills its home after side 3 has already filled its
        // own.
        assertEquals(3, searcher.classifyMove(board, new Move(5, 3, 6, 3, MoveKind.MOVE, 3, false)));
        assertEquals(1, searcher.classifyMove(board, bottomHome));
        assertEquals(2, searcher.classifyMove(board, topHome));
        board.applyMove(bottomHome);
        assertEquals(4, searcher.classifyMove(board, topHome));
    }

    @Test
    public void computerTakesTheFinishingMove() {
        nearlyHome();
        // The chosen move must end at (2,5), the gap that completes side 2's home.
        Move move = searcher.chooseBestMove(board, true);
        assertEquals(2, move.getLastX());
        assertEquals(5, move.getLastY());
    }
}
