/*
 * Maps a NewsEntity to a NewsModel. Scalar fields are copied, image URLs are URL-decoded and given
 * an https scheme, and the nested ads entity is converted by AdsMapper.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.discovery.NewsEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewsMapper extends BaseConverter<NewsEntity, NewsModel> {
    @Inject
    AdsMapper adsMapper;

    @Inject
    NewsMapper(AdsMapper adsMapper) {
        this.adsMapper = adsMapper;
    }

    @Override
    public NewsModel map(NewsEntity from) {
        if (from == null) {
            return null;
        }
        NewsModel to = new NewsModel();
        to.setId(from.getId());
        to.setType(from.getType());
        to.setTitle(from.getTitle());
        to.setDigest(from.getDigest());
        to.setAuthor(from.getAuthor());
        to.setTargetId(from.getTargetId());
        to.setTargetType(from.getTargetType());
        to.setTargetUrl(from.getTargetUrl());
        to.setTargetContent(from.getTargetContent());

        to.setPublishDate(from.getPublishDate());

        // Images are set only when CollectionUtils2.isEmpty reports the entity's list as
        // non-empty; otherwise the model's images are left untouched.
        if (!CollectionUtils2.isEmpty(from.getImages())) {
            List<String> images = new ArrayList<>();

            // Decode each image URL and force it onto https
            for (String image: from.getImages()) {
                try {
                    // If decoding throws UnsupportedEncodingException, the stack trace is printed
                    // and the undecoded string continues on.
                    image = URLDecoder.decode(image, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                if (image.startsWith("http:")) {
                    image = image.replaceFirst("http://", "https://");
                } else if (!image.startsWith("https://")) {
                    image = "https://" + image;
                }

                images.add(image);
            }
            to.setImages(images);
        }

        // A null ads entity gives null ads, because AdsMapper.map returns null for null input.
        to.setAds(adsMapper.map(from.getAds()));


        return to;
    }
}
