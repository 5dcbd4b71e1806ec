/*
 * A fixed four-entry ordering array and a check that accepts 2 through 5.
 */
package com.alex.corners.engine;

public class Tables {
    public static int[] sideOrder = new int[]{0, 1, 3, 2};

    public static boolean inRange(int x) {
        return x >= 2 && x <= 5;
    }
}
