/*
 * Activity that sets a layout holding a PlusDefaultRecyclerView in onCreate and keeps a reference
 * to it for list subclasses.
 */
package com.ixletro.app.vpn.ui;

import android.os.Bundle;

import com.ixletro.app.R;
import com.ixletro.app.vpn.widget.plus.PlusDefaultRecyclerView;

public class ParentPlusRecyclerActivity extends ParentActivity {
    protected PlusDefaultRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This setContentView is ParentActivity's override, so toolbar lookup happens too. A
        // layout from getLayoutResId must contain R.id.recycler, or recyclerView stays null.
        setContentView(getLayoutResId());
        recyclerView = findViewById(R.id.recycler);
    }

    protected int getLayoutResId() {
        return R.layout.activity_plus_recycler;
    }
}
