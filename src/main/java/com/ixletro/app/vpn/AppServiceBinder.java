/*
 * Hands the traffic update presenter to the application by writing its field directly; no other
 * member is set.
 */
package com.ixletro.app.vpn;

import com.ixletro.app.UpdatePresenter;

/**
 * Injects members into {@link MergeApplication}.
 */
public final class AppServiceBinder {

    public static void injectTrafficUpdatePresenter(MergeApplication application, UpdatePresenter updatePresenter) {
        application.trafficUpdatePresenter = updatePresenter;
    }

}
