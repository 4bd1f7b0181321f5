/*
 * Robolectric test that opens the settings screen from the toolbar menu and checks three things.
 * Its three checkboxes start on. Tapping two of them stores false at once, and the boxes show that
 * value again on reopening. With voice and random questions off, the practice screen asks in a
 * fixed order, hides its play image and speaks nothing.
 */
package com.solrivik.toddlerslearningvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solrivik.toddlerslearningvehicles.utilty.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Performs the toolbar menu's action_settings item, as a tap would, then calls AppHost.idle()
     * before callers look up any settings view.
     */
    private static void openSettings(MainActivity activity) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        AppHost.idle();
    }

    private static boolean checked(MainActivity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    @Test
    public void checkboxesShowAndFlipTheStoredSettings() throws Exception {
        MainActivity activity = AppHost.start();
        openSettings(activity);
        assertTrue(checked(activity, R.id.check_content_stats));
        assertTrue(checked(activity, R.id.check_test_voice));
        assertTrue(checked(activity, R.id.check_test_random_question));

        AppHost.tap(activity, R.id.check_test_voice);
        AppHost.tap(activity, R.id.check_test_random_question);
        // A fresh SharedPreference reads what was saved, so each tap must be stored right away;
        // content stats was not tapped and must stay true.
        SharedPreference preference = new SharedPreference(activity);
        assertFalse(preference.getTestSoundEnable());
        assertFalse(preference.getTestQuestionType());
        assertTrue(preference.getContentStatsVisiblity());
        // Leaving and reopening checks that the boxes are filled from the stored false values.
        AppHost.back(activity);
        openSettings(activity);
        assertFalse(checked(activity, R.id.check_test_voice));
        assertFalse(checked(activity, R.id.check_test_random_question));
        AppHost.tap(activity, R.id.back_rlayout);

        // With both options off, the first question is expected to be Car, and a right answer
        // moves on to Bus.
        AppHost.tap(activity, R.id.vowel_button_practice);
        assertEquals("Car", ((TextView) activity.findViewById(R.id.title_txt)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img_test_play).getVisibility());
        AppHost.answer(activity, true).performClick();
        assertEquals("Bus", ((TextView) activity.findViewById(R.id.title_txt)).getText().toString());
        // Reads the last TextToSpeech Robolectric saw, so one must have been created, yet its
        // spoken list must be empty.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().isEmpty());
    }
}
