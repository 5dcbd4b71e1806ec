/*
 * Page for custom rules: board size, home, and a diagonal-moves checkbox, all kept in
 * GameState.settings.difficulty. The board size index is stored in difficulty.depth, the home
 * index in difficulty.speed and the checkbox in difficulty.autoPlay; the two buttons show the
 * indexes as labels from string arrays. It relies on GameState.settings and GameState.player
 * already set up by the main menu.
 */
package com.alex.corners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;

import com.alex.corners.board.BoardResources;
import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;

public class OwnRules_Page extends Activity {

    public boolean resumed;

    /**
     * Offers every boardsizes entry in a list dialog; the picked row goes to
     * OwnRulesBoardListener.
     */
    public void SelectBoardSize_Click(View v) {
        GameState.player.playClickSound();
        String[] choisesBoard = getResources().getStringArray(R.array.boardsizes);
        ArrayAdapter<String> adapterBoard =
            new ArrayAdapter<String>(this, R.layout.dialog_row, R.id.dialog_row_text, choisesBoard);
        new AlertDialog.Builder(this).setTitle(getString(R.string.selectboardsize)).setAdapter(adapterBoard, new OwnRulesBoardListener(this)).create().show();
    }

    /**
     * Offers every homes entry; the picked row goes to OwnRulesSizeListener.
     */
    public void SelectHome_Click(View v) {
        GameState.player.playClickSound();
        String[] choisesHome = getResources().getStringArray(R.array.homes);
        ArrayAdapter<String> adapterHome =
            new ArrayAdapter<String>(this, R.layout.dialog_row, R.id.dialog_row_text, choisesHome);
        new AlertDialog.Builder(this).setTitle(getString(R.string.selecthome)).setAdapter(adapterHome, new OwnRulesSizeListener(this)).create().show();
    }

    /**
     * By the time this runs the checkbox already shows its new state, which is written to autoPlay
     * and saved at once.
     */
    public void DiagonalMoves_Click(View v) {
        GameState.player.playCheckSound();
        CheckBox chb = (CheckBox) findViewById(R.id.diagonalmoves_chb);
        GameState.settings.difficulty.autoPlay = chb.isChecked();
        GameSettings.save(getBaseContext(), GameState.settings);
    }

    public void Return_Click(View v) {
        GameState.player.playClickSound();
        // Cleared so onPause does not pause the music when going back to the previous page.
        resumed = false;
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same as Return_Click, without the click sound.
        resumed = false;
        finish();
    }

    /**
     * difficulty.depth, the board size index, must index the boardsizes array or this throws.
     */
    final void updateBoardSizeButton() {
        Button button = (Button) findViewById(R.id.boardsize_button);
        button.setText(getString(R.string.boardsize) + getResources().getStringArray(R.array.boardsizes)[GameState.settings.difficulty.depth]);
    }
    
    /**
     * difficulty.speed, the home index, must be a valid index into the homes array.
     */
    final void updateHomeButton() {
        Button button = (Button) findViewById(R.id.home_button);
        button.setText(getString(R.string.home) + getResources().getStringArray(R.array.homes)[GameState.settings.difficulty.speed]);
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
        setContentView(R.layout.ownrules_page);

        // Each control starts from the stored settings; depth and speed must already be valid
        // indexes, or the label lookups throw.
        CheckBox chb = (CheckBox) findViewById(R.id.diagonalmoves_chb);
        chb.setChecked(GameState.settings.difficulty.autoPlay);
        updateBoardSizeButton();
        updateHomeButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music pauses only when the page is left by something other than its own return or back
        // handlers.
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
