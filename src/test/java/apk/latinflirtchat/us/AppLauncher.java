/*
 * Launches the app under Robolectric as an ordinary program. main runs the single test, start,
 * through JUnitCore, and report prints where things stopped. The runner creates the manifest's
 * Application before start runs, so a failure there reaches main as a JUnit failure. A failure
 * during launching is caught inside start. start follows each activity to the next one it starts,
 * then renders the last one into target/start.png.
 */
package apk.latinflirtchat.us;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start, run outside the test run (README): Robolectric creates the
 * manifest's Application and launches its launcher activity, following the activities it starts;
 * prints which activity shows and saves target/start.png, or prints where the program stops.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    public static void main(String[] args) {
        // The Application is created before start() runs: where it stops, JUnit holds the failure.
        for (Failure failure : new JUnitCore().run(AppLauncher.class).getFailures()) {
            report("the Application", failure.getException());
        }
        // The exit status is 0 whether or not anything was reported, so the outcome is read only
        // from the printed lines.
        System.exit(0);
    }

    /**
     * Prints the throwable as caught and then its innermost cause, found by following getCause to
     * the end. Of the root's frames it prints only those whose class name starts with apk., so
     * framework, Robolectric and JUnit frames are dropped. A root with no such frame gives just
     * the two lines.
     */
    static void report(String where, Throwable stop) {
        Throwable root = stop;
        while (root.getCause() != null) {
            root = root.getCause();
        }
        System.out.println("Stopped in " + where + ": " + stop);
        System.out.println("Root cause: " + root);
        for (StackTraceElement frame : root.getStackTrace()) {
            if (frame.getClassName().startsWith("apk.")) {
                System.out.println("    at " + frame);
            }
        }
    }

    @Test
    public void start() throws Exception {
        // Reaching this line means the Application's creation did not throw.
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        String name = launcher.activityInfo.name;
        try {
            Activity shown = null;
            // The first intent is the launcher's and is not null, so at least one pass runs and
            // shown is set after the loop. Each activity is built with the intent that started it,
            // so that intent's extras reach it.
            while (intent != null) {
                System.out.println("Launching: " + name);
                shown = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().visible().get();
                // Runs the main-thread tasks that fall due within the next 10 seconds of the
                // looper's clock, such as delayed posts that start the next screen.
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
                // Only one started intent is taken per activity; null means it started none, which
                // ends the loop.
                intent = shadowOf(shown).getNextStartedActivity();
                name = intent == null ? null : intent.getComponent().getClassName();
            }
            System.out.println("Shows: " + shown.getClass().getName());
            View decor = shown.getWindow().getDecorView();
            // xhdpi is twice the dp scale, so the configured 360 by 640 dp screen is 720 by 1280
            // pixels.
            decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            // The bitmap gets real pixels because the class runs in NATIVE graphics mode.
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved: target/start.png");
        } catch (Throwable stop) {
            report(name, stop);
        }
    }
}
