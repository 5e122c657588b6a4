/*
 * Opens the app in Robolectric from its launcher intent and follows the chain of activities each
 * one starts, running the main looper in half-second steps so timed delays fire. Once an activity
 * starts nothing more while the Bible is stored, it prints that screen's texts and renders its
 * decor view to a PNG.
 */
package com.selnolio.yorubabible;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does, from the manifest's launcher activity, follows each activity it
 * starts until one stays, then prints that screen and draws it to target/screen.png. Not a test of
 * `mvn test`: run it with `mvn test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class AppLauncher extends AppTestSupport {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // Each hop builds the activity named by the intent that started it, so that its extras
            // reach the next screen.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Started " + cls.getSimpleName());
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Let delays such as the splash time-out pass, and background work finish.
            long end = System.currentTimeMillis() + 20000;
            // Cleared so the inner loop waits for this activity's next start, not the intent just
            // used.
            intent = null;
            // Each activity gets up to 20 s; if time runs out with no new intent, the outer loop
            // ends and the last activity is drawn.
            while (intent == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(100);
                intent = shadowOf(activity).getNextStartedActivity();
                // A finishing activity is still waited on, since it may yet start its successor.
                if (intent == null && !activity.isFinishing() && storage().isBibleSet()) {
                    break;
                }
            }
        }
        // Runs the main looper once more before the views are read.
        waitFor(() -> true);

        View screen = activity.getWindow().getDecorView();
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            System.out.println("Action bar: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        }
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor view's laid-out size, set by the screen qualifiers on the
        // class.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to " + png.getAbsolutePath());
    }
}
