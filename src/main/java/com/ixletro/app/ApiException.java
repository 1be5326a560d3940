/*
 * An IOException that carries a numeric code with its message; getMessage gives the constructor's
 * message first and the superclass message second to CollectionUtils2.firstNonEmpty.
 */
package com.ixletro.app;

import java.io.IOException;

/**
 * api exception
 */

public class ApiException extends IOException {
    private int code;
    private String message;

    public ApiException() {
    }

    public ApiException(int code, String msg) {
        this.code = code;
        this.message = msg;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return CollectionUtils2.firstNonEmpty(message, super.getMessage());
    }
}
