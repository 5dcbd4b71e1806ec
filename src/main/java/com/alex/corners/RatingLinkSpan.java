/*
 * A clickable text span whose tap starts a view intent for GameState.storeUrl through the held
 * activity; the tapped view is ignored, so the target never depends on the text.
 */
package com.alex.corners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alex.corners.engine.GameState;

/**
 * A tap opens the game's page in the store.
 */
class RatingLinkSpan extends ClickableSpan {

    final Activity activity;

    RatingLinkSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GameState.storeUrl)));
    }
}
