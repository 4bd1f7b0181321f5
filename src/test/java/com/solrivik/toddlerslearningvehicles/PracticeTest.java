/*
 * Plays whole tests through the UI and checks scoring, saving and restoring. A question is scored
 * on its first tap only: a wrong first tap counts as wrong even though the right picture is tapped
 * afterwards.
 */
package com.solrivik.toddlerslearningvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Parcel;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import com.solrivik.toddlerslearningvehicles.bean.TestItem;
import com.solrivik.toddlerslearningvehicles.fragment.HomeFragment;
import com.solrivik.toddlerslearningvehicles.fragment.ResultFragment;
import com.solrivik.toddlerslearningvehicles.utilty.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Test
    public void aTestIsScoredOnTheFirstTapSavedAndShown() throws Exception {
        MainActivity activity = AppHost.start();
        AppHost.tap(activity, R.id.vowel_button_practice);
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        String first = ((TextView) activity.findViewById(R.id.title_txt)).getText().toString();
        // Opening the test speaks the first question's name.
        assertEquals(first, shadowOf(speech).getLastSpokenText());

        AppHost.answer(activity, false).performClick();
        // A wrong tap speaks "wrong" and keeps the same question.
        assertEquals("wrong", shadowOf(speech).getLastSpokenText());
        AppHost.answer(activity, true).performClick();
        AppHost.idle();
        // The right tap moves on to a different question.
        assertTrue(!first.equals(((TextView) activity.findViewById(R.id.title_txt)).getText().toString()));
        AppHost.finishTest(activity);

        assertTrue(AppHost.screen(activity) instanceof ResultFragment);
        // Six questions: the first counts wrong, the other five right, and the list shows all six
        // rows.
        assertEquals("5", ((TextView) activity.findViewById(R.id.text_right_count)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.text_wrong_count)).getText().toString());
        assertEquals(6, ((ListView) activity.findViewById(R.id.list_answer_menu)).getAdapter().getCount());

        SharedPreference preference = new SharedPreference(activity);
        TestItem saved = preference.getTestObject(0);
        // Saved under key 0: the first question has a wrong count of 1 and a right entry of 0.
        assertEquals(1, (int) saved.getWrongAnswer().get(first));
        assertEquals(0, (int) saved.getRightAnswer().get(first));
        // Any other question answered right counts 1; Bus or Car is chosen so that it differs from
        // the first question.
        assertEquals(1, (int) saved.getRightAnswer().get(first.equals("Car") ? "Bus" : "Car"));
        assertEquals(1, saved.getTotalTest());
        assertEquals(1, preference.getOverAllTestCount());

        // Back from the results lands on home because the test entry was taken off the back stack.
        AppHost.tap(activity, R.id.back_rlayout);
        assertTrue(AppHost.screen(activity) instanceof HomeFragment);
    }

    @Test
    public void theResultsComeBackAfterTheProcessIsRestarted() throws Exception {
        MainActivity activity = AppHost.start();
        AppHost.tap(activity, R.id.vowel_button_practice);
        AppHost.finishTest(activity);
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(activity, state);
        // Passing the state through a Parcel forces every ContentItem through writeToParcel and
        // CREATOR, as a process restart would.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());

        // Rebuilding from the restored bundle lets the fragment manager recreate the result
        // screen, while MainActivity adds no new home.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(restored).get();
        AppHost.idle();
        assertTrue(AppHost.screen(again) instanceof ResultFragment);
        // All six questions were answered right on the first tap.
        assertEquals("6", ((TextView) again.findViewById(R.id.text_right_count)).getText().toString());
    }
}
