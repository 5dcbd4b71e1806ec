/*
 * Refreshes the owner activity's board, but only when no move is in progress; otherwise the run
 * does nothing.
 */
package com.alex.corners;

class RetryRunnable implements Runnable {

    final RepaintTimerTask owner;

    RetryRunnable(RepaintTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!this.owner.activity.board.hasCurrentMove()) {
            this.owner.activity.refreshBoard();
        }
    }
}
