/*
 * Launches the app headless and waits for the home tile picture. It then walks the view tree to
 * print the visible text and draws the whole window into a bitmap.
 */
package com.solrivik.toddlerslearningvehicles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start here (see README): launches MainActivity, prints the words on the screen and
 * saves the screen as target/home.png. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppHost.start();
        ImageView tile = activity.findViewById(R.id.vowel_image_icon);
        // Picasso loads off the main thread, so real time must pass while the looper advances;
        // after 50 rounds of 100 ms the loop gives up and whatever is shown is saved.
        for (int i = 0; i < 50 && tile.getDrawable() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Picasso fades the picture in.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // NATIVE graphics mode makes drawing produce real pixels; the bitmap has the decor view's
        // laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/home.png");
    }

    private void print(View view) {
        // A view that is not visible is skipped along with all its children, matching what the
        // screen shows.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
