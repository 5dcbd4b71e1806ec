/*
 * Statistics page that fills a table of wins, standoffs and losses from GameState.stats.results
 * and can ask whether to reset them. results is indexed first by row, then by column: 0 for wins,
 * 1 for standoffs and 2 for losses. Rows 0 to 3 fill the four numbered table rows, and row 9 fills
 * the two player rows. The table is filled once, in onCreate.
 */
package com.alex.corners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alex.corners.board.BoardResources;
import com.alex.corners.engine.GameState;

public class StatisticsPage extends Activity {

    public boolean resumed;

    public void Exit_Click(View v) {
        GameState.player.playClickSound();
        // Cleared so onPause does not pause the music when leaving through this button.
        resumed = false;
        finish();
    }

    /**
     * Serves both the yes and the no button of the reset dialog.
     */
    DialogInterface.OnClickListener resetDialogListener = new StatisticsResetListener(this);

    /**
     * Only shows the confirmation dialog, whose answer goes to resetDialogListener; the click
     * sound plays after the dialog is shown.
     */
    public void Reset_Click(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.ask_for_clear_stats)).setPositiveButton(getString(R.string.yes), resetDialogListener)
                .setNegativeButton(getString(R.string.no), resetDialogListener).show();
        GameState.player.playClickSound();
    }

    @Override
    public void onBackPressed() {
        resumed = false;
        finish();
    }

    /**
     * results needs at least 10 rows of at least 3 columns, or these lookups throw.
     */
    final void showStatistics() {
        setCellValue(R.id.table_cell_wins_1, GameState.stats.results[0][0]);
        setCellValue(R.id.table_cell_standoffs_1, GameState.stats.results[0][1]);
        setCellValue(R.id.table_cell_losses_1, GameState.stats.results[0][2]);

        setCellValue(R.id.table_cell_wins_2, GameState.stats.results[1][0]);
        setCellValue(R.id.table_cell_standoffs_2, GameState.stats.results[1][1]);
        setCellValue(R.id.table_cell_losses_2, GameState.stats.results[1][2]);

        setCellValue(R.id.table_cell_wins_3, GameState.stats.results[2][0]);
        setCellValue(R.id.table_cell_standoffs_3, GameState.stats.results[2][1]);
        setCellValue(R.id.table_cell_losses_3, GameState.stats.results[2][2]);

        setCellValue(R.id.table_cell_wins_4, GameState.stats.results[3][0]);
        setCellValue(R.id.table_cell_standoffs_4, GameState.stats.results[3][1]);
        setCellValue(R.id.table_cell_losses_4, GameState.stats.results[3][2]);

        // Row 9 holds the two-player results counted from player 1's side.
        setCellValue(R.id.table_cell_player_1_wins, GameState.stats.results[9][0]);
        setCellValue(R.id.table_cell_player_1_standoffs, GameState.stats.results[9][1]);
        setCellValue(R.id.table_cell_player_1_losses, GameState.stats.results[9][2]);

        // Player 2's wins and losses are player 1's losses and wins
        setCellValue(R.id.table_cell_player_2_wins, GameState.stats.results[9][2]);
        setCellValue(R.id.table_cell_player_2_standoffs, GameState.stats.results[9][1]);
        setCellValue(R.id.table_cell_player_2_losses, GameState.stats.results[9][0]);
    }

    /**
     * Writes the value as a decimal string into the TextView with the given id.
     */
    private void setCellValue(int cellId, int value) {
        TextView table_cell = (TextView) findViewById(cellId);
        table_cell.setText("" + value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (!BoardResources.isLargeScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.statistics_page);

        showStatistics();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music pauses only when the page is left by something other than Exit_Click or the back
        // key.
        if (resumed) {
            GameState.player.pauseMusic();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        GameState.player.playMusic();
    }
}
