/*
 * Single shared ErrorListener: getInstance returns it, and onError passes every exception to
 * RequestAdapter.ignore.
 */
package com.ixletro.app;

final class ErrorHandler implements ErrorListener {

    private static final ErrorHandler INSTANCE = new ErrorHandler();

    private ErrorHandler() {
    }

    public static ErrorListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onError(Exception e) {
        RequestAdapter.ignore(e);
    }

}
