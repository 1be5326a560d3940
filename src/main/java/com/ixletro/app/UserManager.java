/*
 * Singleton ComponentPool over UserContract2, built from a context, a repository and a presenter,
 * with null as the last argument.
 */
package com.ixletro.app;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserManager extends ComponentPool<UserContract2> {

    @Inject
    UserManager(Context context, UserRepository2 repository, UserPresenter listener) {
        super(context, repository, listener, null);
    }

}
