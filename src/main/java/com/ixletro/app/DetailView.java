/*
 * Adds showDetail for a TrafficPlanResult; inherited calls keep default bodies.
 */
package com.ixletro.app;

public interface DetailView extends BaseView{

    void showDetail(TrafficPlanResult result);

}
