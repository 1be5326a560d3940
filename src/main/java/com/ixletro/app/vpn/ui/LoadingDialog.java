/*
 * Shows short toasts and one lazily built, full-screen loading dialog for an activity, switching
 * the dialog between a page view and a post view. The public show and dismiss methods move UI work
 * to the main thread with observeOn. The dialog itself is built on the calling thread, because
 * getOrCreateDialog runs before observeOn. Each new toast cancels the one before it.
 */
package com.ixletro.app.vpn.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixletro.app.DeviceInfo;
import com.ixletro.app.R;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LoadingDialog {
    private Activity activity;
    /**
     * volatile so that the double-checked creation in getOrCreateDialog publishes a fully built
     * dialog to other threads.
     */
    private volatile AlertDialog dialog;

    private View loadingView;
    private View loadingPageView;
    private View loadingPostView;

    /**
     * The last toast shown, kept so the next one can cancel it instead of queueing behind it.
     */
    private Toast toast;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public void showToast(String msg) {
        Observable.just(msg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::displayToast);

    }

    private void displayToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToastRes(int resId) {
        Observable.just(resId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::displayToastRes);
    }

    private void displayToastRes(Integer id) {
        if (toast != null) {
            toast.cancel();
        }
        // The Integer unboxes to the resource-id overload of makeText.
        toast = Toast.makeText(activity, id, Toast.LENGTH_SHORT);
        toast.show();
    }

    public synchronized void showLoadingState(int state) {
        // A dialog that is already showing is filtered out, so the state is applied only when
        // opening: showLoadingState(0) and then showLoadingState(1) while visible leaves the page
        // view showing. Errors are printed, not thrown.
        Observable.just(getOrCreateDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(LoadingDialog::isDialogHidden)
                .map(dialog -> applyLoadingState(state, dialog))
                .subscribe(AlertDialog::show, Throwable::printStackTrace);
    }

    private static Boolean isDialogHidden(AlertDialog dialog) {
        return !dialog.isShowing();
    }

    private AlertDialog applyLoadingState(int state, AlertDialog dialog) {
        // 0 shows the page view and 1 the post view; any other value keeps the visibilities left
        // by the last call or by the layout.
        switch (state) {
            case 0:
                loadingPageView.setVisibility(View.VISIBLE);
                loadingPostView.setVisibility(View.GONE);
                break;
            case 1:
                loadingPageView.setVisibility(View.GONE);
                loadingPostView.setVisibility(View.VISIBLE);
                break;
            default:
        }

        return dialog;
    }

    public synchronized void showPostLoading() {
        showLoadingState(1);
    }

    public synchronized void dismissLoading() {
        // Builds the dialog if needed, then dismisses it on the main thread even if it is not
        // showing.
        Observable.just(getOrCreateDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Dialog::dismiss, Throwable::printStackTrace);
    }

    /** Dismisses a showing dialog at once, for the activity's onDestroy. */
    public void release() {
        // Runs directly on the calling thread and does nothing if the dialog was never built.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The three view fields are set only here; applyLoadingState and fitLoadingView can rely on
     * them because they only receive dialogs returned by this method.
     */
    private synchronized AlertDialog getOrCreateDialog() {
        if (dialog == null) {
            synchronized (AlertDialog.class) {
                if (dialog == null) {
                    View view = View.inflate(activity, R.layout.plus_page_loading, null);
                    loadingView = view.findViewById(R.id.loading_view);
                    loadingPageView = view.findViewById(R.id.loadingPage);
                    loadingPostView = view.findViewById(R.id.loadingPost);

                    dialog = new AlertDialog.Builder(activity, R.style.APP_Dialog_Loading)
                            .setView(view)
                            .create();
                    // Touches outside do not dismiss the dialog, and the cancelable flag is left
                    // at its default.
                    dialog.setCanceledOnTouchOutside(false);
                    // On each show the loading view is resized to the full screen width and height
                    // from DeviceInfo.
                    dialog.setOnShowListener(this::fitLoadingView);
                }
            }
        }
        return dialog;
    }

    private void fitLoadingView(DialogInterface dialog) {
        ViewGroup.LayoutParams lp = loadingView.getLayoutParams();
        lp.width = DeviceInfo.getScreenWidth();
        lp.height = DeviceInfo.getScreenHeight();
        loadingView.setLayoutParams(lp);
    }
}
