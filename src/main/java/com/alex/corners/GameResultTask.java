/*
 * Records the end of a game and reacts to it once the board has settled. doInBackground waits for
 * the running move, sleeps for settings.delayMs and keeps the caller's result code. onPostExecute
 * then runs on the UI thread. It deletes the save if the rules are marked dirty, updates the
 * statistics, and either shows a result dialog or, in a locked match with games left, sets up the
 * next game.
 */
package com.alex.corners;

import android.os.AsyncTask;

import com.alex.corners.engine.GameState;
import com.alex.corners.engine.Modes;
import com.alex.corners.engine.SaveGame;
import com.alex.corners.engine.SessionStore;

class GameResultTask extends AsyncTask<Integer,Void,Void> {

    final GameActivity activity;

    /**
     * Result code passed by the caller: 4 is a standoff, and 1 and 2 name the two sides.
     */
    int lastResult;

    GameResultTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Integer... results) {
        // Waits for the move animation to end, or the game to close, then pauses for the
        // configured delay so the final move stays visible.
        while (this.activity.board.hasCurrentMove() && !this.activity.isFinishing()) {}
        // An interrupted sleep only ends the pause early; the result is still kept.
        try {
            Thread.sleep(GameState.settings.delayMs);
        }
        catch (InterruptedException ie) {}
        lastResult = results[0];
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // A game that has been closed shows nothing more.
        if (this.activity.isFinishing()) {
            return;
        }
        // The flag is cleared before the delete, so later results do nothing with the save until
        // the flag is set again.
        if (GameState.rules.dirty) {
            GameState.rules.dirty = false;
            SaveGame.delete(this.activity.getApplicationContext());
        }
        // Normal mode counts every result in row 9 of the statistics. Column 0 counts a win for
        // side 1, column 1 a standoff and column 2 a win for the other side.
        if (Modes.isNormalMode()) {
            // result 4 is a standoff
            if (lastResult == 4) {
                GameState.stats.results[9][1]++;
                SessionStore.save(this.activity.getBaseContext(),GameState.stats);
                GameState.player.playStandoff();
                this.activity.showResultDialog(this.activity.getString(R.string.game_result),this.activity.getString(R.string.standoff),GameOutcome.StandOff);
            } else {
                // Any code other than 4 or 1 counts as the second side winning.
                boolean playerWonTheGame = lastResult == 1;
                if (playerWonTheGame) {
                    GameState.stats.results[9][0]++;
                } else {
                    GameState.stats.results[9][2]++;
                }
                SessionStore.save(this.activity.getBaseContext(),GameState.stats);
                // playWin is called for either winner in this mode.
                GameState.player.playWin();
                this.activity.showResultDialog(this.activity.getString(R.string.game_result),
                        playerWonTheGame ?
                                this.activity.getString(R.string.win_player1) :
                                this.activity.getString(R.string.win_player2),GameOutcome.StandOff);
            }
        }
        else {
            // Outside normal mode, gameType decides which code is a human win: with type 0 it is
            // 1, otherwise it is 2. For example, gameType 1 with code 1 gives a computer win.
            boolean humanWonTheGame;
            if (lastResult == 4) {
                this.activity.draws++;
                // A standoff is counted in draws alone, not as a human win in the match tally.
                humanWonTheGame = false;
            }
            else {
                if (GameState.settings.gameType == 0) {
                    humanWonTheGame = lastResult == 1;
                }
                else {
                    humanWonTheGame = lastResult == 2;
                }
            }
            // An unlocked game updates the statistics row for settings.level, using column 0 for a
            // human win, 1 for a standoff and 2 for a loss. The statistics are saved after the
            // dialog is shown.
            if (!Modes.isLocked()) {
                if (lastResult == 4) {
                    GameState.stats.results[GameState.settings.level][1]++;
                    GameState.player.playStandoff();
                    this.activity.showResultDialog(this.activity.getString(R.string.game_result),
                            this.activity.getString(R.string.standoff),GameOutcome.StandOff);
                }
                else {
                    if (humanWonTheGame) {
                        GameState.stats.results[GameState.settings.level][0]++;
                        GameState.player.playWin();
                    } else {
                        GameState.stats.results[GameState.settings.level][2]++;
                        GameState.player.playLose();
                    }
                    this.activity.showResultDialog(this.activity.getString(R.string.game_result),
                            humanWonTheGame ?
                                    this.activity.getString(R.string.win_human) :
                                    this.activity.getString(R.string.win_computer),
                            humanWonTheGame ?
                                    GameOutcome.Win :
                                    GameOutcome.Lose);
                }
                SessionStore.save(this.activity.getBaseContext(),GameState.stats);
            }
            else {
                // A locked game is part of a match: the win and draw tallies build up on the
                // activity, and no statistics are saved.
                if (humanWonTheGame) {
                    this.activity.humanWins++;
                }
                // For example, with matchLength 3 and currentGame 2, the number becomes 3 and a
                // new game is set up; at currentGame 3 the match ends.
                if (this.activity.currentGame < GameState.settings.matchLength) {
                    this.activity.currentGame++;
                    this.activity.setUpGame();
                }
                else {
                    // A one-game match shows a standoff, or picks one of two messages depending on
                    // whether humanWins is zero.
                    if (GameState.settings.matchLength == 1) {
                        if (lastResult == 4) {
                            this.activity.showResultDialog(this.activity.getString(R.string.game_result),
                                    this.activity.getString(R.string.standoff),GameOutcome.StandOff);
                        }
                        else {
                            if (this.activity.humanWins == 0) {
                                this.activity.showResultDialog(this.activity.getString(R.string.game_result),
                                        this.activity.getString(R.string.win_computer1),GameOutcome.StandOff);
                            }
                            else {
                                this.activity.showResultDialog(this.activity.getString(R.string.game_result),
                                        this.activity.getString(R.string.win_computer2),GameOutcome.StandOff);
                            }
                        }
                    }
                    else {
                        // Longer matches append wins, draws and match length to the message, for
                        // example 2/1/5.
                        this.activity.showResultDialog(this.activity.getString(R.string.game_result),
                                this.activity.getString(R.string.win_computer2)+" "+this.activity.humanWins+"/"+this.activity.draws+"/"+
                                        GameState.settings.matchLength,GameOutcome.StandOff);
                    }
                }
            }
        }
    }
}
