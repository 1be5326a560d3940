/*
 * Mutable holder for a location answer, set field by field. Unset coordinates read as 0.0 and
 * unset strings as null, so an unset position cannot be told apart from 0,0.
 */
package com.ixletro.app;

/**
 * The device's location as the general_request_location use case hands it on.
 */
public class GeneralRequestLocation {

    private String ip;
    /**
     * Coordinates are floats. At a magnitude like 121 a float's step is 2^-17, about 0.0000076
     * degrees, so finer digits sent by the server are rounded away.
     */
    private float latitude;
    private float longitude;
    private String countryCode;
    private String countryName;
    private String cityCode;
    private String cityName;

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
}
