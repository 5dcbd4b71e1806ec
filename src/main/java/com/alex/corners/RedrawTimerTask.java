package com.alex.corners;

import java.util.TimerTask;

/**
 * On each run from its timer thread, posts a RedrawRunnable to the activity's UI thread, where
 * views may be touched.
 */
class RedrawTimerTask extends TimerTask {

    final GameActivity activity;

    RedrawTimerTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RedrawRunnable(this));
    }
}
