/*
 * Supplies LoopAdapter with the layout to inflate for every item and the holder that wraps each
 * inflated view.
 */
package com.ixletro.app;

import android.view.View;

public interface ViewHolderFactory {

    int getLayoutId();

    BaseViewHolder createViewHolder(View itemView);

}
