/*
 * Resets GameState.player, saves the picked list index as settings.layout, persists the settings,
 * and refreshes the color button. It then closes the dialog.
 */
package com.alex.corners;

import android.content.DialogInterface;

import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;

class PreGameSettingListener implements DialogInterface.OnClickListener {

    final PreGameMenu_Page page;

    PreGameSettingListener(PreGameMenu_Page page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface d,int i) {
        GameState.player.reset();
        GameState.settings.layout = i;
        GameSettings.save(this.page.getBaseContext(),GameState.settings);
        this.page.updateColorButton();
        d.dismiss();
    }
}
