/*
 * Forwards every touch on the board to the activity's onBoardTouch as whole-pixel coordinates,
 * returning false so the event is not consumed.
 */
package com.alex.corners;

import android.view.MotionEvent;
import android.view.View;

class BoardTouchListener implements View.OnTouchListener {

    final GameActivity activity;

    BoardTouchListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.onBoardTouch((int) event.getX(), (int) event.getY());
        return false;
    }
}
