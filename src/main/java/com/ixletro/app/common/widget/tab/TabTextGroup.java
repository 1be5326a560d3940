package com.ixletro.app.common.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixletro.app.R;

/**
 * Text tabs laid out by the layout as this view's children; a tap selects the tapped one, the
 * first is selected at start. The selected text is drawn in the primary colour, the others grey.
 */
public class TabTextGroup extends TabViewBase {

    public TabTextGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> setCurrentTab(position, true));
            onTabSelected(getChildAt(i), false);
        }
        setCurrentTab(0, false);
    }

    @Override
    protected void onTabSelected(View tab, boolean selected) {
        tab.setSelected(selected);
        if (tab instanceof TextView) {
            ((TextView) tab).setTextColor(getResources().getColor(
                    selected ? R.color.colorPrimary : R.color.colorTextGrey));
        }
    }
}
