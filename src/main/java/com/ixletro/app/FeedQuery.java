package com.ixletro.app;

/**
 * Feedback to send: the text the user typed and the address to answer to (may be empty).
 */
public class FeedQuery {

    private String content;
    private String contact;

    public FeedQuery(String content, String contact) {
        this.content = content;
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
    }
}
