package com.alex.corners;

import android.content.DialogInterface;

import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;

class OwnRulesBoardListener implements DialogInterface.OnClickListener {

    final OwnRules_Page page;

    OwnRulesBoardListener(OwnRules_Page page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface d,int i) {
        // The click sound is rewound whenever a setting changes.
        GameState.player.reset();
        // The chosen item index is stored directly as the board size index.
        GameState.settings.difficulty.depth = i;
        GameSettings.save(this.page.getBaseContext(),GameState.settings);
        this.page.updateBoardSizeButton();
        d.dismiss();
    }
}
