package com.alex.corners;

import android.os.AsyncTask;

import com.alex.corners.engine.GameState;
import com.alex.corners.engine.Modes;

class StartTurnTask extends AsyncTask<Void,Void,Void> {

    final GameActivity activity;

    StartTurnTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... v) {
        // wait until the board has finished the current move or the game is closed
        while (this.activity.board.hasCurrentMove() && !this.activity.isFinishing()) {}
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // A game that has been closed shows nothing more.
        if (this.activity.isFinishing()) {
            return;
        }
        // Input is unlocked before the legal moves are marked.
        this.activity.turnIndicator.selected = false;
        if (Modes.isNormalMode()) {
            // In normal mode the marks are for the side whose turn it is.
            this.activity.board.markLegalMoves(!GameState.rules.playerOneTurn,null);
        }
        else {
            this.activity.board.markLegalMoves(false,null);
        }
    }
}
