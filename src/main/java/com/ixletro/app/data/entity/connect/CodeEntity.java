/*
 * Holds the three string fields of the ss code reply, name, url and data, stored and returned
 * unchanged with no parsing or checks.
 */
package com.ixletro.app.data.entity.connect;

/**
 * The ss code reply (GET /connect/code/ss).
 */
public class CodeEntity {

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
