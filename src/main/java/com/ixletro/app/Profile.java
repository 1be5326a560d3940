package com.ixletro.app;

/**
 * The connect-to-PC code as the discover screen copies it (ProfileConverter fills it from
 * CodeModel): data is the code itself, Base64 without padding.
 */
public class Profile {

    private String name;
    private String url;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
