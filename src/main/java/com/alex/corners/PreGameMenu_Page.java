/*
 * Pre-game menu where the player picks game type, rules, difficulty, who moves first and a color
 * layout before starting a new game. Each choice is an index in GameState.settings, shown on a
 * button as an entry from a string array or, for the layout, as a preview image. Each picker
 * dialog hands the chosen row to its own listener class. The first-move choices come from one of
 * three arrays picked through Modes, so the label and the dialog use the same branch order. Start
 * closes this page and opens the game page.
 */
package com.alex.corners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alex.corners.board.BoardResources;
import com.alex.corners.engine.GameState;
import com.alex.corners.engine.Modes;

public class PreGameMenu_Page extends Activity {

    public boolean resumed;

    /**
     * gameType must index the gametypes array.
     */
    final void updateTypeButton() {
        Button button = (Button) findViewById(R.id.type_button);
        button.setText(getString(R.string.gametype) + getResources().getStringArray(R.array.gametypes)[GameState.settings.gameType]);
    }

    /**
     * The dialog lists every gametypes entry; the picked row goes to PreGameOptionListener.
     */
    public void SelectType_Click(View v) {
        GameState.player.playClickSound();
        String[] choisesType = getResources().getStringArray(R.array.gametypes);
        ArrayAdapter<String> adapterType =
            new ArrayAdapter<String>(this, R.layout.dialog_row, R.id.dialog_row_text, choisesType);
        new AlertDialog.Builder(this).setTitle(getString(R.string.selectgametype)).setAdapter(adapterType, new PreGameOptionListener(this)).create().show();
    }

    final void updateRulesButton() {
        Button button = (Button) findViewById(R.id.rules_button);
        // mode must be a valid index into the gamerules array.
        button.setText(getString(R.string.gamerule) + getResources().getStringArray(R.array.gamerules)[GameState.settings.mode]);
    }

    /**
     * Rows come from gamerules and go to PreGameModeListener.
     */
    public void SelectRules_Click(View v) {
        GameState.player.playClickSound();
        String[] choisesRules = getResources().getStringArray(R.array.gamerules);
        ArrayAdapter<String> adapterRules =
            new ArrayAdapter<String>(this, R.layout.dialog_row, R.id.dialog_row_text, choisesRules);
        new AlertDialog.Builder(this).setTitle(getString(R.string.selectgamerules)).setAdapter(adapterRules, new PreGameModeListener(this)).create().show();
    }

    final void updateDiffButton() {
        Button button = (Button) findViewById(R.id.diff_button);
        // level must be a valid index into the difftypes array.
        button.setText(getString(R.string.difftype) + getResources().getStringArray(R.array.difftypes)[GameState.settings.level]);
    }

    /**
     * Rows come from difftypes and go to PreGameLevelListener.
     */
    public void SelectDiff_Click(View v) {
        GameState.player.playClickSound();
        String[] choisesDiff = getResources().getStringArray(R.array.difftypes);
        ArrayAdapter<String> adapterDiff =
            new ArrayAdapter<String>(this, R.layout.dialog_row, R.id.dialog_row_text, choisesDiff);
        new AlertDialog.Builder(this).setTitle(getString(R.string.selectdifftype)).setAdapter(adapterDiff, new PreGameLevelListener(this)).create().show();
    }

    /**
     * The label array depends on mode, and must match the one SelectFirstMoveVar_Click offers, so
     * firstTurn indexes the same list.
     */
    final void updateFirstMoveButton() {
        Button button = (Button) findViewById(R.id.firstmovevar_button);
        // firstTurn must be in range for whichever array the current mode selects.
        if (Modes.isNormalMode()) {
            button.setText(getString(R.string.firstmovevar) + getResources().getStringArray(R.array.firstplayervars)[GameState.settings.firstTurn]);
        } else if (!Modes.isLocked()) {
            button.setText(getString(R.string.firstmovevar) + getResources().getStringArray(R.array.firstmovevars)[GameState.settings.firstTurn]);
        } else {
            button.setText(getString(R.string.firstmovevar) + getResources().getStringArray(R.array.firstcompmovevars)[GameState.settings.firstTurn]);
        }
    }

