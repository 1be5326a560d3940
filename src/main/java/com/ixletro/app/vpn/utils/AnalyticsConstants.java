/*
 * Defines the string constants used as event names, outcome values, parameter keys and page names,
 * grouped as fields inside four annotation types: Action, Value, Key and Page. A static map,
 * filled once when the class is initialized, ties the fully qualified class names of activities
 * and fragments to Page names. The two getPageName overloads look up a running activity or
 * fragment in that map. Code outside this class never touches the map directly, so adding a screen
 * means adding a Page constant and one put in the static block.
 */
package com.ixletro.app.vpn.utils;

import androidx.fragment.app.Fragment;

import com.ixletro.app.CollectionUtils2;
import com.ixletro.app.vpn.ui.ParentActivity;
import com.ixletro.app.vpn.ui.ParentPlusWebActivity;
import com.ixletro.app.vpn.ui.base.AboutFragment;
import com.ixletro.app.vpn.ui.base.FeedbackActivity;
import com.ixletro.app.vpn.ui.base.MainActivity;
import com.ixletro.app.vpn.ui.base.MainConnectFragment2;
import com.ixletro.app.vpn.ui.base.MainDiscoverFragment;
import com.ixletro.app.vpn.ui.base.NotificationActivity;
import com.ixletro.app.vpn.ui.base.SettingActivity;
import com.ixletro.app.vpn.ui.connect.ConfigActivity;
import com.ixletro.app.vpn.ui.connect.LineListActivity;
import com.ixletro.app.vpn.ui.connect.ProxyAppActivity;
import com.ixletro.app.vpn.ui.user.CoinsActivity;
import com.ixletro.app.vpn.ui.user.CoinsExchangeActivity;
import com.ixletro.app.vpn.ui.user.CoinsSignActivity;
import com.ixletro.app.vpn.ui.user.CoinsVipPlanActivity;
import com.ixletro.app.vpn.ui.user.DailyLuckyActivity;
import com.ixletro.app.vpn.ui.user.DailyLuckyListActivity;
import com.ixletro.app.vpn.ui.user.GiftListActivity;
import com.ixletro.app.vpn.ui.user.InviteActivity;
import com.ixletro.app.vpn.ui.user.OrderListActivity;
import com.ixletro.app.vpn.ui.user.PlatformSignInActivity;
import com.ixletro.app.vpn.ui.user.SignInActivity;
import com.ixletro.app.vpn.ui.user.SignUpActivity;
import com.ixletro.app.vpn.ui.user.VipActivity;
import com.ixletro.app.vpn.ui.user.VipPlanListActivity;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsConstants {


    /**
     * Each field of an annotation type is implicitly public static final, so Action.clickBanner is
     * an ordinary compile-time String constant. Most values begin with click_ or action_. The
     * constant carries the value, not the field name, so clickBanner carries "action_banner".
     */
    public @interface Action {

        String clickBanner = "action_banner";

        /**
         * WeakerAccess only silences the IDE inspection that suggests narrower visibility;
         * annotation members are always public, so this changes nothing at runtime.
         */
        @SuppressWarnings("WeakerAccess")
        String clickEmailVerify = "click_email_verify";

        // 新闻点击
        String clickNewsDetail = "click_news_detail";
        // 新闻广告点击
        String clickNewsAdv = "click_news_adv";
        //发现页面跳转应用
        String clickDiscoverApp = "click_discover_app";

        String clickSendEmailCode = "click_send_email_code";

        String clickBindingGoogle = "click_binding_google";

        String clickBindingGoogleChange = "click_binding_google_change";

        String clickGoogleBindingExists = "click_google_binding_exists";

        String clickBindingEmail = "click_binding_email";

        String clickBindingEmailChange = "click_binding_email_change";

        String clickGooglePlayRate = "click_google_play_rate";

        String clickUserSignIn = "click_sign_in";

        String clickUserSignInGoogle = "click_sign_in_google";

        String clickUserSignOut = "click_sign_out";

        String clickUserSignUp = "click_sign_up";

        String clickUserForget = "click_forget";

        String clickUserUpdatePassword = "click_update_password";

        String clickAdsConnected = "click_ads_connected";
        String clickDailyLucky = "click_daily_lucky";
        String clickAdsRewardDailyLucky = "click_ads_reward_daily_lucky";
        String clickDailyTask = "click_daily_task";
        String clickAdsRewardTask = "click_ads_reward_task";
        String clickDailySignRule = "click_daily_sign_rule";
        String clickDailySign = "click_daily_sign";
        String clickAdsRewardCoinsSign = "click_ads_reward_coins_sign";
        String clickCoinsRule = "click_coins_rule";
        String clickDailySignTo = "click_to_daily_sign";
        String clickCoinsPlanExchange = "click_coins_plan_exchange";
        String clickVipOpen = "click_vip_open";
        String clickVipRenewal = "click_vip_renewal";
        String clickVipPlanItem = "click_vip_plan_item";
        String clickSettingVersionCheck = "click_setting_version_check";
        String clickFeedback = "click_feedback";
        String clickGiftConsume = "click_gift_consume";
        String clickAdsRewardVipTrial = "click_ads_reward_vip_trial";
        String clickDailyLuckyLottery = "click_daily_lucky_lottery";
        String clickDailyLuckyAgain = "click_daily_lucky_again";
        String clickDailyLuckyList = "click_daily_lucky_list";
        /**
         * The only value in this group that starts with dialog_.
         */
        String dialogRewardConnectRemind = "dialog_reward_connect_remind";

        // 1.选线
        String clickVpnLineItem = "click_vpn_line_item";
        String clickVpnLineSave = "click_vpn_line_save";

        // 2.连接
        String clickVpnConnect = "click_vpn_connect";
        /**
         * Kept as a separate string from clickVpnConnect, so the tap and the connect action never
         * share an event name.
         */
        String actionVpnConnect = "action_vpn_connect";

        /**
         * The field says Router but the value says route_change; code that matches on the string
         * must use the value.
         */
        String clickVpnConfigRouter = "click_vpn_config_route_change";

        String clickVpnConfigIP6 = "click_vpn_config_ip6";

        String clickVpnConfigUdp = "click_vpn_config_udp";

        String clickVpnAppProxy = "click_vpn_app_proxy";

        // 断开连接
        String clickVpnDisconnect = "click_vpn_disconnect";
        // 重新连接
        String clickVpnReConnect = "click_vpn_reconnect";

        // 异常分析
        String actionVpnConnectErrDebug = "ac_vpn_con_e_debug";
        /**
         * The three connect-error strings share the ac_vpn_con_e_ prefix and differ only in their
         * last segment.
         */
        String actionVpnConnectErrProxy = "ac_vpn_con_e_proxy";
        String actionVpnConnectErrXposed = "ac_vpn_con_e_xposed";

        @SuppressWarnings("WeakerAccess")
        String actionGooglePlayRate = "action_google_play_rate";

        @SuppressWarnings("WeakerAccess")
        String actionGooglePay = "action_google_pay";


        /**
         * The value carries an extra _gift suffix that the field name lacks.
         */
        @SuppressWarnings("WeakerAccess")
        String actionOutlinePay = "action_outline_pay_gift";

        @SuppressWarnings("WeakerAccess")
        String actionMuggleWechat = "action_muggle_wechat";

        @SuppressWarnings("WeakerAccess")
        String actionMuggleAlipay = "action_muggle_alipay";

        @SuppressWarnings("WeakerAccess")
        String actionAlipay = "action_alipay";

        @SuppressWarnings("WeakerAccess")
        String actionEmailVerify = "action_email_verify";

        @SuppressWarnings("WeakerAccess")
        String actionGoogleVerify = "action_google_verify";

        String actionGoogleVerifyResult = "action_google_verify_result";

        String actionConnectCode = "action_connect_code";
        @SuppressWarnings("WeakerAccess")
        String actionGoogleAds = "action_google_ads";


        @SuppressWarnings("WeakerAccess")
        String actionUserSignInPlatform = "action_sign_in_platform";

    }

    /**
     * Generic outcome strings that are reused across many actions rather than tied to one.
     */
    public @interface Value {

        @SuppressWarnings("WeakerAccess")
        String success = "success";

        @SuppressWarnings("WeakerAccess")
        String error = "error";

        String cancel = "cancel";
        String result = "result";
        String click = "click";
        String positive = "positive";
        String display = "display";
        String reward = "reward";

        String negative = "negative";

        String start = "start";

        String neutral = "neutral";

        String open = "open";

        String close = "close";

        String ignore = "ignore";
    }

    /**
     * Parameter names; googleAccount is the only camel-case value, and the rest are single
     * lower-case words.
     */
    public @interface Key {
        String message = "message";

        String name = "name";

        String value = "value";

        String count = "count";

        @SuppressWarnings("WeakerAccess")
        String email = "email";

        String googleAccount = "googleAccount";

        String status = "status";

        String price = "price";

        String type = "type";

        String page = "page";
    }

    /**
     * Fragment pages use a hyphenated home- prefix, while activity pages use camel case. No entry
     * in PAGE_NAMES maps to Splash or About, so those two are only usable where a caller passes
     * them directly.
     */
    public @interface Page {
        String Splash = "splash";
        String Home = "home";
        String FragmentMainConnect = "home-connect";
        String FragmentMainAbout = "home-about";
        String FragmentMainDiscover = "home-discover";
        String SignIn = "signIn";
        String SignInPlatform = "signInPlatform";
        String SignUp = "signUp";
        String LineList = "lineList";
        String VpnConfig = "vpnConfig";
        String VpnProxy = "vpnProxy";
        String Coins = "coins";//金币
        String CoinsPlanList = "coinsPlanList";
        String CoinsPlanDesc = "coinsPlanDesc";
        String CoinsSign = "coinsSign";
        String Vip = "vip";//vip
        String VipPlanList = "vipPlanList";
        String OrderList = "orderList";
        String Setting = "setting";
        String About = "about";
        String Invite = "invite";
        String Feedback = "feedback";
        String Web = "web";
        String DAILY_LUCKY = "dailyLucky";
        String DAILY_LUCKY_LIST = "dailyLuckyList";
        String GIFT_LIST = "giftList";
        String NOTIFICATION = "notification";
    }

    /**
     * Keyed by Class.getName() rather than by Class, so a lookup matches only the exact runtime
     * class; a subclass of a registered activity is not found. It is written only in the static
     * block and read only by getPageName.
     */
    private static Map<String, String> PAGE_NAMES = new HashMap<>();

    static {
        // Runs once, when the class is initialized. Every key is a distinct class, so no put
        // overwrites another.
        PAGE_NAMES.put(MainActivity.class.getName(), Page.Home);

        PAGE_NAMES.put(SignInActivity.class.getName(), Page.SignIn);

        PAGE_NAMES.put(PlatformSignInActivity.class.getName(), Page.SignInPlatform);

        PAGE_NAMES.put(SignUpActivity.class.getName(), Page.SignUp);

        PAGE_NAMES.put(LineListActivity.class.getName(), Page.LineList);

        PAGE_NAMES.put(ConfigActivity.class.getName(), Page.VpnConfig);

        PAGE_NAMES.put(ProxyAppActivity.class.getName(), Page.VpnProxy);

        PAGE_NAMES.put(CoinsActivity.class.getName(), Page.Coins);

        // The page name is not derived from the class name: CoinsExchangeActivity reports as
        // coinsPlanList, and CoinsVipPlanActivity reports as coinsPlanDesc.
        PAGE_NAMES.put(CoinsExchangeActivity.class.getName(), Page.CoinsPlanList);

        PAGE_NAMES.put(CoinsVipPlanActivity.class.getName(), Page.CoinsPlanDesc);

        PAGE_NAMES.put(CoinsSignActivity.class.getName(), Page.CoinsSign);

        PAGE_NAMES.put(VipActivity.class.getName(), Page.Vip);

        PAGE_NAMES.put(VipPlanListActivity.class.getName(), Page.VipPlanList);

        PAGE_NAMES.put(OrderListActivity.class.getName(), Page.OrderList);

        PAGE_NAMES.put(SettingActivity.class.getName(), Page.Setting);

        PAGE_NAMES.put(InviteActivity.class.getName(), Page.Invite);

        PAGE_NAMES.put(FeedbackActivity.class.getName(), Page.Feedback);

        // Web pages shown in ParentPlusWebActivity all share the single name web.
        PAGE_NAMES.put(ParentPlusWebActivity.class.getName(), Page.Web);

        PAGE_NAMES.put(DailyLuckyActivity.class.getName(), Page.DAILY_LUCKY);

        PAGE_NAMES.put(DailyLuckyListActivity.class.getName(), Page.DAILY_LUCKY_LIST);

        PAGE_NAMES.put(GiftListActivity.class.getName(), Page.GIFT_LIST);

        PAGE_NAMES.put(NotificationActivity.class.getName(), Page.NOTIFICATION);

        //fragment
        PAGE_NAMES.put(MainConnectFragment2.class.getName(), Page.FragmentMainConnect);

        // Fragments share the map with activities, so a registered fragment resolves exactly as an
        // activity would.
        PAGE_NAMES.put(MainDiscoverFragment.class.getName(), Page.FragmentMainDiscover);

        PAGE_NAMES.put(AboutFragment.class.getName(), Page.FragmentMainAbout);

    }

    /**
     * Looks up the runtime class name in PAGE_NAMES, where get returns null for an unregistered
     * class. It passes that same class name to CollectionUtils2.defaultIfNull as the default. For
     * example, MainActivity yields "home". The activity must not be null, because getClass() is
     * called on it.
     */
    public static String getPageName(ParentActivity activity) {
        return CollectionUtils2.defaultIfNull(PAGE_NAMES.get(activity.getClass().getName()), activity.getClass().getName());
    }

    /**
     * Same lookup for fragments; for example, AboutFragment yields "home-about", while a fragment
     * class that is not in the map meets the class-name default.
     */
    public static String getPageName(Fragment fragment) {
        return CollectionUtils2.defaultIfNull(PAGE_NAMES.get(fragment.getClass().getName()), fragment.getClass().getName());
    }

}
