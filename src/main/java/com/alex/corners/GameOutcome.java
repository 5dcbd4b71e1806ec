package com.alex.corners;

// Outcome passed to the game result dialog.
enum GameOutcome {

    /**
     * The result dialog receives one of these three values.
     */
    Win,
    Lose,
    StandOff

}
