/*
 * Carries an int code beside a message and a result string; the class itself gives no meaning to
 * any code value.
 */
package com.ixletro.app;

/**
 * Mapped result of an action call (from ResponseEntity by ResponseConverter).
 */
public class ApiResponse {

    private int code;
    private String message;
    /**
     * Kept as a single String; no parsing happens here.
     */
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
