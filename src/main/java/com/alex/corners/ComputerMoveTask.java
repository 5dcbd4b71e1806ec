/*
 * Searches for the computer's move on a background thread and plays it on the UI thread.
 * onPreExecute refreshes the board. doInBackground waits for any running move, then searches with
 * the activity's timers switched off. onPostExecute classifies the move, plays it and decides
 * whether play continues.
 */
package com.alex.corners;

import android.os.AsyncTask;

import com.alex.corners.engine.Board;
import com.alex.corners.engine.GameState;
import com.alex.corners.engine.Move;

class ComputerMoveTask extends AsyncTask<Board,Void,Void> {

    final GameActivity activity;

    /**
     * Set in doInBackground and read in onPostExecute, which AsyncTask runs after doInBackground
     * returns.
     */
    Move result;

    ComputerMoveTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Board... startBoard) {
        // Busy-waits until the board has no move in progress, or the game is closed, before
        // searching.
        while (this.activity.board.hasCurrentMove() && !this.activity.isFinishing()) {}
        Board board = startBoard[0];
        this.activity.setTimersEnabled(false);
        result = GameState.searcher.chooseBestMove(board,false);
        this.activity.setTimersEnabled(true);
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // A game that has been closed shows nothing more.
        if (this.activity.isFinishing()) {
            return;
        }
        int kind = GameState.searcher.classifyMove(this.activity.board.board,result);
        Board board = new Board(this.activity.board.board);
        board.applyMoveChain(result);
        this.activity.board.playMove(result);
        // A kind of 3, or isLastMoveBy returning true, starts another computer turn; any other
        // kind is handed to startResultTask.
        if ((kind == 3) || (this.activity.isLastMoveBy())) {
            this.activity.board.dirty = true;
            this.activity.startComputerTurn();
        }
        else {
            this.activity.startResultTask(kind);
        }
    }

    @Override
    protected void onPreExecute() {
        this.activity.refreshBoard();
    }

}