    /**
     * Uses the same three-way choice as updateFirstMoveButton: normal mode lists firstplayervars,
     * otherwise an unlocked mode lists firstmovevars, otherwise firstcompmovevars. The chosen row
     * goes to PreGameHandicapListener.
     */
    public void SelectFirstMoveVar_Click(View v) {
        GameState.player.playClickSound();
        ArrayAdapter<String> adapterSelect;
        if (Modes.isNormalMode()) {
            String[] choisesSelect = getResources().getStringArray(R.array.firstplayervars);
            adapterSelect = new ArrayAdapter<String>(this, R.layout.dialog_row, R.id.dialog_row_text, choisesSelect);
        } else if (!Modes.isLocked()) {
            String[] choisesSelect = getResources().getStringArray(R.array.firstmovevars);
            adapterSelect = new ArrayAdapter<String>(this, R.layout.dialog_row, R.id.dialog_row_text, choisesSelect);
        } else {
            String[] choisesSelect = getResources().getStringArray(R.array.firstcompmovevars);
            adapterSelect = new ArrayAdapter<String>(this, R.layout.dialog_row, R.id.dialog_row_text, choisesSelect);
        }
        new AlertDialog.Builder(this).setTitle(getString(R.string.selectfirstmovevar)).setAdapter(adapterSelect, new PreGameHandicapListener(this)).create().show();
    }

    /**
     * Index in this array is the stored layout, so order must not change; it holds 20 entries,
     * valid values 0 to 19.
     */
    int[] previewImages = {
        R.drawable.preview_1, R.drawable.preview_2, R.drawable.preview_3, R.drawable.preview_4,
        R.drawable.preview_5, R.drawable.preview_6, R.drawable.preview_7, R.drawable.preview_8, 
        R.drawable.preview_9, R.drawable.preview_10, R.drawable.preview_11, R.drawable.preview_12,
        R.drawable.preview_13, R.drawable.preview_14, R.drawable.preview_15, R.drawable.preview_16, 
        R.drawable.preview_17, R.drawable.preview_18, R.drawable.preview_19, R.drawable.preview_20
    };
    
    /**
     * Shows the preview for the stored layout index; for example, layout 0 shows preview_1.
     */
    final void updateColorButton() {
        ImageButton button = (ImageButton) findViewById(R.id.colorvar_button);
        button.setImageResource(previewImages[GameState.settings.layout]);
    }

    public void SelectColorVar_Click(View v) {
        // Each row is a map whose "icon" value is a drawable resource id written as a string.
        // SimpleAdapter parses such a string as a resource id and sets it on the row's image view.
        List<Map<String, String>> listImages = new ArrayList<Map<String, String>>();
        for (int i = 0; i < previewImages.length; i++) {
            Map<String, String> imageMap = new HashMap<String, String>();
            imageMap.put("icon", Integer.toString(previewImages[i]));
            listImages.add(imageMap);
        }
        String[] imagesFrom = {"icon"};
        int[] imagesTo = {R.id.dialog_row_image};
        // Row position equals the index in previewImages, so a chosen position maps straight to a
        // layout value.
        SimpleAdapter adapterSelect = new SimpleAdapter(getBaseContext(), listImages, R.layout.imagedialog_row, imagesFrom, imagesTo);
        GameState.player.playClickSound();
        // The current layout is shown as the checked item.
        new AlertDialog.Builder(this).setTitle(getString(R.string.selectcolorvar))
            .setSingleChoiceItems(adapterSelect, GameState.settings.layout, new PreGameSettingListener(this)).create().show();
    }

    /**
     * finish removes this page before the game page starts, so backing out of the game does not
     * land here. The music is paused before the game opens.
     */
    public void StartNewGame_Click(View v) {
        GameState.player.playClickSound();
        finish();
        GameState.player.pauseMusic();
        Intent intent = new Intent();
        intent.setClass(getBaseContext(), GameActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Cleared so onPause keeps the music playing when going back to the previous page.
        resumed = false;
        finish();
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
        setContentView(R.layout.pregame_page);

        // Every button label and the preview image are filled from the current settings, and any
        // out-of-range index throws here.
        updateTypeButton();
        updateRulesButton();
        updateDiffButton();
        updateFirstMoveButton();
        updateColorButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        // StartNewGame_Click leaves resumed true, so leaving for the game also pauses the music
        // here.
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
