/*
 * Main menu activity that loads the shared settings and statistics into GameState, creates the
 * shared SoundManager once, and sends each button to another page. It also detects the screen
 * size, and the other pages read BoardResources.isLargeScreen without detecting it, so this
 * onCreate must run first. Music keeps playing while moving between menu pages. Each handler that
 * opens a menu page clears resumed, so onPause skips pauseMusic, and the next page's onResume
 * plays it again. Leaving for a game pauses the music instead.
 */
package com.alex.corners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.alex.corners.board.BoardResources;
import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;
import com.alex.corners.engine.SaveGame;
import com.alex.corners.engine.SessionStore;
import com.alex.corners.board.SoundManager;

public class MainMenuPage extends Activity {

    public boolean resumed;

    /**
     * Clearing saveData keeps an earlier loaded save from carrying into the new game. resumed
     * stays true here, so onPause pauses the music until the next page's onResume restarts it.
     */
    public void StartNewGame_Click(View v) {
        GameState.player.playClickSound();
        GameState.saveData = null;
        Intent intent = new Intent();
        intent.setClass(getBaseContext(), PreGameMenu_Page.class);
        startActivity(intent);
    }

    public void ContinueGame_Click(View v) {
        GameState.player.playClickSound();
        // When no save can be loaded, nothing happens beyond the click sound; otherwise the save
        // reaches the game page through GameState.saveData.
        SaveGame savedGame = SaveGame.load(getApplicationContext());
        if (savedGame != null) {
            GameState.player.pauseMusic();
            GameState.saveData = savedGame;
            Intent intent = new Intent();
            intent.setClass(getBaseContext(), GameActivity.class);
            startActivity(intent);
        }
    }

    public void StatisticsGame_Click(View v) {
        GameState.player.playClickSound();
        // Cleared so onPause leaves the music running while the statistics page opens.
        resumed = false;
        Intent intent = new Intent();
        intent.setClass(getBaseContext(), StatisticsPage.class);
        startActivity(intent);
    }

    public void Settings_Click(View v) {
        GameState.player.playClickSound();
        resumed = false;
        Intent intent = new Intent();
        intent.setClass(getBaseContext(), Settings_Page.class);
        startActivity(intent);
    }

    public void About_Click(View v) {
        GameState.player.playClickSound();
        resumed = false;
        Intent intent = new Intent();
        intent.setClass(getBaseContext(), AboutPage.class);
        startActivity(intent);
    }

    public void Exit_Click(View v) {
        GameState.player.playClickSound();
        exitApp();
    }

    /**
     * Shared by both the yes and the no button of the exit dialog built in onBackPressed.
     */
    DialogInterface.OnClickListener exitListener = new MainMenuDialogListener(this);

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.ask_for_exit)).setPositiveButton(getString(R.string.yes), exitListener)
            .setNegativeButton(getString(R.string.no), exitListener).show();
    }

    void exitApp() {
        GameState.player.pauseMusic();
        // The rating page is shown only once, and only when a network is available
        if (!GameState.settings.ratingPrompted) {
            if (isNetworkAvailable()) {
                Intent intent = new Intent();
                intent.setClass(getBaseContext(), SetRatingPage.class);
                startActivity(intent);
                // The flag is set and saved only after the page is started, so an exit without a
                // network leaves it false and the prompt is tried again on a later exit.
                GameState.settings.ratingPrompted = true;
                GameSettings.save(getBaseContext(), GameState.settings);
            }
        }
        // Runs whether or not the rating page was started.
        finish();
    }

    /**
     * A connecting network counts as available; no active network, or any exception, gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        BoardResources.detectLargeScreen(getBaseContext());
        // Small screens are locked to portrait; large ones keep the device orientation.
        if (!BoardResources.isLargeScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.mainmenu_page);

        // When load returns null, fresh defaults are used, so GameState.settings and
        // GameState.stats are never null after this block.
        GameState.settings = GameSettings.load(getApplicationContext());
        if (GameState.settings == null) {
            GameState.settings = new GameSettings();
        }
        GameState.stats = SessionStore.load(getApplicationContext());
        if (GameState.stats == null) {
            GameState.stats = new SessionStore();
        }

        // The SoundManager is created once and reused by later onCreate calls; its flags are
        // copied from settings each time before music starts.
        if (GameState.player == null) {
            GameState.player = new SoundManager(getBaseContext());
        }
        GameState.player.musicEnabled = GameState.settings.musicEnabled;
        GameState.player.soundEnabled = GameState.settings.soundEnabled;
        GameState.player.vibrationEnabled = GameState.settings.vibrationEnabled;
        GameState.player.playMusic();

        // The continue button is hidden when no save exists, which is checked by trying to load
        // it.
        if (SaveGame.load(getBaseContext()) == null) {
            Button loadButton = (Button) findViewById(R.id.load_game);
            loadButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed is false when a handler here opened another menu page, so the music keeps
        // playing across that switch.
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
