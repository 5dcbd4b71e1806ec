/*
 * Saves the picked list index as settings.gameType, which later decides whether code 1 or 2 counts
 * as a human win. It then refreshes the type and first-move buttons and closes the dialog.
 */
package com.alex.corners;

import android.content.DialogInterface;

import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;

class PreGameOptionListener implements DialogInterface.OnClickListener {

    final PreGameMenu_Page page;

    PreGameOptionListener(PreGameMenu_Page page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface d,int i) {
        GameState.player.reset();
        GameState.settings.gameType = i;
        GameSettings.save(this.page.getBaseContext(),GameState.settings);
        this.page.updateTypeButton();
        this.page.updateFirstMoveButton();
        d.dismiss();
    }
}
