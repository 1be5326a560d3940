package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.ServerConfig2;

import javax.inject.Inject;

/**
 * Maps an order to what the screens read (ServerConfig2): no as versionName, id as versionCode,
 * pay type as timeout, status as cacheDays, plan name as updateUrl, price as shareUrl, kind as
 * serviceTel, date as agreementUrl, status text as privacyUrl, pay type text as termsUrl, store
 * purchase no as channel, store product id as updateMessage, pay page as fullUrl, pay path as
 * baseHost, and the QR code.
 */
public class FullProfileMapper extends BaseConverter<ArticleModel, ServerConfig2> {
    @Inject
    FullProfileMapper() {
    }

    @Override
    public ServerConfig2 map(ArticleModel from) {
        if (from == null) {
            return null;
        }
        ServerConfig2 to = new ServerConfig2();
        to.setVersionName(from.getNo());
        to.setVersionCode(from.getId());
        to.setTimeout(from.getPayType());
        to.setCacheDays(from.getStatus());
        to.setUpdateUrl(from.getVipPlanName());
        to.setShareUrl(from.getPrice());
        to.setServiceTel(from.getTypeValue());
        to.setAgreementUrl(from.getDate());
        to.setPrivacyUrl(from.getStatusValue());
        to.setTermsUrl(from.getPayTypeValue());
        to.setChannel(from.getPurchaseNo());
        to.setUpdateMessage(from.getPurchaseId());
        to.setFullUrl(from.getPayUrl());
        to.setBaseHost(from.getPayPath());
        to.setQrCode(from.getQrCode());
        return to;
    }
}
