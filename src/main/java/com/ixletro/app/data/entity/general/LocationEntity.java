/*
 * Plain data holder for the device's location, with a private field and a public getter and setter
 * for each value and no logic. Coordinates are floats and everything else is text.
 */
package com.ixletro.app.data.entity.general;

/**
 * The device's location, from the outside lookup; also kept in the config cache.
 */
public class LocationEntity {

    private String ip;
    /**
     * Floats, 0.0f until set, so an unset location reads as zero coordinates rather than null.
     */
    private float latitude;
    private float longitude;
    private String countryCode;
    private String countryName;
    /**
     * A city code as text; IplaLocation.Location has no field for it.
     */
    private String cityCode;
    private String cityName;
    /**
     * The province as text, stored as set.
     */
    private String province;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
