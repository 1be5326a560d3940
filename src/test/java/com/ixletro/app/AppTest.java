package com.ixletro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.ixletro.app.common.cache.DiskCache;
import com.ixletro.backend.BackendStandIn;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared test support: the backend stand-in and the host setting, idling, started activities. */
public final class AppTest {
    private AppTest() {
    }

    /** Starts the backend stand-in on this machine and points the app's host setting at it. */
    public static BackendStandIn startBackend() throws Exception {
        BackendStandIn server = new BackendStandIn().start(0);
        System.setProperty("app.api.host", server.baseUrl());
        clearCachedHost();
        return server;
    }

    /** Drops the host the splash chose last time (DiskCache "_host"). */
    public static void clearCachedHost() {
        new DiskCache(RuntimeEnvironment.getApplication()).remove("_host");
    }

    /** Idles the main looper (letting worker threads run) until the condition holds or time runs out. */
    public static boolean idleFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /**
     * The most recently shown dialog that still shows and matches, or null. A request's loading
     * dialog is shown and dismissed through the main looper, so it may come after the dialog that
     * the request's answer opens.
     */
    public static Dialog showingDialog(Predicate<Dialog> match) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && match.test(shown.get(i))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** As showingDialog, waiting for such a dialog up to the timeout and failing without one. */
    public static Dialog showingDialog(Predicate<Dialog> match, long timeoutMillis) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        idleUntil(() -> (found[0] = showingDialog(match)) != null, timeoutMillis);
        return found[0];
    }

    /** As idleFor, failing when the condition does not hold in time. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        if (!idleFor(condition, timeoutMillis)) {
            throw new AssertionError("condition not met within " + timeoutMillis + " ms");
        }
    }

    /** The next activity the app started, waiting for it up to the timeout; null if none. */
    public static Intent nextStartedActivity(long timeoutMillis) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                timeoutMillis);
        return next[0];
    }

    /** Runs the action and follows the activity it starts from the given one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, Runnable action) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(from).clearNextStartedActivities();
        action.run();
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = nextStartedActivity(5_000);
        }
        return (T) follow(next);
    }

    /** Creates, starts and resumes the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
