package com.alex.corners;

import java.util.TimerTask;

/**
 * On each timer run, posts a RetryRunnable built from this task onto the activity's UI thread.
 */
class RepaintTimerTask extends TimerTask {

    final GameActivity activity;

    RepaintTimerTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RetryRunnable(this));
    }
}
