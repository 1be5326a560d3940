/*
 * Singleton pool of AppInfoContract. The presenter is slot one, the repository slot two, and the
 * third slot is null.
 */
package com.ixletro.app;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FeedDataSource extends ComponentPool<AppInfoContract> {

    @Inject
    FeedDataSource(Context context, AppInfoPresenter presenter, AppInfoRepository repository) {
        super(context, presenter, repository, null);
    }

}
