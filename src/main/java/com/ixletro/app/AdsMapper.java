/*
 * Converts an AdsEntity into a new AdsModel by copying id, title, digest, uri, video and images
 * one field at a time.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.discovery.AdsEntity;

import javax.inject.Inject;

public class AdsMapper extends BaseConverter<AdsEntity, AdsModel> {
    @Inject
    AdsMapper() {
    }

    @Override
    public AdsModel map(AdsEntity from) {
        // A null entity yields null instead of an empty model.
        if (from == null) {
            return null;
        }
        AdsModel to = new AdsModel();
        to.setId(from.getId());
        to.setTitle(from.getTitle());
        to.setDigest(from.getDigest());
        to.setUri(from.getUri());
        to.setVideo(from.getVideo());
        to.setImages(from.getImages());
        return to;
    }
}
