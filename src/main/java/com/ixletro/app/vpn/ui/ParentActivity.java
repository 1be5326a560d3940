/*
 * Base activity that the other screens extend. On creation it paints the window background and
 * posts onInitView to the decor view, so subclass setup runs after every onCreate in the chain has
 * returned. Around that it tracks analytics view start and end, and it registers a receiver for
 * "action.network_repair" that onDestroy unregisters. setContentView finds the custom toolbar and
 * wires its title and back button. A lazily created LoadingDialog backs the toast and loading
 * methods, and a lazily created LoginChecker backs the login methods. Subclasses tune the
 * immersive, light status bar and back navigation behaviour through overridable boolean hooks.
 */
package com.ixletro.app.vpn.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.gyf.immersionbar.ImmersionBar;
import rx.functions.Action1;
import com.ixletro.app.AppComponent2;
import com.ixletro.app.R;
import com.ixletro.app.BaseView;
import com.ixletro.app.DeviceInfo;
import com.ixletro.app.GoogleAuthHelper;
import com.ixletro.app.Logger;
import com.ixletro.app.StateView;
import com.ixletro.app.common.widget.BaseActivity;
import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.presentation.bean.user.ReceiverAddress;
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker;
import com.ixletro.app.vpn.ParentApplications;
import com.ixletro.app.vpn.utils.AnalyticsConstants;
import com.ixletro.app.vpn.utils.LoginChecker;
import com.ixletro.app.vpn.widget.CustomToolbar;
import com.ixletro.app.vpn.widget.dialog.NetworkRepairDialog;

public class ParentActivity extends BaseActivity implements BaseView, StateView {
    private CustomToolbar toolbar2;
    /**
     * Last title seen by onTitleChanged, kept so that a title set before the layout exists can be
     * applied once setContentView finds the toolbar.
     */
    private String title;
    /**
     * Created on first use by getMessageHelper and released in onDestroy only if it was ever
     * created.
     */
    private LoadingDialog messageHelper;
    /**
     * Created on first use by getLoginChecker, bound to this activity.
     */
    private LoginChecker loginChecker;

