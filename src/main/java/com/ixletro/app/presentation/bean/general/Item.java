package com.ixletro.app.presentation.bean.general;

/**
 * One element of the connect screen's animation (GeneralConverter fills it from
 * AnimationItemModel): minValue is its type (2 Lottie), label its url, maxValue/count its size and
 * step/level its position in percent, price the speed, order/quantity the min/max frame.
 */
public class Item {

    private int minValue;
    private String label;
    private int maxValue;
    private int count;
    private int step;
    private int level;
    private float price;
    private int order;
    private int quantity;

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
