/*
 * Settings checks: isNormalMode tests for gameType 1, and isLocked always returns false.
 */
package com.alex.corners.engine;

public class Modes {

    public static boolean isNormalMode()
    {
        return GameState.settings.gameType == 1;
    }

    public static boolean isLocked()
    {
        return false;
    }
}
