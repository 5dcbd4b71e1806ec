// Stand-in for the ad service's banner size.
package com.google.ads;

public class AdSize {

    /**
     * Width and height are ignored here; the library's AdSize keeps them.
     */
    public AdSize(int width, int height) {
    }
}
