package com.solrivik.toddlerslearningvehicles;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would: the manifest's providers, then the launcher activity brought
 * to resumed. Robolectric installs no provider of the manifest by itself.
 */
public class AppHost {

    public static MainActivity start() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.solrivik.toddlerslearningvehicles.com.squareup.picasso");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends MainActivity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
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
}
