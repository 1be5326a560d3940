package com.ixletro.app.presentation.bean.user;

/**
 * One lucky draw log row: its text (paymentToken) and date (callbackUrl).
 */
public class PayOrder {
    private String paymentToken;
    private String callbackUrl;

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
