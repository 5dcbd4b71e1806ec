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
        // wait until the board has finished the current move
        while (this.activity.board.hasCurrentMove()) {}
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // Input is unlocked before the legal moves are marked.
        this.activity.boardCanvas.selected = false;
        if (Modes.isNormalMode()) {
            // Marks are visible only in normal mode and only when the rules allow them.
            this.activity.board.markLegalMoves(!GameState.rules.showHints,null);
        }
        else {
            this.activity.board.markLegalMoves(false,null);
        }
    }
}