    private NetworkRepairReceiver networkRepairReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View decor = window.getDecorView();
        decor.setBackgroundResource(R.color.colorWindowBackground);
        // The posted block runs after onCreate of this class and all subclasses has finished, so
        // subclass fields such as a recycler view or list delegate are already set when onInitView
        // runs.
        decor.post(() -> {
            // isDestroyed exists only from API 17, so older devices can check isFinishing alone
            // before initialising.
            if (DeviceInfo.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!isDestroyed() && !isFinishing()) {
                    onInitView(savedInstanceState);
                }
            } else if (!isFinishing()) {
                onInitView(savedInstanceState);
            }
            // View start is tracked even when onInitView was skipped because the activity was
            // already finishing.
            AnalyticsTracker.getInstance().trackViewStart(AnalyticsConstants.getPageName(this));
        });
        applyImmersionBar();
        applyStatusBarLightTheme();

        // 注册网络修复广播接收器
        try {
            networkRepairReceiver = new NetworkRepairReceiver();
            // A registration failure is only printed, and the matching unregister in onDestroy is
            // wrapped the same way, so neither failure stops the activity.
            registerReceiver(networkRepairReceiver, new IntentFilter("action.network_repair"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnalyticsTracker.getInstance().trackViewEnd(AnalyticsConstants.getPageName(this));

        // 注销网络修复广播接收器
        try {
            unregisterReceiver(networkRepairReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 关闭网络修复对话框
        if (networkRepairDialog != null && networkRepairDialog.isShowing()) {
            networkRepairDialog.dismiss();
            networkRepairDialog = null;
        }

        if (messageHelper != null) {
            messageHelper.release();
        }
    }

    /**
     * Hook for subclasses, called once from the posted block in onCreate and only while the
     * activity is not finishing (or destroyed, from API 17).
     */
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View v = findViewById(R.id.toolbarCustom);
        // Any view with this id that is not a CustomToolbar, or no view at all, leaves toolbar2
        // null, and every toolbar update below then does nothing.
        toolbar2 = v instanceof CustomToolbar ? (CustomToolbar) v : null;

        if (toolbar2 != null) {
            if (!TextUtils.isEmpty(title)) {
                toolbar2.setTitle(title);
            }

            // A toolbar back tap goes through onNavigationClick, which finishes only when
            // isNavigateBackEnabled returns true.
            toolbar2.setOnNavigateBackClickListener(this::onNavigationClick);
        }
        // The immersive toolbar flag is applied here rather than in onCreate because the toolbar
        // exists only after the layout is set.
        applyImmersiveToolbar();
    }

    private void onNavigationClick(View v) {
        if (isNavigateBackEnabled())
            finish();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        this.title = title.toString();
        if (toolbar2 != null) {
            toolbar2.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (toolbar2 != null) {
            toolbar2.setTitle(getString(titleId));
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        super.setToolbarTitle(title);
        if (toolbar2 != null) {
            toolbar2.setTitle(title);
        }
    }

    protected boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    protected void applyImmersionBar() {
        if (isImmersiveEnabled() && isLollipopOrLater()) {
            // Runs only when a subclass enables immersion and the device is Lollipop or newer.
            ImmersionBar.with(this).init();
        }
    }

    protected void applyImmersiveToolbar() {
        if (isImmersiveEnabled() && isLollipopOrLater()) {
            if (toolbar2 != null) {
                toolbar2.setImmerse(true);
            }
        }
    }

    protected boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    protected void applyStatusBarLightTheme() {
        // On M and newer, the light status bar flag is ORed into the existing flags so other
        // system UI flags survive. Older versions cannot draw dark status icons, so the bar is
        // painted with colorStatusBarLight instead.
        if (isToolbarImmersive()) {
            if (isMarshmallowOrLater()) {
                Logger.logObject("启用StatusBar Light主题");
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View
                        .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                setStatusBarColor2(getStatusBarLightColor());
            }
        }
    }


    protected void setStatusBarColor2(@ColorInt int color) {
        // Below Lollipop the call is skipped, so the status bar keeps the system colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(color);
    }

    /**
     * Static, so one resolved colour is shared by every activity instance. 0 means "not loaded
     * yet", so a resource resolving to 0 is read again on each call.
     */
    private static int cachedStatusBarLightColor;

    protected int getStatusBarLightColor() {
        if (cachedStatusBarLightColor == 0)
            cachedStatusBarLightColor = getResources().getColor(R.color.colorStatusBarLight);
        return cachedStatusBarLightColor;
    }

    private NetworkRepairDialog networkRepairDialog;

    private static class NetworkRepairReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

    protected CustomToolbar getToolbar() {
        return toolbar2;
    }

    protected boolean isImmersiveEnabled() {
        return false;
    }

    protected boolean isToolbarImmersive() {
        return false;
    }

    protected boolean isNavigateBackEnabled() {
        return true;
    }

    public ParentActivity getSelf2() {
        return this;
    }

    /**
     * The activity as its own context (screens and this class name it so).
     */
    public ParentActivity getContext() {
        return this;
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

    @Override
    public void onReloadClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK is taken as a completed login, and LoginChecker is told
        // to release whatever requireLogin queued.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            onLoginResult();
        }
    }

    public AppComponent2 getAppComponent() {
        // Requires the Application object to be a ParentApplications; any other application class
        // throws ClassCastException here.
        return ((ParentApplications) getApplication()).getAppComponent();
    }

    public boolean isLoggedIn() {
        return getLoginChecker().isLoggedIn();
    }

    public void requireLogin(Action1<? super ReceiverAddress> action) {
        // The action is handed to LoginChecker's user-info subscription; onLoginResult later calls
        // notifyLoggedIn on the same checker.
        getLoginChecker().subscribeUserInfo(action);
    }

    /**
     * 处理需要登录之后的操作
     */
    public void onLoginResult() {
        getLoginChecker().notifyLoggedIn();
    }

    protected void clearUserData() {
        // Signs out of the local user store and then the Google account, both for this activity's
        // context.
        UserManager.obtainInstance().signOut();
        GoogleAuthHelper.getInstance().signOut(getContext());
    }

    protected LoginChecker getLoginChecker() {
        if (loginChecker == null)
            loginChecker = new LoginChecker(getContext());
        return loginChecker;
    }

    protected void log(String message) {
        Logger.logDebug(message);
    }

    public void showMessage(String message) {
        getMessageHelper().showToast(message);
    }

    public void showMessageRes(@StringRes int messageResId) {
        getMessageHelper().showToastRes(messageResId);
    }

    @Override
    public void showMessage(@StringRes int messageResId) {
        showMessageRes(messageResId);
    }

    /**
     * Whether list rows hide their VIP tag; no screen hides it.
     */
    public boolean isVipTagHidden() {
        return false;
    }

    @Override
    public void showError(int code) {
        // Errors are shown as a loading state carrying the code, not as a toast.
        getMessageHelper().showLoadingState(code);
    }

    public void hideLoading() {
        // Unlike hideLoading2, which dismisses the dialog, this switches the helper to its
        // post-loading state.
        getMessageHelper().showPostLoading();
    }

    @Override
    public void hideLoading2() {
        getMessageHelper().dismissLoading();
    }

    @Override
    public void showToast(String text) {
        showMessage(text);
    }

    @Override
    public void showToastResId(@StringRes int stringId) {
        showMessageRes(stringId);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Every activity started for a result slides in from the right while this one stays still.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_no_slide);
    }

    public void startActivityWithoutAnim(Intent intent) {
        super.startActivity(intent);
        // 去除跳转动画
        overridePendingTransition(R.anim.anim_no_slide, R.anim.anim_no_slide);
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish so that it replaces the default exit animation
        // with a slide out to the right.
        overridePendingTransition(R.anim.anim_no_slide, R.anim.anim_slide_out_right);
    }

    protected LoadingDialog getMessageHelper() {
        if (messageHelper == null) {
            messageHelper = new LoadingDialog(this);
        }
        return messageHelper;
    }

}
