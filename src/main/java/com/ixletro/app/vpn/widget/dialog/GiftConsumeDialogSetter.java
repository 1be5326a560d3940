/*
 * Assigns the given GiftConsumePresenter directly to the presenter field of a GiftConsumeDialog.
 */
package com.ixletro.app.vpn.widget.dialog;

import com.ixletro.app.GiftConsumePresenter;

public final class GiftConsumeDialogSetter {
    public static void injectPresenter(GiftConsumeDialog instance, GiftConsumePresenter presenter) {
        instance.presenter = presenter;
    }
}
