package com.ixletro.app.vpn.ui.base;

import com.ixletro.app.NotificationsPresenter;

/**
 * Stores the presenter unchecked, into the field named mPresenter.
 */
public final class NotificationActivityInjector {
    public static void injectNotificationPresenter(NotificationActivity notificationActivity, NotificationsPresenter notificationsPresenter) {
        notificationActivity.mPresenter = notificationsPresenter;
    }
}
