/*
 * Tests a request of type R against an Option, which declares no members.
 */
package com.ixletro.app;

public interface Matcher2<R> {

    public boolean matches(R request, Option option);

    public interface Option {
    }

}
