package com.ixletro.app.presentation.bean.user;

/**
 * An order as the purchase, order-list and traffic-plan screens read it (FullProfileMapper fills it): order no (versionName), id (versionCode), pay type (timeout), status (cacheDays, 2 = paid), plan (updateUrl), price (shareUrl), kind (serviceTel), date (agreementUrl), status text (privacyUrl), pay type text (termsUrl), store purchase no (channel), store product id (updateMessage), pay page (fullUrl), pay path (baseHost), QR code; helpUrl has no source in an order.
 */
public class ServerConfig2 {
    private String versionName;
    private int versionCode;
    private int timeout;
    private int cacheDays;
    private String updateUrl;
    private String shareUrl;
    private String helpUrl;
    private String serviceTel;
    private String agreementUrl;
    private String privacyUrl;
    private String termsUrl;
    private String channel;
    private String updateMessage;
    private String fullUrl;
    private String baseHost;
    private String qrCode;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getCacheDays() {
        return cacheDays;
    }

    public void setCacheDays(int cacheDays) {
        this.cacheDays = cacheDays;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getBaseHost() {
        return baseHost;
    }

    public void setBaseHost(String baseHost) {
        this.baseHost = baseHost;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Some screens read the id, the price and the store product id under these names.
     */
    public int getId() {
        return versionCode;
    }

    public String getPrice() {
        return shareUrl;
    }

    public String getPurchaseId() {
        return updateMessage;
    }
}
