/*
 * Gathers the app's screen navigation into static helpers that build intents and start activities
 * from a given context. Most helpers start a ParentActivity subclass directly; sign-in, sign-up,
 * platform sign-in and email binding instead find the hosting ParentActivity through
 * findParentActivity and start for a result with request codes 100, 200, 101 and 102, doing
 * nothing when no such activity wraps the context. Web content opens in ParentPlusWebActivity with
 * title and url extras, most urls coming from RemoteConfig. openUrl routes a free-form link to the
 * in-app web page, a class named by a custom scheme, a store listing, or any external handler.
 */
package com.ixletro.app.vpn;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixletro.app.R;
import com.ixletro.app.CollectionUtils2;
import com.ixletro.app.DeviceInfo;
import com.ixletro.app.Logger;
import com.ixletro.app.data.utils.RemoteConfig;
import com.ixletro.app.presentation.bean.user.CoinsVipPlan;
import com.ixletro.app.presentation.bean.user.ReceiverAddress;
import com.ixletro.app.presentation.bean.user.Ticket;
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker;
import com.ixletro.app.vpn.ui.ParentActivity;
import com.ixletro.app.vpn.ui.ParentPlusWebActivity;
import com.ixletro.app.vpn.ui.base.FeedbackActivity;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.base.NotificationActivity;
import com.ixletro.app.vpn.ui.base.SettingActivity;
import com.ixletro.app.vpn.ui.base.SplashActivity;
import com.ixletro.app.vpn.ui.base.SupportActivity;
import com.ixletro.app.vpn.ui.connect.ConfigActivity;
import com.ixletro.app.vpn.ui.connect.LineListActivity;
import com.ixletro.app.vpn.ui.connect.ProxyAppActivity;
import com.ixletro.app.vpn.ui.connect.TrafficManagerActivity;
import com.ixletro.app.vpn.ui.connect.TrafficPlanActivity;
import com.ixletro.app.vpn.ui.user.CoinsActivity;
import com.ixletro.app.vpn.ui.user.CoinsExchangeActivity;
import com.ixletro.app.vpn.ui.user.CoinsSignActivity;
import com.ixletro.app.vpn.ui.user.CoinsVipPlanActivity;
import com.ixletro.app.vpn.ui.user.CustomerServiceActivity;
import com.ixletro.app.vpn.ui.user.DailyLuckyActivity;
import com.ixletro.app.vpn.ui.user.EmailBindingActivity;
import com.ixletro.app.vpn.ui.user.GiftListActivity;
import com.ixletro.app.vpn.ui.user.InviteActivity;
import com.ixletro.app.vpn.ui.user.LuckyCenterActivity;
import com.ixletro.app.vpn.ui.user.OrderListActivity;
import com.ixletro.app.vpn.ui.user.PlatformSignInActivity;
import com.ixletro.app.vpn.ui.user.SignInActivity;
import com.ixletro.app.vpn.ui.user.SignUpActivity;
import com.ixletro.app.vpn.ui.user.TicketCreateActivity;
import com.ixletro.app.vpn.ui.user.TicketDetailActivity;
import com.ixletro.app.vpn.ui.user.TicketListActivity;
import com.ixletro.app.vpn.ui.user.UpdatePasswordActivity;
import com.ixletro.app.vpn.ui.user.UpgradeActivity;
import com.ixletro.app.vpn.ui.user.UserInfoActivity;
import com.ixletro.app.vpn.ui.user.VipActivity;
import com.ixletro.app.vpn.ui.user.VipPlanListActivity;
import com.ixletro.app.vpn.utils.LoginChecker;

import java.util.List;
import java.util.Objects;
import java.util.Set;

public class AppNavigator {
    /**
     * Single point naming the main screen class; openMain and any caller needing the main activity
     * go through it.
     */
    public static Class<? extends ParentActivity> getMainActivityClass() {
        return MainFreeActivity.class;
    }

    public static void openMain(Context context) {
        openMain(context, 0);
    }

