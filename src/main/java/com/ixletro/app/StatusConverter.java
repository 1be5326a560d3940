package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Review;

import javax.inject.Inject;

/**
 * Copies title, rating, content, score, author, date and reply onto Review unchanged.
 */
public class StatusConverter extends BaseConverter<GeneralRequestLocation, Review> {

    @Inject
    StatusConverter() {
    }

    @Override
    public Review convert(GeneralRequestLocation data) {
        // Null input returns null.
        if (data == null) return null;
        Review bean = new Review();
        bean.setTitle(data.getTitle());
        bean.setRating(data.getRating());
        bean.setContent(data.getContent());
        bean.setScore(data.getScore());
        bean.setAuthor(data.getAuthor());
        bean.setDate(data.getDate());
        bean.setReply(data.getReply());
        return bean;
    }

}
