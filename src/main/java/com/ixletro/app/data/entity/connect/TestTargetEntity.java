package com.ixletro.app.data.entity.connect;

/**
 * A site to test through the connection (GET /connect/test, or the bundled testTarget.json).
 */
public class TestTargetEntity {

    private String name;
    private String url;
    private String iconUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
