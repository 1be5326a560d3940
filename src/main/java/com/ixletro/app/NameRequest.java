package com.ixletro.app;

/**
 * A ticket to create (type, title, content) or a reply (ticket id, content, and the position sent as the title).
 */
public class NameRequest {
    private String ticketId;
    private String type;
    private String title;
    private String content;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
