/*
 * Base fragment that passes view callbacks (errors, loading, toasts and login checks) to its
 * hosting ParentActivity. Each forwarding call is wrapped in try/catch, so a fragment with no host
 * or a host of another type prints a stack trace instead of crashing. In that case isLoggedIn
 * answers false. The fragment also tracks analytics view end on destroy, and maps pager selection
 * to show2 and hide.
 */
package com.ixletro.app.vpn.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import rx.functions.Action1;
import com.ixletro.app.AppComponent2;
import com.ixletro.app.BaseView;
import com.ixletro.app.common.widget.BaseFragment;
import com.ixletro.app.presentation.bean.user.ReceiverAddress;
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker;
import com.ixletro.app.vpn.ParentApplications;
import com.ixletro.app.vpn.utils.AnalyticsConstants;

import java.util.Objects;

public class ParentFragment extends BaseFragment implements BaseView {

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsTracker.getInstance().trackViewEnd(AnalyticsConstants.getPageName(this));
    }

    @NonNull
    public AppComponent2 getAppComponent() {
        // Unlike the forwarding methods, this one is not guarded: a detached fragment throws
        // NullPointerException, and an application that is not ParentApplications throws
        // ClassCastException.
        return ((ParentApplications) Objects.requireNonNull(getActivity()).getApplication()).getAppComponent();
    }


    @Override
    public void showError(int code) {
        // requireNonNull turns a missing host into an exception that the catch handles, the same
        // as a failed cast to ParentActivity.
        try {
            ((ParentActivity) Objects.requireNonNull(getActivity())).showError(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            ((ParentActivity) Objects.requireNonNull(getActivity())).hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading2() {
        try {
            ((ParentActivity) Objects.requireNonNull(getActivity())).hideLoading2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String text) {
        try {
            ((ParentActivity) Objects.requireNonNull(getActivity())).showToast(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToastResId(@StringRes int stringId) {
        try {
            ((ParentActivity) Objects.requireNonNull(getActivity())).showToastResId(stringId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        // Both message overloads go through the toast methods, so they end up in the host's
        // LoadingDialog the same way.
        showToast(message);
    }

    @Override
    public void showMessage(@StringRes int messageResId) {
        showToastResId(messageResId);
    }

    /** PagerFragmentHelper calls this when the page is selected: the page is displayed. */
    public void onSelected() {
        show2();
    }

    /** PagerFragmentHelper calls this when another page is selected: the page is hidden. */
    public void onUnselected() {
        hide();
    }

    @Override
    public void onNetworkLost() {

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onNetworkError() {

    }

    public boolean isToolbarImmersive() {
        return false;
    }

    @Override
    public void onReloadClick() {

    }

    public boolean isLoggedIn() {
        try {
            return ((ParentActivity) Objects.requireNonNull(getActivity())).isLoggedIn();
        } catch (Exception e) {
            // Any failure, such as no host or a host that is not a ParentActivity, is reported as
            // not logged in.
            return false;
        }
    }

    public void requireLogin(Action1<? super ReceiverAddress> successCallback) {
        try {
            ((ParentActivity) Objects.requireNonNull(getActivity())).requireLogin(successCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
