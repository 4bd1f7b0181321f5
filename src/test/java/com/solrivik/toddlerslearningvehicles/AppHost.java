/*
 * Test helpers that drive the real app: start it, tap views, answer test questions and read the
 * current screen. Every action ends with idle, because fragment commits and posted work run only
 * when the main looper is drained. That way, assertions made after a call see the new screen.
 */
package com.solrivik.toddlerslearningvehicles;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrivik.toddlerslearningvehicles.bean.ContentItem;
import com.solrivik.toddlerslearningvehicles.fragment.TestFragment;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would: the manifest's providers, then the launcher activity brought
 * to resumed. Robolectric installs no provider of the manifest by itself.
 */
public class AppHost {

    public static MainActivity start() throws Exception {
        // Picasso's provider must exist before the activity loads pictures; its authority is the
        // package name followed by the Picasso suffix.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.solrivik.toddlerslearningvehicles.com.squareup.picasso");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails with ClassCastException if the launcher activity is not MainActivity or a subclass
        // of it.
        Class<? extends MainActivity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
        // setup drives the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(activity, launch).setup().get();
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** A picture of the test screen that answers its question (right) or not. */
    public static View answer(MainActivity activity, boolean right) {
        String question = ((TextView) activity.findViewById(R.id.title_txt)).getText().toString();
        for (int id : new int[]{R.id.image1, R.id.image2, R.id.image3, R.id.image4}) {
            View image = activity.findViewById(id);
            // Each picture's tag is its ContentItem. With right true, this picks the first picture
            // whose title equals the question; with false, the first whose title does not.
            if (((ContentItem) image.getTag()).getTitle().equals(question) == right)
                return image;
        }
        throw new AssertionError("no such answer");
    }

    /** Taps the right picture of each question until the test screen is gone. */
    public static void finishTest(MainActivity activity) {
        // Each right tap moves to the next question, and the loop stops once the result screen
        // replaces the test.
        while (screen(activity) instanceof TestFragment) {
            answer(activity, true).performClick();
            idle();
        }
    }

    public static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    public static void back(MainActivity activity) {
        // Goes through the dispatcher so the fragment back stack is handled as it would be for a
        // real back press.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }
}
