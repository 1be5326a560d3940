/*
 * Tests the connection settings screen and the per-app proxy screen reached from the connect
 * screen, with ShadowsocksrTunnel running the VPN and a BackendStandIn server providing the lines.
 * One test changes the route and IPv6 while connected. It checks the saved preferences, the
 * reconnect dialog shown on returning, and the new profile the tunnel runs. The other registers
 * test packages, picks one for per-app proxying and checks that it reaches the next profile.
 * startApp sets mainController, which main() and the pause-and-resume step depend on.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.app.connect.ConnectManager;
import com.ixletro.app.connect.bean.Route;
import com.ixletro.app.shadowsocksr.ShadowsocksrTunnel;
import com.ixletro.app.shadowsocksr.database.Profile;
import com.ixletro.app.vpn.ui.base.SplashActivity;
import com.ixletro.app.vpn.ui.connect.ConfigActivity;
import com.ixletro.app.vpn.ui.connect.ProxyAppActivity;
import com.ixletro.backend.BackendStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The connection settings screen and the per-app proxy screen, from the connect screen. */
@RunWith(RobolectricTestRunner.class)
public class ProxySettingsTest {
    private BackendStandIn server;
    /**
     * Kept so the test can pause and resume the connect screen, which replays returning to it.
     */
    private ActivityController<Activity> mainController;

