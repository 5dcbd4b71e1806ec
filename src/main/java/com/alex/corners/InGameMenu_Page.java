/*
 * Pause menu opened from the game's back press, acting on the activity and board that the game
 * published in GameState. End stops the game's timers, finishes both activities and returns to the
 * main menu. Save writes the published board and undo count, then sets rules.dirty and closes.
 * Resume just closes the menu. In locked mode the save button is hidden.
 */
package com.alex.corners;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.alex.corners.board.BoardResources;
import com.alex.corners.engine.GameState;
import com.alex.corners.engine.Modes;
import com.alex.corners.engine.SaveGame;

public class InGameMenu_Page extends Activity
{
	public void End_Click(View v)
	{
		GameState.player.playClickSound();
		// Timers are stopped before finish so they do not keep firing against the closing game.
		GameState.activity.pauseTimers();
		GameState.activity.finish();
		finish();
		Intent intent = new Intent();
		intent.setClass(getBaseContext(), MainMenuPage.class);
		// CLEAR_TOP removes activities above an existing main menu on the stack instead of
		// stacking a new copy on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void ResumeGame_Click(View v)
	{
		GameState.player.playClickSound();
		finish();
	}

	public void SaveGame_Click(View v)
	{
		GameState.player.playClickSound();
		SaveGame.save(getApplicationContext(), new SaveGame(GameState.board, GameState.rules.undoneMoves));
		GameState.rules.dirty = true;
		finish();
	}

	@Override
	public void onCreate(Bundle b)
	{
		super.onCreate(b);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);

		if (!BoardResources.isLargeScreen)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.ingamemenu_page);
		if (Modes.isLocked())
		{
			Button button = (Button)findViewById(R.id.savegame);
			button.setVisibility(View.GONE);
		}
	}
}