    /**
     * The page index travels as the int extra "index", and openMain(context) passes 0.
     */
    public static void openMain(Context context, int pageIndex) {
        Intent intent = new Intent(context, getMainActivityClass());
        intent.putExtra("index", pageIndex);
        context.startActivity(intent);
    }

    public static void openNotifications(Context context) {
        openActivity(context, NotificationActivity.class);
    }

    /**
     * Plain start with no result; use the overload that takes a type when the caller must hear
     * back.
     */
    public static void openSignIn(Context context) {
        context.startActivity(new Intent(context, SignInActivity.class));
    }

    /**
     * Starts SignInActivity for a result, so the host activity receives request code 100. The
     * optional "type" extra is left out when type is null, as in openSignInNoType.
     */
    public static void openSignIn(Context context, String type) {
        ParentActivity activity = findParentActivity(context);
        if (activity != null) {
            Intent intent = new Intent(context, SignInActivity.class);
            if (type != null) {
                intent.putExtra("type", type);
            }
            activity.startActivityForResult(intent, 100);
        }
    }

    public static void openSignInNoType(Context context) {
        openSignIn(context, (String) null);
    }

    public static void openSignInForBinding(Context context) {
        openSignIn(context, "sign_binding");
    }

    /**
     * Same pattern as openSignIn with request code 200; openSignUpForBinding passes "sign_binding"
     * as the type.
     */
    public static void openSignUp(Context context, String type) {
        ParentActivity activity = findParentActivity(context);
        if (activity != null) {
            Intent intent = new Intent(context, SignUpActivity.class);
            if (type != null) {
                intent.putExtra("type", type);
            }
            activity.startActivityForResult(intent, 200);
        }
    }

    public static void openSignUpForBinding(Context context) {
        openSignUp(context, "sign_binding");
    }

    /**
     * Request code 101 tells the host's onActivityResult this result apart from the email flows.
     */
    public static void openPlatformSignIn(Context context) {
        ParentActivity activity = findParentActivity(context);
        if (activity != null) {
            Intent intent = new Intent(context, PlatformSignInActivity.class);
            activity.startActivityForResult(intent, 101);
        }
    }

