/*
 * Wires an optional toolbar in as the action bar, swaps fragments synchronously, and records
 * tagged fragments by container and position as they attach. Within this class the toolbar field
 * is set only in setContentView, so setToolbarTitle does nothing before that call. The fragment
 * registry is built lazily in onAttachFragment and dropped in onDestroy.
 */
package com.ixletro.app.common.widget;

import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixletro.app.CollectionUtils2;
import com.ixletro.app.R;

public class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    private SparseIntArray fragmentCounts;
    private SparseArray<SparseArray<BaseFragment>> fragmentMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fragmentMap != null) {
            fragmentMap.clear();
            fragmentMap = null;
        }
        if (fragmentCounts != null) {
            fragmentCounts.clear();
            fragmentCounts = null;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only a Toolbar with this id is taken; if none is found, any toolbar from an earlier call
        // is kept.
        if (findViewById(R.id.toolbar) instanceof Toolbar) {
            toolbar = findViewById(R.id.toolbar);
        }
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The navigation button finishes the activity unless a subclass overrides
            // createNavigationListener.
            toolbar.setNavigationOnClickListener(createNavigationListener());
        }
    }

    private void onNavigationClick(View view) {
        finish();
    }

    protected View.OnClickListener createNavigationListener() {
        return view -> onNavigationClick(view);
    }

    protected void setToolbarTitle(String title) {
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle(title);
        getSupportActionBar().setTitle(title);
    }

    protected void replaceFragment(int resId, BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(resId, fragment);
        // commitNow applies the replacement synchronously, so the fragment is attached before
        // onDisplay runs. onDisplay is called directly rather than through show2, so the
        // fragment's displayed flag does not change.
        ft.commitNow();
        fragment.onDisplay();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (!(fragment instanceof BaseFragment)) {
            return;
        }
        checkFragment(fragment);
    }

    // Fragments tagged "containerId:index" are remembered per container.
    private void checkFragment(Fragment fragment) {
        if (fragment.getTag() == null) {
            return;
        }
        String[] tagArray = fragment.getTag().split(":");
        if (tagArray.length <= 1) {
            return;
        }
        // A tag "5:2" is stored under container 5, position 2; tags without a colon, or with a
        // container id that is not positive, are ignored.
        int resId = CollectionUtils2.toInt(tagArray[0]);
        if (resId <= 0) {
            return;
        }
        int index = CollectionUtils2.toInt(tagArray[1]);
        if (fragmentMap == null) {
            fragmentMap = new SparseArray<>();
        }
        SparseArray<BaseFragment> array = fragmentMap.get(resId);
        if (fragmentMap.get(resId) == null) {
            array = new SparseArray<>();
            fragmentMap.put(resId, array);
        }
        // The first fragment attached for a position is kept, and later ones with the same tag do
        // not replace it.
        if (array.get(index) == null) {
            array.put(index, (BaseFragment) fragment);
        }
    }

    public boolean isRtl() {
        return getWindow().getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    protected BaseActivity getSelf() {
        return this;
    }
}
