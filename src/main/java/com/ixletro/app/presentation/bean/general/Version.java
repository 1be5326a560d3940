/*
 * A plain data holder whose fields are set one by one and read back exactly as given. Nothing
 * checks or normalises them, so a field that was never set reads as null, 0 or false.
 */
package com.ixletro.app.presentation.bean.general;

/**
 * The latest app version as the update dialog and ConfigManager read it (VersionConverter fills it
 * from ClearRequest; ConfigManager keeps it as JSON).
 */
public class Version {

    private int id;
    private int code;
    private String name;
    private String content;
    private String url;
    /**
     * Kept as a string and never parsed, so its format is whatever the setter was given.
     */
    private String createDate;
    private String qrCodeUrl;
    /**
     * Stays false unless setForceUpload(true) is called, so a version built without that call
     * reads as not forced.
     */
    private boolean forceUpload;
    /**
     * Stored as given; nothing in this class computes or compares the checksum.
     */
    private String md5;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
