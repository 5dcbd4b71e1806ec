// Stand-in for the ad service's banner view: an empty layout that loads and shows no ads.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    /**
     * Size and key are ignored, unlike the library's view, which uses them for its ads.
     */
    public AdView(Activity activity, AdSize size, String appKey) {
        super(activity);
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Destroys the banner; the stand-in holds nothing to free.
     */
    public void destroy() {
    }
}
