package com.alex.corners;

import android.content.DialogInterface;

import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;

class OwnRulesSizeListener implements DialogInterface.OnClickListener {

    final OwnRules_Page page;

    OwnRulesSizeListener(OwnRules_Page page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface d,int i) {
        GameState.player.reset();
        // The chosen item index is stored directly as the home index, and the home button is
        // then refreshed.
        GameState.settings.difficulty.speed = i;
        GameSettings.save(this.page.getBaseContext(),GameState.settings);
        this.page.updateHomeButton();
        d.dismiss();
    }
}
