package com.ixletro.app.presentation.bean.general;

/**
 * The device's location as the location lookup answers it (StatusConverter fills it from
 * GeneralRequestLocation): title is the ip, rating/content latitude/longitude, score/author the
 * country code/name, date/reply the city code/name.
 */
public class Review {

    private String title;
    private float rating;
    private float content;
    private String score;
    private String author;
    private String date;
    private String reply;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public float getContent() {
        return content;
    }

    public void setContent(float content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
