/*
 * Stand-in for the ads SDK's AdSize (an ad service, not rebuilt): only the banner size that
 * AdManager asks for, in dp.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize g = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
