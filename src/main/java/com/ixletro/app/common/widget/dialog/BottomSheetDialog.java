/*
 * Extends the Material bottom sheet dialog so the sheet always opens fully. It requests the
 * expanded state when shown, and it jumps to expanded as soon as the user starts a drag, as long
 * as preventAutoExpand is false. On start, the peek height is set to the content's natural
 * measured height. setContentView must run before show and onStart: until then behavior and
 * contentView are null, so show skips the state request and updatePeekHeight returns early.
 */
package com.ixletro.app.common.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    private BottomSheetBehavior behavior;
    private boolean preventAutoExpand = false;
    private View contentView;


    public BottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public BottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // The layout is inflated with no parent and then passed to the View overload, so the drag
        // callback is installed for layout ids too.
        setContentView(View.inflate(getContext(), layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        contentView = view;

        // After super.setContentView the view sits inside the sheet container that carries the
        // BottomSheetBehavior. BottomSheetBehavior.from throws IllegalArgumentException if that
        // parent has no such behavior.
        behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any drag turns straight into STATE_EXPANDED. The user therefore cannot drag the
                // sheet to a lower position while preventAutoExpand is false.
                if (newState == BottomSheetBehavior.STATE_DRAGGING && !preventAutoExpand) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. The peek height is recomputed from the current content each time
        // the dialog comes up.
        updatePeekHeight();
    }

    @Override
    public void show() {
        // Null until setContentView has run. A dialog shown with no content gets no state request.
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void updatePeekHeight() {
        if (contentView == null) {
            return;
        }
        // This local shadows the field. It looks the behavior up again from the content's parent.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
        // MeasureSpec 0 is UNSPECIFIED, so this gives the content's own wanted height, independent
        // of the window size; that height goes to behavior.setPeekHeight.
        contentView.measure(0, 0);
        behavior.setPeekHeight(contentView.getMeasuredHeight());
    }
}
