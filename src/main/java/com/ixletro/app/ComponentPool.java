/*
 * Base pool that stores a Context and up to three components of one type D, all set once at
 * construction. Subclasses pass null for slots they do not use. Only the first two slots can be
 * read, through getFirst and getSecond.
 */
package com.ixletro.app;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ComponentPool<D extends Component2> {

    private D first;
    private D second;
    private D third;
    private Context context;

    @Inject
    protected ComponentPool(Context context, D first, D second, D third) {
        this.context = context;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public D getFirst() {
        return first;
    }

    public D getSecond() {
        return second;
    }
}
