/*
 * Holds ticket fields as plain state and can be sent between Android components as a Parcel.
 * writeToParcel writes the eleven fields in declaration order, and the protected constructor reads
 * them back in that same order. CREATOR lets the Parcel machinery call that constructor.
 * isAvailable is the only derived value: it compares status with STATE_EXPIRED.
 */
package com.ixletro.app.presentation.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A support ticket (or reply) as the ticket screens read it: id (serviceType), position (validTo), title (scope), status text (iconUrl), type text (validFrom), created (shareText), updated (detail), content (couponCode), author nickname (rule), status, and the author id (title; "0" is the service).
 */
public class Ticket implements Parcelable {
    /**
     * The status of a closed ticket.
     */
    public static final int STATE_EXPIRED = 3;

    private String serviceType;
    private String validTo;
    private String scope;
    private String iconUrl;
    private String validFrom;
    private String shareText;
    private String detail;
    private String couponCode;
    private String rule;
    /**
     * status is the only int field and is written with writeInt between rule and title. It
     * defaults to 0, so isAvailable returns false for a ticket whose status was never set.
     */
    private int status;
    private String title;

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * True once the ticket is closed.
     */
    public boolean isAvailable() {
        // Exact match only: status 3 gives true, and any other value, such as 2 or 4, gives false.
        return status == STATE_EXPIRED;
    }

    /**
     * Leaves every field unset, for filling through the setters.
     */
    public Ticket() {
    }

    /**
     * The reads mirror writeToParcel one for one. Reading a string where an int was written, or
     * skipping a field, shifts every field after it.
     */
    protected Ticket(Parcel in) {
        serviceType = in.readString();
        validTo = in.readString();
        scope = in.readString();
        iconUrl = in.readString();
        validFrom = in.readString();
        shareText = in.readString();
        detail = in.readString();
        couponCode = in.readString();
        rule = in.readString();
        status = in.readInt();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format the Parcel constructor depends on, so a new field must go at
        // the same place in both methods.
        dest.writeString(serviceType);
        dest.writeString(validTo);
        dest.writeString(scope);
        dest.writeString(iconUrl);
        dest.writeString(validFrom);
        dest.writeString(shareText);
        dest.writeString(detail);
        dest.writeString(couponCode);
        dest.writeString(rule);
        dest.writeInt(status);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            // Sized for Parcel's array reads; every slot starts out null.
            return new Ticket[size];
        }
    };
}
