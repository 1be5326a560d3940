/*
 * Robolectric tests of the settings screen. The @Before method starts the backend, builds
 * MainFreeActivity, waits for the guest sign-in, drains the activities started so far and opens
 * SettingActivity through the drawer's Settings item. The tests then drive the version row against
 * a newer and an equal backend version, and check that the reminder switch and the day/night
 * choice are stored in ConfigManager. shownWith finds the dialog that is still on screen among all
 * the dialogs shown so far.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.navigation.NavigationView;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.base.SettingActivity;
import com.ixletro.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, reached from the main screen's drawer: version check and update, reminder, day/night. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private BackendStandIn server;
    private SettingActivity settings;

    @Before
    public void openSettingsFromTheDrawer() throws Exception {
        server = AppTest.startBackend();
        MainFreeActivity main = Robolectric.buildActivity(MainFreeActivity.class).setup().get();
        // Waits for the main screen's guest sign-in so its startup work has finished before the
        // drawer is used.
        AppTest.idleUntil(() -> server.log().contains("POST /users/signIn"), 10_000);
        // A zero timeout only drains what is already queued, so the next nextStartedActivity call
        // returns the intent the Settings item starts.
        while (AppTest.nextStartedActivity(0) != null) {
            // drop what the main screen started by itself
        }
        NavigationView drawer = main.findViewById(R.id.leftNavigate);
        drawer.getMenu().performIdentifierAction(R.id.actionSetting, 0);
        Intent next = AppTest.nextStartedActivity(5_000);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        settings = AppTest.follow(next);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newerVersionOnTheBackendOffersTheUpdate() throws Exception {
        // The shown version before any check: "V1.0.0".
        assertEquals("V1.0.0", ((TextView) settings.findViewById(R.id.textVersion)).getText().toString());
        // The backend now reports version code 2, named "9.9", which is newer than the app's
        // 1.0.0.
        server.setVersion(2, "9.9", false);
        settings.findViewById(R.id.layoutVersion).performClick();
        // The version check shows the code's loading dialog while it runs; the update dialog is the other one.
        AppTest.idleUntil(() -> shownWith(R.id.textTitle) != null, 10_000);

        Dialog dialog = shownWith(R.id.textTitle);
        assertEquals(settings.getString(R.string.dialog_version_update, "9.9"),
                ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
        // Cancelling the update dialog dismisses it and also turns the version reminder off, as
        // the next assertion shows.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ConfigManager.getInstance().shouldNotifyVersion());
    }

    @Test
    public void sameVersionOnTheBackendSaysLatest() throws Exception {
        // Code 1 with name "1.0.0" matches the app's own version, so the check should end with the
        // "newest version" toast.
        server.setVersion(1, "1.0.0", false);
        settings.findViewById(R.id.layoutVersion).performClick();
        String latest = settings.getString(R.string.version_newest);
        AppTest.idleUntil(() -> latest.equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // No update dialog, and no dialog at all, so the loading dialog has been dismissed too.
        assertNull(shownWith(R.id.textTitle));
        assertNull(shownWith(0));
    }

    /** A dialog still showing that holds the view (0: any showing dialog), or null. */
    private static Dialog shownWith(int id) {
        // getShownDialogs also keeps dialogs that have since been dismissed, hence the isShowing
        // check. With id 0, the first dialog still showing is returned whatever it holds.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && (id == 0 || d.findViewById(id) != null)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void nightModeAndVersionReminderAreStored() throws Exception {
        CompoundButton reminder = settings.findViewById(R.id.switchVersionNotification);
        // Toggled twice (off, then on) to prove the switch writes both values to ConfigManager.
        reminder.toggle();
        assertFalse(ConfigManager.getInstance().shouldNotifyVersion());
        reminder.toggle();
        assertTrue(ConfigManager.getInstance().shouldNotifyVersion());

        settings.findViewById(R.id.layoutDayNight).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the list's second item (position 1). ConfigManager then stores 2, and AppCompat's
        // default night mode becomes MODE_NIGHT_YES.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, items.getItemIdAtPosition(1));
        assertEquals(2, ConfigManager.getInstance().getDayNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
