package com.ixletro.app.data.entity;

/**
 * Body of the server's action replies: code, message and a result string.
 */
public class ResponseEntity {

    private int code;
    private String message;
    private String result;

    /**
     * A reply that stands for success where no call is made.
     */
    public static ResponseEntity success() {
        ResponseEntity entity = new ResponseEntity();
        entity.setCode(0);
        entity.setMessage("success");
        return entity;
    }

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
