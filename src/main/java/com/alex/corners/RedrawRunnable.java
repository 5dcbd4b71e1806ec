/*
 * Runs on the UI thread and invalidates the activity's board view so that it is redrawn.
 */
package com.alex.corners;

class RedrawRunnable implements Runnable {
    
    final RedrawTimerTask redrawTask;
    
    RedrawRunnable(RedrawTimerTask redrawTask) {
        this.redrawTask = redrawTask;
    }

    @Override
    public void run() {
        redrawTask.activity.board.invalidate();
    }
}
