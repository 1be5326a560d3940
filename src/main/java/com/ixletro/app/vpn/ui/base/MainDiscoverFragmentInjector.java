/*
 * Supplies a MainDiscoverFragment with four presenters: banner, task list, coin reward and request
 * code. Each is assigned straight into its field with no check, so null is stored as given and the
 * calls can come in any order.
 */
package com.ixletro.app.vpn.ui.base;

import com.ixletro.app.CoinsRewardPresenter;
import com.ixletro.app.GeneralBannerPresenter;
import com.ixletro.app.RequestCodePresenter;
import com.ixletro.app.TaskListPresenter;

public final class MainDiscoverFragmentInjector {
    public static void injectDiscoverPresenter(MainDiscoverFragment mainDiscoverFragment, GeneralBannerPresenter generalBannerPresenter) {
        mainDiscoverFragment.bannerPresenter = generalBannerPresenter;
    }

    public static void injectDiscoverFeedProvider(MainDiscoverFragment mainDiscoverFragment, TaskListPresenter taskListPresenter) {
        mainDiscoverFragment.taskPresenter = taskListPresenter;
    }

    /**
     * MainActivityInjector also injects this CoinsRewardPresenter type, into
     * MainActivity.rewardPresenter.
     */
    public static void injectDiscoverProvider(MainDiscoverFragment mainDiscoverFragment, CoinsRewardPresenter coinsRewardPresenter) {
        mainDiscoverFragment.rewardPresenter = coinsRewardPresenter;
    }

    public static void injectDiscoverHelper(MainDiscoverFragment mainDiscoverFragment, RequestCodePresenter requestCodePresenter) {
        mainDiscoverFragment.codePresenter = requestCodePresenter;
    }
}
