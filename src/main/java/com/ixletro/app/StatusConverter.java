/*
 * Maps a GeneralRequestLocation onto a Review by position: ip, latitude, longitude, country code,
 * country name, city code and city name go to title, rating, content, score, author, date and
 * reply.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Review;

import javax.inject.Inject;

public class StatusConverter extends BaseConverter<GeneralRequestLocation, Review> {

    @Inject
    StatusConverter() {
    }

    @Override
    public Review convert(GeneralRequestLocation data) {
        if (data == null) return null;
        Review bean = new Review();
        bean.setTitle(data.getIp());
        bean.setRating(data.getLatitude());
        bean.setContent(data.getLongitude());
        bean.setScore(data.getCountryCode());
        bean.setAuthor(data.getCountryName());
        bean.setDate(data.getCityCode());
        bean.setReply(data.getCityName());
        return bean;
    }

}
