/*
 * Turns integer progress callbacks into calls on a LoadStateController. Status codes 4, 5, 2 and 3
 * pick the loading, error, empty and no-more states. Type codes 1 to 3 pick the Get, Refresh and
 * More load types. Instances come only from the static factory, which wraps the given controller.
 */
package com.ixletro.app.vpn.widget.plus;

import com.ixletro.app.ProgressListener;
import com.ixletro.app.common.widget.plus.LoadStateController;
import com.ixletro.app.common.widget.plus.LoadType;

public class ActionDispatcher implements ProgressListener {

    public static ActionDispatcher of(LoadStateController target){
        return new ActionDispatcher(target);
    }

    private LoadStateController target;

    private ActionDispatcher(LoadStateController target) {
        this.target = target;
    }

    @Override
    public void onStatusChanged(int action) {
        // A status code other than these four is ignored, so the controller keeps whatever state
        // it is already showing.
        switch (action) {
            case 4:
                target.showLoading();
                break;
            case 5:
                target.showError();
                break;
            case 2:
                target.showEmpty();
                break;
            case 3:
                target.showNoMore();
                break;
        }
    }

    @Override
    public void onTypeChanged(int type) {
        // A type other than 1, 2 or 3, for example 0, matches no case and leaves loadType null,
        // and that null is still passed to setLoadType.
        LoadType loadType = null;
        switch (type){
            case 1:
                loadType = LoadType.Get;
                break;
            case 2:
                loadType = LoadType.Refresh;
                break;
            case 3:
                loadType = LoadType.More;
                break;
        }
        target.setLoadType(loadType);
    }
}
