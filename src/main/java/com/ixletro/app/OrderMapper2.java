/*
 * Maps an OrderEntity onto a new ArticleModel by copying eighteen fields unchanged: the order
 * number, plan, price, type, pay type, status, date, purchase details and payment links.
 * OrderListMapper uses it as the item converter.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.OrderEntity;

import javax.inject.Inject;

public class OrderMapper2 extends BaseConverter<OrderEntity, ArticleModel> {

    @Inject
    OrderMapper2() {
    }

    @Override
    public ArticleModel map(OrderEntity input) {
        // Null input yields null rather than an empty ArticleModel.
        if (input == null) {
            return null;
        }
        ArticleModel target = new ArticleModel();
        target.setId(input.getId());// id
        target.setNo(input.getNo());// no
        target.setVipPlanId(input.getVipPlanId());// vipPlanId
        target.setVipPlanName(input.getVipPlanName());// vipPlanName
        target.setPrice(input.getPrice());// price
        // Code fields such as type, payType and status are copied together with their matching
        // value fields; nothing here derives one from the other or checks that they agree.
        target.setType(input.getType());// type
        target.setTypeValue(input.getTypeValue());// typeValue
        target.setPayType(input.getPayType());// payType
        target.setPayTypeValue(input.getPayTypeValue());// payTypeValue
        target.setStatus(input.getStatus());// status
        target.setStatusValue(input.getStatusValue());// statusValue
        target.setDate(input.getDate());// date
        target.setPurchaseId(input.getPurchaseId());// purchaseId
        target.setPurchaseNo(input.getPurchaseNo());// purchaseNo
        target.setPurchasePrice(input.getPurchasePrice());// purchasePrice
        target.setPayUrl(input.getPayUrl());// payUrl
        target.setPayPath(input.getPayPath());// payPath
        target.setQrCode(input.getQrCode());// qrCode
        return target;
    }


}
