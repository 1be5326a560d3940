/*
 * Tracks whether a fragment is currently shown and whether it has been shown before, and turns
 * show2 and hide calls into subclass hooks. show2 calls onFirstDisplay or onReDisplay, then
 * onDisplay, and hide calls onHide. Repeated show2 or hide calls in the same state do nothing.
 */
package com.ixletro.app.common.widget;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixletro.app.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class BaseFragment extends Fragment {
    private boolean viewCreated;
    private AtomicBoolean displayed = new AtomicBoolean(false);
    private AtomicBoolean initialized = new AtomicBoolean(false);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // A click listener makes the root view clickable, so taps on its empty areas are consumed
        // here rather than reaching views behind it.
        view.setOnClickListener(view1 -> onViewClick(view1));
    }

    private static void onViewClick(View view) {
        Logger.logObject("");
    }

    public final void show2() {
        if (displayed.get()) {
            return;
        }
        displayed.set(true);

        if (!initialized.get()) {
            onFirstDisplay();
        } else {
            onReDisplay();
        }
        onDisplay();
    }

    public final void hide() {
        if (!displayed.get()) {
            return;
        }
        displayed.set(false);
        onHide();
    }

    /**
     * Overrides must call super, or initialized stays false and every show2 is treated as a first
     * display.
     */
    protected void onFirstDisplay() {
        initialized.set(true);
    }

    protected void onDisplay() {
        Logger.logDebug("BaseFragment", "onDisplay " + getClass().getSimpleName());
    }

    protected void onReDisplay() {
        Logger.logDebug("BaseFragment", "onReDisplay " + getClass().getSimpleName());
    }

    protected void onHide() {
        Logger.logDebug("BaseFragment", "onHide " + getClass().getSimpleName());
    }

    public boolean isDisplayed() {
        return displayed.get();
    }
}
