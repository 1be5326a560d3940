/*
 * Adds onConfirm and onCancel; every inherited BaseView call has a default body.
 */
package com.ixletro.app;

public interface ActionView extends BaseView {

    void onConfirm();

    void onCancel();

}
