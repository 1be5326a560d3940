/*
 * Fragment that inflates the plus recycler layout and keeps its recycler view, which it finds in
 * onViewCreated, for list subclasses.
 */
package com.ixletro.app.vpn.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixletro.app.R;
import com.ixletro.app.vpn.widget.plus.PlusDefaultRecyclerView;

public class ParentPlusRecyclerFragment extends ParentFragment {
    protected PlusDefaultRecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container; the fragment manager adds
        // it.
        return inflater.inflate(R.layout.fragment_plus_recycler, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Filled only once the view exists, so recyclerView is null before onViewCreated.
        recyclerView = view.findViewById(R.id.plus_recycler_view);
    }
}
