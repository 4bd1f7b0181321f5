/*
 * Checks the ad behaviour of the home and test screens under Robolectric. With no network, the
 * banner container stays empty. On wifi, it holds an AdView set up with the banner unit id, and a
 * log line under the Ads tag marks each interstitial.
 */
package com.solrivik.toddlerslearningvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);

    @Test
    public void offlineTheHomeScreenHasNoBanner() throws Exception {
        // No active network info, as when the device is offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = AppHost.start();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.admob_ads)).getChildCount());
    }

    @Test
    public void onlineABannerShowsAndEverySecondTestAnInterstitial() throws Exception {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Attaches wifi capabilities to the active network so the app sees a connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        MainActivity activity = AppHost.start();
        AdView banner = (AdView) ((ViewGroup) activity.findViewById(R.id.admob_ads)).getChildAt(0);
        assertEquals(activity.getString(R.string.banner_admob_id), banner.getAdUnitId());
        assertNotNull(banner.getAdSize());

        AppHost.tap(activity, R.id.vowel_button_practice);
        AppHost.finishTest(activity);
        // No interstitial after the first finished test.
        assertEquals(0, ShadowLog.getLogsForTag("Ads").size());
        AppHost.tap(activity, R.id.back_rlayout);
        AppHost.tap(activity, R.id.vowel_button_practice);
        AppHost.finishTest(activity);
        // After going home through back_rlayout and finishing a second test, exactly one line
        // appears, so the interstitial comes on the second test and not the first.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }
}
