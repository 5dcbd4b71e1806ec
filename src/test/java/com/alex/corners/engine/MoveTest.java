/*
 * Unit tests for Move: how value() scores the cells a chain gains toward its side's home, plus any
 * score, and how undo() reverses a step's direction.
 */
package com.alex.corners.engine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoveTest {

    @Test
    public void valueCountsCellsGainedTowardHome() {
        // Piece 3 gains toward lower y and higher x: (2,5) to (2,3) gains 2, then (2,3) to (4,3)
        // gains 2, for a value of 4.
        Move human = new Move(2, 5, 2, 3, MoveKind.MOVE, 3, true);
        human.next = new Move(2, 3, 4, 3, MoveKind.MOVE, 3, true);
        assertEquals(4, human.value());
        // The score is added to the gain, so 4 + (-3) = 1.
        human.score = -3;
        assertEquals(1, human.value());
        // Piece 2 gains toward lower x and higher y, so going from y 2 to y 0 counts -2, while
        // (5,2) to (4,3) counts +1 +1 = 2.
        assertEquals(-2, new Move(5, 2, 5, 0, MoveKind.MOVE, 2, true).value());
        assertEquals(2, new Move(5, 2, 4, 3, MoveKind.MOVE, 2, false).value());
        assertEquals(0, new Move(0, 0, 0, 0, MoveKind.NONE, 1, false).value());
    }

    @Test
    public void undoReplaysTheStepBackwards() {
        Move step = new Move(1, 2, 3, 2, MoveKind.MOVE, 3, true);
        // undo swaps the start and end cells, so applying the step afterwards carries the piece
        // from (3,2) back to (1,2).
        step.undo();
        assertEquals(3, step.x);
        assertEquals(2, step.y);
        assertEquals(1, step.endX);
        assertEquals(2, step.endY);
        Board board = new Board(4, 4);
        board.cells[3][2] = 3;
        board.applyMove(step);
        assertEquals(3, board.cells[1][2]);
        assertEquals(1, board.cells[3][2]);
    }
}
