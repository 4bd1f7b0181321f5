/*
 * Walks the vehicle cards from end to end: seeded counts, the range limit at the first card,
 * speech on each card, the play and sound buttons, and how the stats and sound settings take
 * effect when the card screen is opened again.
 */
package com.solrivik.toddlerslearningvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.solrivik.toddlerslearningvehicles.bean.TestItem;
import com.solrivik.toddlerslearningvehicles.utilty.SharedPreference;
import com.solrivik.toddlerslearningvehicles.utilty.TagName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsWalkTheListSpeakAndShowCounts() throws Exception {
        MainActivity activity = AppHost.start();
        SharedPreference preference = new SharedPreference(activity);
        TestItem testItem = new TestItem();
        testItem.addrightAnswer("Car", 2);
        testItem.addwrongAnswer("Car", 1);
        // Seeded before the card screen opens, so the first card reads these counts.
        preference.setTestObject(testItem, TagName.TRANSPORT);

        AppHost.tap(activity, R.id.vowels_layout);
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Car", text(activity, R.id.content_title));
        assertEquals("Car", speech.getLastSpokenText());
        assertEquals("Right: 2", text(activity, R.id.content_right));
        assertEquals("Wrong: 1", text(activity, R.id.content_wrong));
        // Previous on the first card is dropped, so the title stays Car.
        AppHost.tap(activity, R.id.content_previous);
        assertEquals("Car", text(activity, R.id.content_title));
        // Six steps from Car reach Bicycle, which has no saved counts and therefore shows 0.
        for (int i = 0; i < 6; i++)
            AppHost.tap(activity, R.id.content_next);
        assertEquals("Bicycle", text(activity, R.id.content_title));
        assertEquals("A bicycle has two wheels and pedals.", text(activity, R.id.content_desc));
        assertEquals("Right: 0", text(activity, R.id.content_right));
        AppHost.tap(activity, R.id.content_previous);
        assertEquals("Boat", text(activity, R.id.content_title));

        speech.clearLastSpokenText();
        // Cleared first so the assertion sees only what the play tap spoke.
        AppHost.tap(activity, R.id.content_play);
        assertEquals("Boat", speech.getLastSpokenText());
        AppHost.tap(activity, R.id.content_sound);
        assertFalse(preference.getContentSound());
        assertEquals("Sound off", text(activity, R.id.content_sound));

        // Changed directly in the preferences; it takes effect when the card screen is opened
        // again.
        preference.setContentStatsVisiblity(false);
        AppHost.back(activity);
        speech.clearLastSpokenText();
        AppHost.tap(activity, R.id.vowels_layout);
        // Sound is off, so opening the first card says nothing; the counts are hidden.
        assertEquals(null, speech.getLastSpokenText());
        assertEquals(View.GONE, activity.findViewById(R.id.content_right).getVisibility());
        AppHost.tap(activity, R.id.content_sound);
        assertTrue(preference.getContentSound());
        // The reopened screen starts at the first card again, so one next reaches the second name,
        // which is spoken now that sound is back on.
        AppHost.tap(activity, R.id.content_next);
        assertEquals("Bus", speech.getLastSpokenText());
    }
}
