package com.alex.corners;

import android.os.AsyncTask;

import com.alex.corners.engine.Board;
import com.alex.corners.engine.GameState;
import com.alex.corners.engine.Move;

class HumanMoveTask extends AsyncTask<Board,Void,Void> {

    final GameActivity activity;

    Move result;

    HumanMoveTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Board... startBoard) {
        // Busy-waits until the board has no move in progress, so the search starts from a settled
        // position; a closed game stops the wait.
        while (this.activity.board.hasCurrentMove() && !this.activity.isFinishing()) {}
        Board board = startBoard[0];
        // Timers stay disabled for the whole search and are re-enabled once it returns.
        this.activity.setTimersEnabled(false);
        result = GameState.searcher.chooseBestMove(board,true);
        this.activity.setTimersEnabled(true);
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // A game that has been closed shows nothing more.
        if (this.activity.isFinishing()) {
            return;
        }
        // The move is classified against the board before playMove changes it.
        int kind = GameState.searcher.classifyMove(this.activity.board.board,result);
        Board board = new Board(this.activity.board.board);
        board.applyMoveChain(result);
        this.activity.board.playMove(result);
        // A type 3 move or the last move hands the turn to the computer; any other type continues
        // the chain.
        if ((kind == 3) || (this.activity.isLastMoveBy())) {
            // Differs from ComputerMoveTask, which sets dirty to true here.
            this.activity.board.dirty = false;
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
