package com.ixletro.app.presentation.bean.user;

/**
 * The signed-in user as the screens get it; the fields are reused: receiverName holds the user id, city the avatar, address the nickname.
 */
public class ReceiverAddress {
    private String receiverName;
    private String city;
    private String address;

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
