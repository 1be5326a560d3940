/*
 * Hands a TrafficManagerActivity its TrafficPresenter by writing it into the presenter field, with
 * no check.
 */
package com.ixletro.app.vpn.ui.connect;

import com.ixletro.app.TrafficPresenter;

public final class TrafficManagerActivityInjector {
    public static void injectTrafficManagerStats(TrafficManagerActivity trafficManagerActivity, TrafficPresenter trafficPresenter) {
        trafficManagerActivity.presenter = trafficPresenter;
    }
}
