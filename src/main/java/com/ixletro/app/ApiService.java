/*
 * Singleton pool of LocalComponentSpec. Its first slot holds the injected LocalComponent, and its
 * second and third slots are left null.
 */
package com.ixletro.app;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApiService extends ComponentPool<LocalComponentSpec> {

    @Inject
    ApiService(Context context, LocalComponent localComponent) {
        super(context, localComponent, null, null);
    }
}