    public static void openUserInfo(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    /**
     * Binding mode opens for a result with request code 102, while openEmailForget reuses the same
     * activity with "type" set to "forget" and expects no result.
     */
    public static void openEmailBinding(Context context) {
        ParentActivity activity = findParentActivity(context);
        if (activity != null) {
            Intent intent = new Intent(context, EmailBindingActivity.class).putExtra("type", "binding");
            activity.startActivityForResult(intent, 102);
        }
    }

    public static void openEmailForget(Context context) {
        context.startActivity(new Intent(context, EmailBindingActivity.class).putExtra("type", "forget"));
    }

    public static void openUpdatePassword(Context context) {
        context.startActivity(new Intent(context, UpdatePasswordActivity.class));
    }

    public static void openVip(Context context) {
        openActivity(context, VipActivity.class);
    }

    /**
     * The upgrade screen is started from inside the LoginChecker callback, so it opens when
     * subscribeUserInfo invokes that callback; type and operate are captured for that later call.
     */
    public static void openUpgradeChecked(final Context context, final int type, final int operate) {
        new LoginChecker(context).subscribeUserInfo((contact) -> AppNavigator.openUpgrade(context, type, operate, contact));
    }

    private static void openUpgrade(Context context, int type, int operate, ReceiverAddress address) {
        context.startActivity(new Intent(context, UpgradeActivity.class).putExtra("type", type).putExtra("operate", operate));
    }

    /**
     * Operate 1 marks a first purchase of UpgradeActivity.TYPE_FIRST, and the analytics event
     * records the calling context's class name as its type.
     */
    public static void openVipOpen(Context context) {
        openUpgradeChecked(context, UpgradeActivity.TYPE_FIRST, 1);
        AnalyticsTracker.getInstance().trackEvent("click_vip_open", "type", context.getClass().getName());
    }

    /**
     * Operate 2 marks a renewal of the caller's chosen type, tracked as click_vip_renewal.
     */
    public static void openVipRenewal(Context context, int type) {
        openUpgradeChecked(context, type, 2);
        AnalyticsTracker.getInstance().trackEvent("click_vip_renewal", "type", context.getClass().getName());
    }

    public static void openLineList(Context context) {
        openLineList(context, false);
    }

    /**
     * The boolean travels under the key "type", and openLineList(context) passes false.
     */
    public static void openLineList(Context context, boolean free) {
        context.startActivity(new Intent(context, LineListActivity.class).putExtra("type", free));
    }

    public static void openProxyApp(Context context) {
        openActivity(context, ProxyAppActivity.class);
    }

    public static void openConfig(Context context) {
        openActivity(context, ConfigActivity.class);
    }

    public static void openOrderList(Context context) {
        openActivity(context, OrderListActivity.class);
    }

    public static void openGiftList(Context context) {
        openActivity(context, GiftListActivity.class);
    }

    public static void openLuckyCenter(Context context) {
        openActivity(context, LuckyCenterActivity.class);
    }

    public static void openDailyLucky(Context context) {
        openActivity(context, DailyLuckyActivity.class);
    }

    public static void openCoins(Context context) {
        openActivity(context, CoinsActivity.class);
    }

    public static void openCoinsSign(Context context) {
        openActivity(context, CoinsSignActivity.class);
        AnalyticsTracker.getInstance().trackEvent("click_to_daily_sign", "type", context.getClass().getName());
    }

    public static void openCoinsExchange(Context context) {
        openActivity(context, CoinsExchangeActivity.class);
    }

    /**
     * The whole plan object goes into the intent under the "type" key.
     */
    public static void openCoinsVipPlan(Context context, CoinsVipPlan plan) {
        context.startActivity(new Intent(context, CoinsVipPlanActivity.class).putExtra("type", plan));
    }

    public static void openSettings(Context context) {
        openActivity(context, SettingActivity.class);
    }

    public static void openSupport(Context context) {
        openActivity(context, SupportActivity.class);
    }

    public static void openTicketCreate(Context context) {
        openActivity(context, TicketCreateActivity.class);
    }

    public static void openInvite(Context context) {
        openActivity(context, InviteActivity.class);
    }

    public static void openNewTicket(Context context) {
        openActivity(context, TicketCreateActivity.class);
    }

    public static void openTicketList(Context context) {
        openActivity(context, TicketListActivity.class);
    }

    /**
     * Two ways into the same detail screen: a full ticket under "data", or only its id under "id".
     */
    public static void openTicketDetail(Context context, Ticket ticket) {
        context.startActivity(new Intent(context, TicketDetailActivity.class).putExtra("data", ticket));
    }

    public static void openTicketDetailById(Context context, String id) {
        context.startActivity(new Intent(context, TicketDetailActivity.class).putExtra("id", id));
    }

    public static void openWebPage(Context context, String url, String title) {
        openWebPage(context, url, title, false);
    }

    /**
     * The "shared" boolean extra is always set here; the three-argument overload passes false.
     */
    public static void openWebPage(Context context, String url, String title, boolean canShared) {
        context.startActivity(
                new Intent(context, ParentPlusWebActivity.class).putExtra("title", title)
                        .putExtra("url", url).putExtra("shared", canShared));
    }

    /**
     * The help, gift, sign-rule, privacy, terms and line-help pages below share one shape: a
     * string resource for the title and a RemoteConfig url, with no "shared" extra.
     */
    public static void openGooglePayHelp(Context context) {
        context.startActivity(
                new Intent(context, ParentPlusWebActivity.class)
                    .putExtra("title", context.getString(R.string.google_billing_pay_help_title))
                        .putExtra("url", RemoteConfig.getInstance().getPayGoogleHelpUrl()));
    }

    public static void openGiftPurchase(Context context) {
        context.startActivity(new Intent(context, ParentPlusWebActivity.class)
                .putExtra("title", context.getString(R.string.user_gift_purchase))
                .putExtra("url", RemoteConfig.getInstance().getPayGiftUrl()));
    }

    public static void openCoinsSignRules(Context context) {
        context.startActivity(new Intent(context, ParentPlusWebActivity.class)
                .putExtra("title", context.getString(R.string.user_coins_sign_rules2))
                .putExtra("url", RemoteConfig.getInstance().getCoinRuleUrl()));
    }

    public static void openPrivacy(Context context) {
        context.startActivity(new Intent(context, ParentPlusWebActivity.class)
                .putExtra("title", context.getString(R.string.about_privacy))
                .putExtra("url", RemoteConfig.getInstance().getPrivacyUrl()));
    }

    public static void openTeamsUsage(Context context) {
        context.startActivity(new Intent(context, ParentPlusWebActivity.class)
                .putExtra("title", context.getString(R.string.about_teams_for_usage))
                .putExtra("url", RemoteConfig.getInstance().getTermsUseUrl()));
    }

    public static void openLineHelp(Context context) {
        context.startActivity(new Intent(context, ParentPlusWebActivity.class)
                .putExtra("title", context.getString(R.string.connect_line_help))
                .putExtra("url", RemoteConfig.getInstance().getLineHelpUrl()));
    }

    public static void openCustomerService(Context context) {
        context.startActivity(new Intent(context, CustomerServiceActivity.class));
    }

    /**
     * Unlike openWebPage, this puts no "shared" extra, so the web activity finds it absent.
     */
    public static void openWebPageNoShare(Context context, String url, String title) {
        context.startActivity(new Intent(context, ParentPlusWebActivity.class)
                .putExtra("title", title).putExtra("url", url));
    }

    /**
     * The url comes from RemoteConfig, with a built-in fallback when that value is empty. The
     * second client package is tried only when the first is not installed, not when starting the
     * first one fails. setPackage pins the view intent to the installed client.
     */
    public static void openTelegram(Context context) {
        String url = CollectionUtils2.defaultIfEmpty(
                RemoteConfig.getInstance().getTelegramUrl(), "https://t.me/example_channel");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        boolean openSuccess = false;
        if (DeviceInfo.isPackageInstalled(context, "org.telegram.messenger")) {
            try {
                intent.setPackage("org.telegram.messenger");
                context.startActivity(intent);
                openSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (DeviceInfo.isPackageInstalled(context, "org.thunderdog.challegram")) {
            try {
                intent.setPackage("org.thunderdog.challegram");
                context.startActivity(intent);
                openSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // openSuccess is still false here when neither client is installed or the start threw. The
        // error message can only be shown when the context itself is a ParentActivity.
        if (!openSuccess && context instanceof ParentActivity) {
            ((ParentActivity) context).showMessageRes(R.string.error_telegram_group);
        }
    }

    public static void openMarketDetail(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.vending");
            // resolveActivity returns null when no installed activity handles the intent, for
            // example when the store app is absent.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                if (storeIntent.resolveActivity(context.getPackageManager()) != null) {
                    storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(storeIntent);
                } else {
                    context.startActivity(storeIntent);
                    Logger.logDebug("do nothing~");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAppStore(Context context) {
        // Opens this app's own listing by passing its package name.
        openMarketDetail(context, context.getPackageName());
    }

    public static void openTrafficManager(Context context) {
        openActivity(context, TrafficManagerActivity.class);
    }

    public static void openTrafficPlan(Context context) {
        openActivity(context, TrafficPlanActivity.class);
    }

    public static void openFeedback(Context context) {
        openActivity(context, FeedbackActivity.class);
    }

    /**
     * The plan list of one VIP type; operate 1 buys, 2 renews (VipPlanListActivity reads both).
     */
    public static void openVipPlanList(Context context, int type, int operate) {
        // Both extras are ints, and the operate values match those passed by openVipOpen and
        // openVipRenewal.
        context.startActivity(new Intent(context, VipPlanListActivity.class).putExtra("type", type)
                .putExtra("operate", operate));
    }

    /**
     * Opens a payment page in the device's browser; the caller checks the order when the user comes
     * back. The browser needs only the url (the parts name the order and plan for the caller).
     */
    public static void openBrowser(Context context, String url, List<String> parts) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Exceptions such as ActivityNotFoundException, thrown when no app handles the url,
            // are caught and printed, so the caller carries on.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back to the ticket list, which reloads when it is handed the new intent.
     */
    public static void navigateBack(Context context) {
        // CLEAR_TOP finishes the activities above an existing ticket list, and SINGLE_TOP hands it
        // the intent through onNewIntent instead of recreating it.
        context.startActivity(new Intent(context, TicketListActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public static void shareApp(Context context) {
        shareText(context, RemoteConfig.getInstance().getShareInfoUrl());
    }

    /**
     * Created eagerly when the class loads, and getInstance always returns this same object.
     */
    private static final AppNavigator INSTANCE = new AppNavigator();

    /**
     * The navigator handed to the connection manager at start (all its members are static).
     */
    public static AppNavigator getInstance() {
        return INSTANCE;
    }

    /**
     * Adds no flags or extras, unlike openMarketDetail and openBrowser, which add
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private static void openActivity(Context context, Class<? extends ParentActivity> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it meets a ParentActivity; for
     * example a theme wrapper around an activity resolves to that activity. Returns null when the
     * chain ends at a non-wrapper or a null base.
     */
    private static ParentActivity findParentActivity(Context context) {
        if (context instanceof ParentActivity) {
            return (ParentActivity) context;
        } else {
            if (context instanceof ContextWrapper) {
                ContextWrapper wrapper = (ContextWrapper) context;
                if (wrapper.getBaseContext() != null) {
                    return findParentActivity(wrapper.getBaseContext());
                }
            }
            return null;
        }
    }

    /**
     * Wraps a plain-text send intent in a system chooser with the given title, so the user picks
     * the target app each time.
     */
    public static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent share = Intent.createChooser(intent, title);
        context.startActivity(share);
    }

    /**
     * Uses the text_share string resource as the chooser title; shareApp passes the RemoteConfig
     * share url as the text.
     */
    public static void shareText(Context context, String text) {
        shareText(context, context.getString(R.string.text_share), text);
    }

    public static void openUrl(Context context, String url) {
        if (url == null) {
            return;
        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // A custom-scheme link that fails here is not dropped; control continues to the market
            // and generic checks below.
            if (url.startsWith("whales://")) {
                // The host names the activity class; query parameters become extras
                try {
                    Uri uri = Uri.parse(url);
                    Set<String> keys = uri.getQueryParameterNames();
                    Bundle bundle = new Bundle();
                    for (String key : keys) {
                        bundle.putString(key, uri.getQueryParameter(key));
                    }
                    Class<? extends ParentActivity> target = Class.forName(Objects.requireNonNull(uri.getHost()), false,
                            context.getClassLoader()).asSubclass(ParentActivity.class);
                    context.startActivity(new Intent(context, target).putExtras(bundle));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (url.startsWith("market://")) {
                try {
                    // Takes the text after the first "id="; a link without it makes index 1 throw,
                    // which is caught and falls through to the generic view intent.
                    PlayStoreRater.INSTANCE.openStoreListing(context, url.split("id=")[1]);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Last resort for non-web schemes; FLAG_ACTIVITY_NEW_TASK lets an application context
            // start it, and a missing handler is only printed.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else {
            openWebPage(context, url, "");
        }
    }

    /**
     * The intent is built on the application context and carries FLAG_ACTIVITY_NEW_TASK. The
     * launch request is sent before killProcess ends the current process, so the splash screen can
     * come up in a new process. Nothing after the kill call runs.
     */
    public static void restartApp(Context context) {
        Intent mStartActivity = new Intent(context.getApplicationContext(), SplashActivity.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mStartActivity);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
