/*
 * An AlertDialog whose negative and neutral buttons are recolored with the app's grey text colors
 * each time it is shown. The Builder defaults to the message dialog style. Its create returns a
 * plain AlertDialog, not a MessageDialog, so it applies the same recoloring through an
 * OnShowListener.
 */
package com.ixletro.app.common.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ixletro.app.R;

public class MessageDialog extends AlertDialog {
    protected MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        // The buttons are created during show, so the recoloring must come after super.show.
        super.show();

        getButton(BUTTON_NEGATIVE).setTextColor(
                getContext().getResources().getColor(R.color.colorTextGreyLight));
        getButton(BUTTON_NEUTRAL).setTextColor(
                getContext().getResources().getColor(R.color.colorTextGrey));
    }

    public static class Builder extends AlertDialog.Builder {

        public Builder(@NonNull Context context) {
            super(context, R.style.Joy_Widget_Dialog_Message);
        }

        public Builder(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        @NonNull
        @Override
        public AlertDialog create() {
            // The OnShowListener replaces any listener set before create. It runs on every show,
            // not just the first.
            final AlertDialog dialog = super.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    dialog.getButton(BUTTON_NEGATIVE).setTextColor(
                            dialog.getContext().getResources().getColor(R.color.colorTextGreyLight));
                    dialog.getButton(BUTTON_NEUTRAL).setTextColor(
                            dialog.getContext().getResources().getColor(R.color.colorTextGrey));
                }
            });
            return dialog;
        }
    }
}
