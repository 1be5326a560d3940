/*
 * Holds one ticket or reply as plain fields for TicketMapper2 to map onto the screens' Ticket
 * bean. The numeric codes type and status each sit beside a display text, typeValue and
 * statusValue, and the mapper takes status as a number but shows both texts. Times come in two
 * forms: createDate as ready text, updateTime as a number that the mapper formats itself.
 */
package com.ixletro.app;

/**
 * A support ticket (or reply) as TicketMapper maps it.
 */
public class Ticket2 {
    private String id;
    /**
     * TicketMapper2 copies this into Ticket.title, where screens read it to tell who wrote the
     * entry.
     */
    private String userId;
    private String deviceId;
    private int type;
    private String typeValue;
    private String position;
    private String nickname;
    private String title;
    private String content;
    /**
     * Copied as the number; statusValue carries the text the screen shows for it.
     */
    private int status;
    private String statusValue;
    /**
     * Passed through unchanged as text, unlike updateTime.
     */
    private String createDate;
    /**
     * Seconds since the epoch: TicketMapper2 multiplies it by 1000 before formatting, and shows an
     * empty string when it is 0 or negative.
     */
    private long updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
