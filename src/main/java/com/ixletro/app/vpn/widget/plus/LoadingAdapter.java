/*
 * Maps the three LoadCallback events onto a LoadStateController: start sets the Get load type,
 * success shows the no-more state and failure shows the error state. Each callback does nothing
 * when the wrapped controller is null.
 */
package com.ixletro.app.vpn.widget.plus;

import com.ixletro.app.LoadCallback;
import com.ixletro.app.common.widget.plus.LoadStateController;
import com.ixletro.app.common.widget.plus.LoadType;

public class LoadingAdapter implements LoadCallback {
    public static LoadingAdapter of(LoadStateController target){
        return new LoadingAdapter(target);
    }

    private LoadStateController target;

    LoadingAdapter(LoadStateController target){
        this.target = target;
    }

    @Override
    public void onLoadStart() {
        // The null check lets the adapter be built with a null controller, turning every callback
        // into a no-op.
        if(target!=null){
            target.setLoadType(LoadType.Get);
        }
    }

    @Override
    public void onLoadSuccess() {
        if(target!=null){
            target.showNoMore();
        }
    }

    @Override
    public void onLoadFailed() {
        if(target!=null){
            target.showError();
        }
    }

}
