/*
 * Shows a reminder dialog about connecting, guarded by a config flag and the current connection
 * state. Every outcome is reported to AnalyticsTracker under the event
 * dialog_reward_connect_remind. showRemind either logs an ignore with a reason, or opens the
 * dialog and logs open. Each of the three buttons dismisses the dialog and logs close with its own
 * type. Only the negative button changes stored state: it turns the tips off, so later showRemind
 * calls log ignore with type closed.
 */
package com.ixletro.app.vpn.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.ixletro.app.R;
import com.ixletro.app.ConfigManager;
import com.ixletro.app.common.widget.dialog.MessageDialog;
import com.ixletro.app.connect.ConnectManager;
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker;
import com.ixletro.app.vpn.AppNavigator;
import com.ixletro.app.vpn.ui.base.MainActivity;

public class CoinsConnectRemindDialog {

    private Context context;

    public CoinsConnectRemindDialog(Context context) {
        this.context = context;
    }

    public void showRemind() {
        // An active connection is reported as connected even when the tips are also turned off,
        // because that check comes first in the type expression.
        if (!ConfigManager.getInstance().isCoinsConnectTipsEnabled() || ConnectManager.INSTANCE.isConnected()) {
            AnalyticsTracker.getInstance().track("dialog_reward_connect_remind",
                    "status", "ignore",
                    "type", ConnectManager.INSTANCE.isConnected() ? "connected" :
                            (!ConfigManager.getInstance().isCoinsConnectTipsEnabled() ? "closed" : "none"));
            return;
        }
        AnalyticsTracker.getInstance().track("dialog_reward_connect_remind", "status", "open");
        new MessageDialog.Builder(context, R.style.APP_Dialog_Message)
                .setTitle(R.string.dialog_coins_connect_tips)
                .setMessage(R.string.dialog_coins_connect_remind)
                .setPositiveButton(R.string.dialog_coins_connect_go, this::onPositiveClick)
                .setNegativeButton(R.string.dialog_coins_connect_ignore, CoinsConnectRemindDialog::onNegativeClick)
                .setNeutralButton(R.string.text_close, CoinsConnectRemindDialog::onNeutralClick)
                .show();
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        // Any Activity other than MainActivity is finished before navigating, so the calling
        // screen is closed rather than kept under the main screen. A Context that is not an
        // Activity is left as it is.
        if (!(context instanceof MainActivity) && context instanceof Activity) {
            ((Activity)context).finish();
        }
        AppNavigator.openMain(context);
        dialog.dismiss();
        AnalyticsTracker.getInstance().track("dialog_reward_connect_remind", "status", "close", "type", "positive");
    }

    private static void onNegativeClick(DialogInterface dialog, int which) {
        ConfigManager.getInstance().disableCoinsConnectTips();
        dialog.dismiss();
        AnalyticsTracker.getInstance().track("dialog_reward_connect_remind", "status", "close", "type", "negative");
    }

    /**
     * Closes without changing the config flag, so the reminder can appear again on the next
     * showRemind call.
     */
    private static void onNeutralClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AnalyticsTracker.getInstance().track("dialog_reward_connect_remind", "status", "close", "type", "neutral");
    }
}
