/*
 * On a dialog click, closes the game, pauses its timers and opens the main menu with
 * FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing menu are cleared.
 */
package com.alex.corners;

import android.content.DialogInterface;
import android.content.Intent;

class ExitToMenuListener implements DialogInterface.OnClickListener {

    final GameActivity activity;

    ExitToMenuListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface di,int i) {
        di.dismiss();
        this.activity.finish();
        this.activity.pauseTimers();
        Intent intent = new Intent();
        intent.setClass(this.activity.getBaseContext(), MainMenuPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
