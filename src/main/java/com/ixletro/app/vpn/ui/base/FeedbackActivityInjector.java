/*
 * Hands a FeedbackPresenter to a FeedbackActivity by assigning it straight into the activity's
 * mPresenter field.
 */
package com.ixletro.app.vpn.ui.base;

import com.ixletro.app.FeedbackPresenter;

public final class FeedbackActivityInjector {
    public static void injectFeedbackPresenter(FeedbackActivity feedbackActivity, FeedbackPresenter feedbackPresenter) {
        feedbackActivity.mPresenter = feedbackPresenter;
    }
}
