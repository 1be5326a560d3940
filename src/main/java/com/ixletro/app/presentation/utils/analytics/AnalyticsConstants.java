/*
 * Groups the string literals used as analytics event names, bundle keys and bundle values into
 * three nested annotation types, whose fields are implicitly public static final constants.
 */
package com.ixletro.app.presentation.utils.analytics;

public class AnalyticsConstants {

    public @interface Key {
        String status = "status";
        String type = "type";
        String email = "email";
        String page = "page";
        String message = "message";
    }

    public @interface Value {
        String start = "start";
        String success = "success";
        String error = "error";
        /**
         * Error codes for sign-in input checks, covering an empty username or password, or one
         * that is too short.
         */
        String errorUsernameEmpty = "username_empty";
        String errorUsernameLength = "username_too_short";
        String errorPasswordEmpty = "password_empty";
        String errorPasswordLength = "password_too_short";
    }

    /**
     * Event names, each prefixed with action_.
     */
    public @interface Action {
        String signIn = "action_sign_in";
        String signUp = "action_sign_up";
        String emailVerify = "action_email_verify";
        String forget = "action_forget";
        String updatePassword = "action_update_password";
        String actionVpnConnect = "action_vpn_connect";
        String actionVpnPermission = "action_vpn_permission";
        String actionNewsList = "action_news_list";
        String actionTrafficUpdate = "action_traffic_update";
        String dailyLucky = "action_daily_lucky";
    }
}
