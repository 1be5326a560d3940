/*
 * A data holder that can also travel between Android components as a Parcel. The protected
 * constructor rebuilds an instance by reading the fields in exactly the order that writeToParcel
 * writes them. CREATOR is the static hook that the Parcelable contract looks up to call that
 * constructor.
 */
package com.ixletro.app.presentation.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coins plan as the exchange screens show it: title, coin price, cover image (subtitle), times exchanged (originalPrice), description, rules (actionUrl) and the plan id sent with an exchange (vipDays).
 */
public class CoinsVipPlan implements Parcelable {
    private String title;
    private int price;
    private String subtitle;
    private int originalPrice;
    private String description;
    private String actionUrl;
    private int vipDays;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public int getVipDays() {
        return vipDays;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }
    /**
     * Leaves every field at its default, for code that fills the plan through the setters.
     */
    public CoinsVipPlan() {
    }

    /**
     * The reads must stay in the same order, and use the same types, as writeToParcel. A new field
     * has to be added at the same position in both, or every later field reads a shifted value.
     */
    protected CoinsVipPlan(Parcel in) {
        title = in.readString();
        price = in.readInt();
        subtitle = in.readString();
        originalPrice = in.readInt();
        description = in.readString();
        actionUrl = in.readString();
        vipDays = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of writes is the format the Parcel constructor reads back: string, int,
        // string, int, string, string, int.
        dest.writeString(title);
        dest.writeInt(price);
        dest.writeString(subtitle);
        dest.writeInt(originalPrice);
        dest.writeString(description);
        dest.writeString(actionUrl);
        dest.writeInt(vipDays);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<CoinsVipPlan> CREATOR = new Creator<CoinsVipPlan>() {
        @Override
        public CoinsVipPlan createFromParcel(Parcel in) {
            return new CoinsVipPlan(in);
        }

        @Override
        public CoinsVipPlan[] newArray(int size) {
            // Supplies correctly typed arrays when a Parcel reads an array of plans; every entry
            // starts out null.
            return new CoinsVipPlan[size];
        }
    };
}
