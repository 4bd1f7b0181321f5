/*
 * Taps each home row and checks what leaves the app: the about dialog text, the share chooser and
 * its plain-text message, and the two browser addresses. The store address is built from the
 * package name.
 */
package com.solrivik.toddlerslearningvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeRowsTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.solrivik.toddlerslearningvehicles";

    @Test
    public void rowsShowAboutShareAndOpenTheStore() throws Exception {
        MainActivity activity = AppHost.start();
        AppHost.tap(activity, R.id.about_rlay);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The message is the version line and about_text joined by a newline.
        assertEquals("Version 1.0\n" + activity.getString(R.string.about_text),
                ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        about.dismiss();

        AppHost.tap(activity, R.id.share_rlay);
        // Robolectric records started intents instead of launching them, so each one is read back
        // in order.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Learn vehicles with pictures and sounds: " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        AppHost.tap(activity, R.id.more_app_rlay);
        assertEquals(activity.getString(R.string.more_apps_url), shadowOf(activity).getNextStartedActivity().getDataString());
        AppHost.tap(activity, R.id.rate_rlayout);
        // Rating opens the same store address that share appends to its text.
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());

        // With no browser to open it, the row does nothing and nothing fails.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric records only intents that resolve to an activity;
        // none is registered for this address, so nothing is recorded.
        AppHost.tap(activity, R.id.rate_rlayout);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
