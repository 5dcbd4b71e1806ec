/*
 * On the dialog's positive button, zeroes the first three columns of every statistics row. It then
 * saves the cleared statistics and redraws the statistics page. Other buttons change nothing.
 */
package com.alex.corners;

import android.content.DialogInterface;

import com.alex.corners.engine.GameState;
import com.alex.corners.engine.SessionStore;

class StatisticsResetListener implements DialogInterface.OnClickListener {

    final StatisticsPage page;

    StatisticsResetListener(StatisticsPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                // Every row is cleared, including row 9, which counts normal-mode games, and the
                // rows selected by level.
                for (int j = 0; j < GameState.stats.results.length; j++) {
                    GameState.stats.results[j][0] = 0;
                    GameState.stats.results[j][1] = 0;
                    GameState.stats.results[j][2] = 0;
                }
                SessionStore.save(this.page.getBaseContext(), GameState.stats);
                this.page.showStatistics();
                break;
        }
    }
}
