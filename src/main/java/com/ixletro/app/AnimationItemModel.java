/*
 * Holds one animation entry: a type code, a url, a position and size in whole numbers, a min and
 * max pair and a float speed.
 */
package com.ixletro.app;

/**
 * One animation as the general_animation_config use case hands it on.
 */
public class AnimationItemModel {

    private int type;
    private String url;
    /**
     * x, y, width and height are stored as set; nothing here bounds them or checks them against
     * each other.
     */
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Each setter stores its value alone, and nothing orders min against max.
     */
    private int min;
    private int max;
    /**
     * A float, unlike the other numbers here, so fractional values survive.
     */
    private float speed;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
