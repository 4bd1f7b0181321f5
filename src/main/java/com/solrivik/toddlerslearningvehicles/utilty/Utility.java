/*
 * Static helpers for opening a URL in another app, checking for an active network and attaching an
 * adaptive banner ad. loadBannerAd is the entry point. Only when the layout and activity are
 * non-null and a usable network is reported does it create an AdView, set the ad unit id from
 * resources, add the view to the layout and hand it to loadBanner. loadBanner sizes the view
 * through getAdSize and then requests an ad. Otherwise loadBannerAd returns null, so callers must
 * null-check the result.
 */
package com.solrivik.toddlerslearningvehicles.utilty;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solrivik.toddlerslearningvehicles.R;

public class Utility {

    /**
     * Does nothing for a null or empty address, and swallows failures to start the activity, such
     * as when no installed app handles the URI.
     */
    public static void openBrowser(Context context, String address) {
        if (address != null && !address.equals("")) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(address));
                context.startActivity(i);
            } catch (NullPointerException | ActivityNotFoundException ex) {
            }
        }
    }

    private static AdSize getAdSize(Activity ctx) {
        if (ctx == null) {
            return null;
        }
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ctx.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts physical pixels to density-independent units. For example, 1080 px at density
        // 2.75 gives 392.7, which is truncated to 392.
        int adWidth = (int) (widthPixels / density);

        // Get AdSize for banner
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, adWidth);
    }

    private static void loadBanner(AdView mAdView, Activity ctx) {
        if (mAdView == null || ctx == null) {
            return;
        }

        AdRequest adRequest;

        adRequest = new AdRequest.Builder().
                build();
        // The size must be set before loadAd, so if getAdSize returns null the view is left
        // unsized and no request is sent.
        final AdSize adSize = getAdSize(ctx);

        if (adSize == null) {
            return;
        }
        mAdView.setAdSize(adSize);

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
    }

    /**
     * Returns true only when the active network reports a Wi-Fi, cellular, Ethernet or Bluetooth
     * transport, and any other transport counts as offline. Having a transport does not prove the
     * internet is actually reachable.
     */
    public static boolean isConnectingToInternet(Activity context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            Network activeNetwork = connectivity.getActiveNetwork();
            if (activeNetwork == null) {
                return false;
            }
            NetworkCapabilities networkCapabilities = connectivity.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))) {
                return true;
            }
        }
        return false;
    }

    public static AdView loadBannerAd(RelativeLayout bannerLayout, Activity activity) {
        AdView adView = null;
        if (bannerLayout != null && activity != null && isConnectingToInternet(activity)) {
            adView = new AdView(activity);
            adView.setAdUnitId(activity.getString(R.string.banner_admob_id));

            // The view joins the layout before its size and request are applied, so it appears
            // empty until an ad loads.
            bannerLayout.addView(adView);

            loadBanner(adView, activity);
        }
        return adView;
    }
}
