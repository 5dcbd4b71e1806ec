/*
 * A clickable text span that opens the text it covers: on a tap it finds its own start and end in
 * the tapped view's text and starts a view intent for that substring.
 */
package com.alex.corners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A tap opens the address that this span covers.
 */
class UrlSpan extends ClickableSpan {

    final Activity activity;

    UrlSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The casts need the span to sit in a TextView whose text is Spanned.
        Spanned text = (Spanned) ((TextView) widget).getText();
        String address = text.subSequence(text.getSpanStart(this), text.getSpanEnd(this)).toString();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }
}
