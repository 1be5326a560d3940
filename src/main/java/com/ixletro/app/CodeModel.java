/*
 * Three text fields held as set, with no parsing of data; each stays null until its setter runs.
 */
package com.ixletro.app;

/**
 * The ss code as the use case hands it on.
 */
public class CodeModel {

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
