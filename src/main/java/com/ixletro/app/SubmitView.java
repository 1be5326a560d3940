/*
 * Adds onSubmit, the one method implementers must supply over BaseView.
 */
package com.ixletro.app;

public interface SubmitView extends BaseView{

    void onSubmit();

}
