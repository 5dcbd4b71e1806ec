/*
 * Rating prompt page that shows the setrating string as formatted text and turns every underlined
 * part of it into a RatingLinkSpan. The Exit button plays a click and closes the page.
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

public class SetRatingPage extends Activity {

    public void Exit_Click(View v) {
        GameState.player.playClickSound();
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
        setContentView(R.layout.setrating_page);

        // Replace each underlined part of the text with a clickable span
        Spanned spanText = Html.fromHtml(getString(R.string.setrating));
        SpannableStringBuilder builder = new SpannableStringBuilder(spanText);
        // Each UnderlineSpan found here gets a RatingLinkSpan over the same range with the same
        // flags. The underline itself stays, because setSpan adds a span rather than replacing
        // one. Text with two underlined words, for example, gets two RatingLinkSpans.
        UnderlineSpan[] urls = builder.getSpans(0, builder.length(), UnderlineSpan.class);
        for (UnderlineSpan urlSpan: urls) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            int flags = builder.getSpanFlags(urlSpan);
            RatingLinkSpan clickable = new RatingLinkSpan(this);
            builder.setSpan(clickable, start, end, flags);
        }
        TextView tv = (TextView) findViewById(R.id.setratingid);
        tv.setText(builder);
        // Without a LinkMovementMethod the TextView does not pass taps on to clickable spans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
