/*
 * Seven screen identifiers, Connect through Splash, in declaration order.
 */
package com.ixletro.app;

public enum ScreenType {
    Connect,
    ConnectTest,
    Discover,
    Lines,
    Sign,
    Daily,
    Splash


}
