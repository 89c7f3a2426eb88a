/*
 * Drives the app end to end under Robolectric. start() launches the launcher activity, runs two
 * seconds of virtual time, then clicks each view named in the taps property. After each step,
 * follow() builds any in-app activity the current screen started, through show(), and prints
 * intents bound outside the app. save() then draws the screen to a PNG numbered by the shared step
 * counter.
 */
package com.daltelix.bestdpforwa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric, its host here, and plays the phone: run with
 * {@code mvn test -Dtest=AppStart -Dtaps=strtBtn,loveImg,shareBtn1}. Prints each screen, writes a PNG of
 * it to target/screens/, and clicks the views named in taps in turn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Screens saved so far; it is incremented before use, so file numbers start at 01.
     */
    private int step;

    @Test
    public void start() throws Exception {
        Activity screen = show(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        save(screen);
        // Lets delayed main-looper work, such as the splash handover, fire before the started
        // intents are followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen = follow(screen);
        // An unset property splits to one empty name, which is skipped below.
        for (String name : System.getProperty("taps", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            // getIdentifier gives 0 for an unknown name, and that case fails with the same message
            // as a view missing from the screen.
            int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
            View view = id == 0 ? null : screen.findViewById(id);
            if (view == null) {
                throw new AssertionError("No view " + name + " on " + screen.getClass().getSimpleName());
            }
            System.out.println("tap " + name);
            view.performClick();
            settle();
            screen = follow(screen);
        }
    }

    /** Waits for the share's save, which runs on AsyncTask's serial executor, then for the main looper. */
    static void settle() throws InterruptedException {
        CountDownLatch saved = new CountDownLatch(1);
        // The serial executor runs tasks in order, so this countdown runs only after a save queued
        // earlier has finished; a 30-second timeout is not treated as a failure.
        AsyncTask.SERIAL_EXECUTOR.execute(saved::countDown);
        saved.await(30, TimeUnit.SECONDS);
        // Idling then runs whatever the save posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows what the screen showing has started: an activity of this app, or an intent for outside it. */
    private Activity follow(Activity screen) throws Exception {
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && context.getPackageName().equals(next.getComponent().getPackageName())) {
                screen = show(next);
                continue;
            }
            // A chooser is unwrapped, so the data, type and stream printed are those of the intent
            // it offers.
            Intent target = Intent.ACTION_CHOOSER.equals(next.getAction()) ? next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
            System.out.println("outside the app: " + next.getAction() + (target.getData() != null ? " " + target.getData()
                    : " " + target.getAction() + " " + target.getType() + " " + target.getParcelableExtra(Intent.EXTRA_STREAM)));
        }
        save(screen);
        return screen;
    }

    /**
     * Builds the activity class named by the intent's component, so the intent must be explicit,
     * then takes it through setup and drains the main looper.
     */
    private Activity show(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private void save(Activity screen) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("screen: " + name);
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, a MenuActivity saved as the third screen is written to 03-MenuActivity.png;
        // mkdirs creates the folder on first use.
        File file = new File("target/screens", String.format("%02d-%s.png", ++step, name));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
