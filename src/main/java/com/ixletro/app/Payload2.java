package com.ixletro.app;

import com.google.android.datatransport.Priority;

/**
 * An event handed to a Call: its payload, its priority and its optional code.
 */
public abstract class Payload2<T> {

    public abstract T getBytes();

    public abstract Priority getPriority();

    public abstract Integer getEncoding();
}
