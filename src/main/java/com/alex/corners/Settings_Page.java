/*
 * Settings page with five checkboxes: sound, music, vibration, jump and animation. Each click
 * writes the checkbox's new state into GameState.settings and saves the settings at once. For
 * sound, music and vibration the state also goes into GameState.player, so the change takes effect
 * right away. The jump checkbox can be changed only while animation is on.
 */
package com.alex.corners;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.alex.corners.board.BoardResources;
import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;

public class Settings_Page extends Activity {

    public boolean resumed;

    public void Sound_Click(View v) {
        GameState.player.playCheckSound();
        CheckBox chb = (CheckBox) findViewById(R.id.sound_chb);
        // The chained assignment sets the player flag and the settings flag to the same checked
        // value.
        GameState.player.soundEnabled =
            GameState.settings.soundEnabled = chb.isChecked();
        GameSettings.save(getBaseContext(), GameState.settings);
    }

    public void Music_Click(View v) {
        GameState.player.playCheckSound();
        CheckBox chb = (CheckBox) findViewById(R.id.music_chb);
        GameState.player.musicEnabled =
            GameState.settings.musicEnabled = chb.isChecked();
        GameSettings.save(getBaseContext(), GameState.settings);

        // Music starts or stops immediately instead of waiting for the next page change.
        if (GameState.player.musicEnabled) {
            GameState.player.playMusic();
        } else {
            GameState.player.pauseMusic();
        }
    }

    public void Vibro_Click(View v) {
        GameState.player.playCheckSound();
        CheckBox chb = (CheckBox) findViewById(R.id.vibro_chb);
        GameState.player.vibrationEnabled =
            GameState.settings.vibrationEnabled = chb.isChecked();
        GameSettings.save(getBaseContext(), GameState.settings);
    }

    public void Jump_Click(View v) {
        GameState.player.playCheckSound();
        CheckBox chb = (CheckBox) findViewById(R.id.jump_chb);
        // Jump is written only to settings, not to the player.
        GameState.settings.jumpEnabled = chb.isChecked();
        GameSettings.save(getBaseContext(), GameState.settings);
    }

    public void Animation_Click(View v) {
        GameState.player.playCheckSound();
        CheckBox chb = (CheckBox) findViewById(R.id.animation_chb);
        GameState.settings.animationEnabled = chb.isChecked();
        CheckBox jumpChb = (CheckBox) findViewById(R.id.jump_chb);
        // The jump checkbox is disabled while animation is off, but its stored value is left as it
        // was.
        jumpChb.setEnabled(GameState.settings.animationEnabled);
        GameSettings.save(getBaseContext(), GameState.settings);
    }

    public void Return_Click(View v) {
        GameState.player.playClickSound();
        // Cleared so onPause leaves the music playing on return.
        resumed = false;
        finish();
    }

    @Override
    public void onBackPressed() {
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
        setContentView(R.layout.settings_page);

        // Each checkbox starts from the value saved in GameState.settings.
        CheckBox musicchb = (CheckBox) findViewById(R.id.music_chb);
        musicchb.setChecked(GameState.settings.musicEnabled);
        CheckBox soundchb = (CheckBox) findViewById(R.id.sound_chb);
        soundchb.setChecked(GameState.settings.soundEnabled);
        CheckBox vibrochb = (CheckBox) findViewById(R.id.vibro_chb);
        vibrochb.setChecked(GameState.settings.vibrationEnabled);
        CheckBox jumpchb = (CheckBox) findViewById(R.id.jump_chb);
        jumpchb.setChecked(GameState.settings.jumpEnabled);
        CheckBox animationchb = (CheckBox) findViewById(R.id.animation_chb);
        animationchb.setChecked(GameState.settings.animationEnabled);
        // Applies the same rule as Animation_Click, so the jump checkbox opens disabled when
        // animation is off.
        jumpchb.setEnabled(GameState.settings.animationEnabled);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when the page is left by something other than Return_Click or the back key.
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
