/*
 * Empty marker interface; ComponentPool, CacheHolder and DualComponent are all tied to it through
 * bounds or implementation.
 */
package com.ixletro.app;

public interface Component2 {

}
