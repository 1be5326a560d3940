/*
 * A mutable holder of version fields with one getter and one setter per field and no other logic.
 * Nothing checks or links the values, so any field never set keeps its Java default: null for
 * strings, zero for ints and false for the boolean.
 */
package com.ixletro.app.data.entity.general;

/**
 * The latest app version (GET version).
 */
public class VersionEntity {

    private int id;
    private String name;
    /**
     * Kept as an int beside the text name; the two are set separately and nothing here keeps them
     * in step.
     */
    private int code;
    private String content;
    private String url;
    /**
     * Stored exactly as given; this class neither computes nor compares any digest.
     */
    private String md5;
    private String qrCodeUrl;
    /**
     * Reads false when never set; its getter uses the boolean form isForceUpload rather than a get
     * prefix.
     */
    private boolean forceUpload;
    private String createDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public boolean isForceUpload() {
        return forceUpload;
    }

    public void setForceUpload(boolean forceUpload) {
        this.forceUpload = forceUpload;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
