/*
 * Five named ad type constants, Banner through Splash, in declaration order.
 */
package com.ixletro.app;

public enum AdType {


    Banner,
    Native,
    Initialized,
    Incentive,
    Splash


}
