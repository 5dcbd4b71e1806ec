/*
 * Shows the about screen: an HTML string resource gets the app version name filled in, and the
 * parsed text is shown in a TextView whose links respond to taps. The resumed flag links the
 * lifecycle to the shared music player. onResume starts music and sets the flag. Both exit paths
 * clear the flag before finish, so onPause pauses music only when the page is left some other way.
 */
package com.alex.corners;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alex.corners.board.BoardResources;
import com.alex.corners.engine.GameState;

public class AboutPage extends Activity
{
	/**
	 * True from onResume until Exit_Click or onBackPressed clears it just before finish.
	 */
	public boolean resumed;

	public void Exit_Click(View v)
	{
		GameState.player.playClickSound();
		resumed = false;
		finish();
	}

	@Override
	public void onBackPressed()
	{
		resumed = false;
		finish();
	}

	@Override
	public void onCreate(Bundle b)
	{
		super.onCreate(b);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Small screens are locked to portrait; on large screens the orientation is left
		// unchanged.
		if (!BoardResources.isLargeScreen) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.about_page);
		// The about string is a format pattern; the version name fills its placeholder before the
		// HTML is parsed.
		Spanned text = Html.fromHtml(String.format(getString(R.string.about), GameState.getVersionName(getApplicationContext())));
		SpannableStringBuilder sequence = new SpannableStringBuilder(text);
		UnderlineSpan[] urlSpans = sequence.getSpans(0, sequence.length(), UnderlineSpan.class);
		// Each underline span from the HTML gets a UrlSpan over the same start, end and flags; the
		// original underline span is not removed.
		for(UnderlineSpan span: urlSpans)
		{
			int start = sequence.getSpanStart(span);
            int end = sequence.getSpanEnd(span);
            int flags = sequence.getSpanFlags(span);
            UrlSpan myURLSpan = new UrlSpan(this);
            sequence.setSpan(myURLSpan, start, end, flags);
		}
		TextView description = (TextView)findViewById(R.id.aboutid);
		description.setText(sequence);
        // LinkMovementMethod is what passes taps on clickable spans in the text to those spans.
        description.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (resumed)
			GameState.player.pauseMusic();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		resumed = true;
		GameState.player.playMusic();
	}

}
