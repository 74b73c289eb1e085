package com.renrinor.divyaprabandham;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

/**
 * Steps the tests share: follow the screens the way the app starts them, and wait for the work
 * that the app does in the background.
 */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the app from the manifest's launcher intent, as Android does. */
    static Activity launchApp() {
        // getLaunchIntentForPackage gives the activity that the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launch);
    }

    /**
     * Starts the activity that an intent names, through its whole start-up. Background work that
     * the start-up begins runs once the screen is shown, as on a device where it takes longer.
     */
    static Activity start(Intent intent) {
        List<Runnable> started = new ArrayList<>();
        // AsyncTasks begun during start-up are collected here instead of run, so the screen
        // finishes starting first.
        ShadowPausedAsyncTask.overrideExecutor(started::add);
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            // The executor is restored before the collected tasks are handed to SERIAL_EXECUTOR.
            // They then run one by one in the order they were started, even if start-up threw.
            ShadowPausedAsyncTask.overrideExecutor(null);
            started.forEach(AsyncTask.SERIAL_EXECUTOR::execute);
        }
    }

    /** The next activity that the app asked to start, from any of its contexts. */
    static Intent nextStarted() {
        // The application's shadow records starts from every context, including
        // getApplicationContext(). Each call takes the next intent off that record.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return next;
    }

    /** Clicks a view and starts the activity that the click asked for. */
    static Activity clickAndFollow(View view) {
        view.performClick();
        idle();
        return start(nextStarted());
    }

    /** A row of a list, laid out as on a tall screen. */
    static View row(ListView list, int position) {
        // A ListView creates row views only when laid out. At 5000 px high, the rows the tests use
        // are on screen.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Child views are numbered from the first visible row, not from the adapter's start.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("no row " + position, row);
        return row;
    }

    /** Clicks the button with the given id in a list's row. */
    static void clickInRow(ListView list, int position, int buttonId) {
        row(list, position).findViewById(buttonId).performClick();
        idle();
    }

    /** Taps a list's row, as a user selects it. */
    static void tapRow(ListView list, int position) {
        row(list, position);
        // The row is laid out first so the click has a view. The assert fails if no click listener
        // handled it.
        assertTrue(shadowOf(list).performItemClick(position));
        idle();
    }

    static void idle() {
        // Runs only what is already due on the main looper; background threads are not waited for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while background tasks go on. */
    static void waitFor(String what, BooleanSupplier done) {
        // The condition is checked every 20 ms for up to 20 s. The sleep gives background threads
        // time to finish.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The page a WebView was last given: a file it loaded, or the HTML it was handed. */
    static String page(WebView webView) {
        ShadowWebView shadow = shadowOf(webView);
        String url = shadow.getLastLoadedUrl();
        if (url != null && url.startsWith("file:")) {
            try {
                return new String(Files.readAllBytes(Path.of(url.substring("file:".length()).replaceFirst("^/+", "/"))), StandardCharsets.UTF_8);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        ShadowWebView.LoadDataWithBaseURL data = shadow.getLastLoadDataWithBaseURL();
        // Returns null when the WebView was given nothing.
        return data == null ? null : data.data;
    }
}
