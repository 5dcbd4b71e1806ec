/*
 * Saves the picked list index as settings.level, which later selects the statistics row a finished
 * game updates. It then refreshes the difficulty button and closes the dialog.
 */
package com.alex.corners;

import android.content.DialogInterface;

import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;

class PreGameLevelListener implements DialogInterface.OnClickListener {

    final PreGameMenu_Page page;

    PreGameLevelListener(PreGameMenu_Page page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface d,int i) {
        GameState.player.reset();
        GameState.settings.level = i;
        GameSettings.save(this.page.getBaseContext(),GameState.settings);
        this.page.updateDiffButton();
        d.dismiss();
    }
}
