package com.ixletro.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.ui.base.SplashActivity;
import com.ixletro.backend.BackendStandIn;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Support-area test helpers: the start as a guest, and finding views by text or id. */
final class SupportTestSupport {
    private SupportTestSupport() {
    }

    /** The program's start (launcher, then the main screen) until the guest is signed in. */
    static <T extends Activity> T startAsGuest(BackendStandIn server) throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        T main = AppTest.follow(AppTest.nextStartedActivity(10_000));
        AppTest.idleUntil(() -> server.log().contains("POST /users/signIn")
                && UserManager.obtainInstance().getToken() != null, 10_000);
        AppTest.idleFor(() -> false, 500);
        return main;
    }

    /**
     * The program started a second time (the user opens the app again): the guest's stored token
     * now goes with the main screen's first requests.
     */
    static <T extends Activity> T startAgain(BackendStandIn server) throws Exception {
        startAsGuest(server);
        server.clearLog();
        return startAsGuest(server);
    }

    /** Drops the activities started so far. */
    static void drainStarted() throws Exception {
        while (AppTest.nextStartedActivity(200) != null) {
            // dropped
        }
    }

    static boolean hasText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The shown TextView whose text is exactly this, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown texts, for failure messages. */
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    static List<View> find(Activity activity, int id) {
        List<View> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, out);
            }
        }
    }
}
