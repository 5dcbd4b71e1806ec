/*
 * Resets GameState.player, stores the picked list index as settings.firstTurn, and refreshes the
 * first-move button. It then saves the settings and closes the dialog.
 */
package com.alex.corners;

import android.content.DialogInterface;

import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;

class PreGameHandicapListener implements DialogInterface.OnClickListener {

    final PreGameMenu_Page page;

    PreGameHandicapListener(PreGameMenu_Page page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface d,int i) {
        GameState.player.reset();
        GameState.settings.firstTurn = i;
        this.page.updateFirstMoveButton();
        GameSettings.save(this.page.getBaseContext(), GameState.settings);
        d.dismiss();
    }
}