    @After
    public void stopServer() throws Exception {
        // The tunnel stand-in and ConnectManager outlive a test: stop the tunnel.
        ConnectManager.INSTANCE.stopVpn();
        // Idles until the tunnel reports no running profile, or until the 2_000 limit passes,
        // before resetting the VPN shadow.
        AppTest.idleFor(() -> ShadowsocksrTunnel.INSTANCE.runningProfile() == null, 2_000);
        org.robolectric.shadows.ShadowVpnService.reset();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void settingsChangeMakesTheConnectScreenReconnectWithTheNewRoute() throws Exception {
        Activity main = startApp();
        ConfigActivity config = AppTest.open(main, () -> main.findViewById(R.id.btnSetting).performClick());
        // Defaults: the first route radio is checked, the IPv6, UDP and speed switches are on, and
        // the ad-block switch is disabled.
        assertTrue(((RadioButton) config.findViewById(R.id.radio1)).isChecked());
        assertTrue(checked(config, R.id.switchIpv6));
        assertTrue(checked(config, R.id.switchUdp));
        assertTrue(checked(config, R.id.switchSpeed));
        assertFalse(config.findViewById(R.id.switchAdBlock).isEnabled());

        // Connecting first means that returning to the connect screen finds a running connection
        // and asks to reconnect.
        connect(main);
        // Each click applies at once: ConnectManager and the _connect_config preferences show
        // bypass-lan and IPv6 off without leaving the screen, and UDP keeps its default of true.
        config.findViewById(R.id.radio2).performClick();
        config.findViewById(R.id.switchIpv6).performClick();
        assertEquals(Route.BYPASS_LAN, ConnectManager.INSTANCE.getRoute());
        assertFalse(ConnectManager.INSTANCE.getIpv6Enabled());
        assertEquals("bypass-lan", prefs().getString("key_route", null));
        assertFalse(prefs().getBoolean("key_ipv6", true));
        assertTrue(prefs().getBoolean("key_udp", true));

        // Back on the connect screen while connected: the reconnect dialog; accept it.
        Profile before = ShadowsocksrTunnel.INSTANCE.runningProfile();
        config.finish();
        // The reconnect dialog must be showing after this resume.
        mainController.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Either AlertDialog class is accepted, so the check holds whichever one the screen
        // builds.
        assertTrue(dialog instanceof androidx.appcompat.app.AlertDialog || dialog instanceof AlertDialog);
        assertTrue(dialog.isShowing());
        assertTrue(hasText(dialog.getWindow().getDecorView(), main.getString(R.string.connect_config_changed_dialog)));
        clickPositive(dialog);
        // The tunnel stops, and the screen connects again 500 ms after Stopped (main looper clock).
        for (int i = 0; i < 50 && (ShadowsocksrTunnel.INSTANCE.runningProfile() == null
                || ShadowsocksrTunnel.INSTANCE.runningProfile() == before); i++) {
            // Each round advances the main looper clock by 200 ms and sleeps 20 ms of real time.
            // Fifty rounds give 10 s of looper time, well past the 500 ms delay, and the loop ends
            // once a different, non-null profile runs.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(20);
        }
        // The log text is the failure message, so a failed reconnect shows which requests were
        // made.
        assertTrue(server.log().toString(), ShadowsocksrTunnel.INSTANCE.runningProfile() != before);
        Profile after = ShadowsocksrTunnel.INSTANCE.runningProfile();
        // The new profile carries the changed route and IPv6 settings and the unchanged UDP DNS
        // setting.
        assertEquals("bypass-lan", after.getRoute());
        assertFalse(after.getIpv6());
        assertTrue(after.getUdpdns());
    }

    @Test
    public void perAppSelectionReachesTheNextProfile() throws Exception {
        // Packages a and b request INTERNET and c does not; only a and b are expected in the list.
        install("org.example.a", true);
        install("org.example.b", true);
        install("org.example.c", false);
        Activity main = startApp();
        ConfigActivity config = AppTest.open(main, () -> main.findViewById(R.id.btnSetting).performClick());
        ProxyAppActivity proxy = AppTest.open(config, () -> config.findViewById(R.id.btnProxy).performClick());
        RecyclerView list = proxy.findViewById(R.id.recycler);
        AppTest.idleUntil(() -> packages(list).size() >= 2, 10_000);
        assertEquals(List.of("org.example.a", "org.example.b"), packages(list));

        // After the switch is turned on and a row is picked, the selection is stored as a
        // newline-joined string that also holds the app's own package.
        proxy.findViewById(R.id.switchProxy).performClick();
        AppTest.idleFor(() -> false, 100);
        rowOf(list, "org.example.a").performClick();
        AppTest.idleUntil(() -> ConnectManager.INSTANCE.getProxyAppPackages().equals("org.example.a\ncom.ixletro.app"),
                5_000);
        assertTrue(ConnectManager.INSTANCE.getProxyAppEnabled());

        ((SearchView) proxy.findViewById(R.id.search)).setQuery("zzz", false);
        // A query that matches no package must empty the list, which shows that search filters the
        // rows.
        AppTest.idleUntil(() -> packages(list).isEmpty(), 5_000);

        // The next connection's profile must carry per-app mode and the same package string.
        connect(main);
        Profile profile = ShadowsocksrTunnel.INSTANCE.runningProfile();
        assertTrue(profile.getProxyApps());
        assertEquals("org.example.a\ncom.ixletro.app", profile.getIndividual());
    }

    // ---------------------------------------------------------------- helpers

    @SuppressWarnings("unchecked")
    private Activity startApp() throws Exception {
        server = AppTest.startBackend();
        ConnectTestSupport.useShadowsocksLines(server);
        server.putConfig("adsClickRewardConfig", "0,30,5");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppTest.nextStartedActivity(10_000);
        // The splash screen's next intent names the main activity, which is built from the class
        // name so the test follows whichever main screen the splash picks.
        Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        mainController = Robolectric.buildActivity(type, next).setup();
        // The app is ready once the lines have been requested and the line label no longer shows
        // the loading text.
        AppTest.idleUntil(() -> server.log().contains("GET /connect/line")
                && !main().getString(R.string.connect_line_loading).contentEquals(
                        ((TextView) main().findViewById(R.id.textLine)).getText()), 10_000);
        return mainController.get();
    }

    private Activity main() {
        return mainController.get();
    }

    /** Connects from the connect screen (consent answered OK) and waits for the tunnel to run a new profile. */
    private void connect(Activity main) throws Exception {
        // Remembered so the wait ends only on a different profile, not on one already running.
        Profile before = ShadowsocksrTunnel.INSTANCE.runningProfile();
        ConnectTestSupport.connect((com.ixletro.app.vpn.ui.base.MainFreeActivity) main);
        AppTest.idleUntil(() -> ShadowsocksrTunnel.INSTANCE.runningProfile() != null
                && ShadowsocksrTunnel.INSTANCE.runningProfile() != before, 5_000);
    }

    /**
     * Registers a package with the shadow package manager. Its label is the last character of the
     * name, so "org.example.a" shows as "a", and it requests INTERNET only when internet is true.
     */
    private static void install(String packageName, boolean internet) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName.substring(packageName.length() - 1);
        if (internet) {
            info.requestedPermissions = new String[] {Manifest.permission.INTERNET};
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Lays the list out first so its rows exist as children, then returns the package text of each
     * child row in child order.
     */
    private static List<String> packages(RecyclerView list) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.textPackage);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /**
     * Walks the rows the same way as packages and throws AssertionError when no row shows the
     * name.
     */
    private static View rowOf(RecyclerView list, String packageName) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.textPackage);
            if (t != null && packageName.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + packageName);
    }

    /**
     * Measures and lays out with EXACTLY specs at 1080 by 1920, giving the list a fixed size in
     * which to place its rows.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first search for a TextView whose whole text equals text; contentEquals lets the
     * displayed text be any CharSequence.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    /**
     * The preferences file that the route, IPv6 and UDP assertions read through key_route,
     * key_ipv6 and key_udp.
     */
    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("_connect_config", Context.MODE_PRIVATE);
    }

    /**
     * Handles both AlertDialog classes, then pauses 100 ms so the click's handling can run.
     */
    private static void clickPositive(Dialog dialog) throws Exception {
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        AppTest.idleFor(() -> false, 100);
    }
}
