/*
 * A mutable holder for an order's fields, each reached through a plain getter and setter with no
 * validation and no derived values. Several facts come as a numeric code paired with a text label
 * (type, pay type and status). Each half of a pair is set on its own, so callers must not assume
 * the two agree. Money amounts are strings, so any arithmetic needs the caller to parse them
 * first.
 */
package com.ixletro.app.data.entity.user;

/**
 * An order as the server sends it (VIP and traffic plan orders).
 */
public class OrderEntity {

    private int id;
    /**
     * The order number is text, separate from the int id; the two are never linked here.
     */
    private String no;
    private int vipPlanId;
    private String vipPlanName;
    /**
     * A string, not a number; a value such as "9.99" must be parsed before any sum or comparison.
     */
    private String price;
    private int type;
    private String typeValue;
    private int payType;
    private String payTypeValue;
    /**
     * status and statusValue are independent fields, so updating one leaves the other as it was.
     */
    private int status;
    private String statusValue;
    private String date;
    /**
     * The purchase fields echo the id, number and price trio but are all strings, and each starts
     * null when unset.
     */
    private String purchaseId;
    private String purchaseNo;
    private String purchasePrice;
    /**
     * payUrl, payPath and qrCode are three independent strings, and any of them may be null, so
     * check each one before use.
     */
    private String payUrl;
    private String payPath;
    private String qrCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getVipPlanId() {
        return vipPlanId;
    }

    public void setVipPlanId(int vipPlanId) {
        this.vipPlanId = vipPlanId;
    }

    public String getVipPlanName() {
        return vipPlanName;
    }

    public void setVipPlanName(String vipPlanName) {
        this.vipPlanName = vipPlanName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTypeValue() {
        return payTypeValue;
    }

    public void setPayTypeValue(String payTypeValue) {
        this.payTypeValue = payTypeValue;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getPurchaseNo() {
        return purchaseNo;
    }

    public void setPurchaseNo(String purchaseNo) {
        this.purchaseNo = purchaseNo;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPayPath() {
        return payPath;
    }

    public void setPayPath(String payPath) {
        this.payPath = payPath;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
