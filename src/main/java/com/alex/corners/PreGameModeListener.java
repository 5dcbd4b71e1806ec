/*
 * Saves the picked list index as settings.mode, refreshes the rules button and closes the dialog.
 * Picking item 0 also opens OwnRules_Page, clearing the page's resumed flag before the new page
 * starts.
 */
package com.alex.corners;

import android.content.DialogInterface;
import android.content.Intent;

import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;

class PreGameModeListener implements DialogInterface.OnClickListener {

    final PreGameMenu_Page page;

    PreGameModeListener(PreGameMenu_Page page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface d,int i) {
        // The click sound is rewound before the mode changes and is saved.
        GameState.player.reset();
        GameState.settings.mode = i;
        GameSettings.save(this.page.getBaseContext(),GameState.settings);
        this.page.updateRulesButton();
        d.dismiss();
        // Only mode 0 leads on to OwnRules_Page; any other mode stays on this menu.
        if (GameState.settings.mode == 0) {
            this.page.resumed = false;
            Intent intent = new Intent();
            intent.setClass(this.page.getBaseContext(),OwnRules_Page.class);
            this.page.startActivity(intent);
        }
    }
}
