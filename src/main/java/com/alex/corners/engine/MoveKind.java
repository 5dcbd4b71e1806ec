/*
 * The two kinds a Move can carry: none, or a plain move.
 */
package com.alex.corners.engine;

public enum MoveKind {
    NONE,
    MOVE
}
