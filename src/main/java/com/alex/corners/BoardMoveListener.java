/*
 * Forwards every touch on the board to the activity's onBoardTap as whole-pixel coordinates,
 * returning false so the event is not consumed.
 */
package com.alex.corners;

import android.view.MotionEvent;
import android.view.View;

class BoardMoveListener implements View.OnTouchListener {

    final GameActivity activity;

    BoardMoveListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.onBoardTap((int) event.getX(), (int) event.getY());
        return false;
    }
}
