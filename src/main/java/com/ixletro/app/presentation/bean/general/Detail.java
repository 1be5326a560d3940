/*
 * Holds plain state that is set through setters and read back unchanged. No field is checked or
 * given a default, so the strings and the list stay null, and status stays 0, until a setter runs.
 */
package com.ixletro.app.presentation.bean.general;

import java.util.List;

/**
 * The connect screen's animation config (GeneralInfoConverter fills it from AnimationConfig): name
 * is the background colour, items the elements drawn on it.
 */
public class Detail {

    private String name;
    /**
     * The setter stores the caller's list itself rather than a copy, so changes made to that list
     * after setItems are seen through getItems.
     */
    private List<Item> items;
    private int status;
    private String brand;
    private String description;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
