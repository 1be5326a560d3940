/*
 * Plain data holder for one ad attached to a news item: an int id, text fields and a list of image
 * strings, each with a getter and a setter and no logic. Values are stored exactly as set.
 */
package com.ixletro.app.data.entity.discovery;

import java.util.List;

/**
 * An ad attached to a news item (AdsMapper's input).
 */
public class AdsEntity {

    private int id;
    private String title;
    private String digest;
    private String uri;
    /**
     * A single video string, apart from the images list.
     */
    private String video;
    /**
     * May be null until set; the getter returns the stored list itself, not a copy.
     */
    private List<String> images;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
