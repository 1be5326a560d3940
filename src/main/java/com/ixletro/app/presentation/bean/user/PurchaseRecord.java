package com.ixletro.app.presentation.bean.user;

/**
 * A daily coin task as the discover page lists it: kind (status), title (goodsImage), description (tradeNo), button text (payTime) and daily target (totalFee).
 */
public class PurchaseRecord {
    private int status;
    private String goodsImage;
    private String tradeNo;
    private String payTime;
    private int totalFee;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }
}
