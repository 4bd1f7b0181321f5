/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app calls, no network. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as given (dp), about an eighth as high, 50 to 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores the context, which the SDK uses to read the screen.
        return new AdSize(width, Math.max(50, Math.min(90, width / 8)));
    }
}
