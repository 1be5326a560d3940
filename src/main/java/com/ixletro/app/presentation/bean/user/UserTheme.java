/*
 * Holds one theme record as plain mutable fields filled by setters, and exposes the same storage a
 * second time under card-style getter names. The two colour getters do not return the stored
 * strings; they parse them into packed ARGB ints on each call, so a bad colour string surfaces
 * only when a colour is read, not when it is set.
 */
package com.ixletro.app.presentation.bean.user;

import android.graphics.Color;

import java.util.List;

public class UserTheme {

    private int themeId;
    private String name;
    private String primaryColor;
    private String secondaryColor;
    private String logoUrl;
    private String wallpaperUrl;
    private List<String> images;

    public UserTheme() {
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException on a string it cannot parse; for example "#FF0000" gives
     * 0xFFFF0000.
     */
    public int getPrimaryColor() {
        return Color.parseColor(primaryColor);
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public int getSecondaryColor() {
        return Color.parseColor(secondaryColor);
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setWallpaperUrl(String wallpaperUrl) {
        this.wallpaperUrl = wallpaperUrl;
    }

    public String getWallpaperUrl() {
        return wallpaperUrl;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * The VIP page reads a recommendation card under these names: its tier (type), name (title),
     * text and background colours, the button texts for users without and with VIP access, and
     * its feature lines.
     */
    public int getType() {
        return themeId;
    }

    public String getTitle() {
        return name;
    }

    public int getAccentColor() {
        return getPrimaryColor();
    }

    public int getBackgroundColor() {
        return getSecondaryColor();
    }

    /**
     * Shares the logoUrl field with getLogoUrl, so one setter feeds both getters; the same pairing
     * holds for wallpaperUrl, images, themeId and name, and the colour aliases parse the same
     * strings.
     */
    public String getNormalButtonText() {
        return logoUrl;
    }

    public String getVipButtonText() {
        return wallpaperUrl;
    }

    public List<String> getFeatures() {
        return images;
    }
}
