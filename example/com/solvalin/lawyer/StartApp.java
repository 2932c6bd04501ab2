/*
 * Boots a local StubServer on the example/data directory, points the app at it through a system
 * property, then launches whatever activity the package manager names as the launcher. After
 * letting the main looper drain for about two seconds, it walks the decor view printing every
 * visible non-empty text and renders that view into a PNG. The finally block stops the server
 * whether launching, printing or saving fails.
 */
package com.solvalin.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the server's stand-in on example/data, launches the manifest's LAUNCHER
 * activity in Robolectric, prints the texts on screen and writes target/screen.png.
 * mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0, new File("example/data"));
        // The URL uses the port read back from the server, not the 0 passed to start, and it is
        // set before the activity is built so it is already in place during startup.
        System.setProperty("lawyer.api.host", "http://127.0.0.1:" + server.getPort());
        try {
            // The manifest must declare a launcher activity; otherwise this intent is null and the
            // next line throws.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            // Each round sleeps so work on other threads can progress in real time, then runs
            // whatever has been posted to the main looper; 20 rounds of 100 ms give about 2 s.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + cls.getName());
            printTexts(root);
            // The bitmap takes the decor view's laid-out size, which createBitmap requires to be
            // nonzero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Real pixels are drawn only because the class runs in NATIVE graphics mode.
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Pre-order walk of the view tree: an invisible or gone view stops the walk for its whole
     * subtree, and text views with empty text print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
