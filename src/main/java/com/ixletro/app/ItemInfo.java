/*
 * Mutable holder for one server line, filled field by field through setters; no getter computes or
 * checks anything. Ids come in two kinds: vipId and locationCode are ints, while id, countryId,
 * continentId and districtId are strings, so callers must compare the latter with equals. Each
 * place level (country, continent, district) carries an id and a name side by side, and nothing
 * here keeps the two consistent.
 */
package com.ixletro.app;

/**
 * A server line as the connect use cases hand it on (LineConverter2 fills it from LineEntity).
 */
public class ItemInfo {

    private String id;
    private String name;
    /**
     * type, active and the other ints read as 0 until set, so an unset value looks the same as a
     * real 0.
     */
    private int type;
    private int vipId;
    private String vipName;
    private String host;
    /**
     * port is a plain int with no range check here; any int value, negative or large, is stored as
     * set.
     */
    private int port;
    private String flag;
    private int active;
    /**
     * bandwidth and netflow are strings, stored as given; any arithmetic on them needs parsing by
     * the caller.
     */
    private String bandwidth;
    private String netflow;
    private String location;
    /**
     * locationCode is numeric while location is text; setting one does not update the other.
     */
    private int locationCode;
    private String zip;
    private String countryId;
    private String countryName;
    private String continentId;
    private String continentName;
    private String districtId;
    private String districtName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    public String getNetflow() {
        return netflow;
    }

    public void setNetflow(String netflow) {
        this.netflow = netflow;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(int locationCode) {
        this.locationCode = locationCode;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getContinentId() {
        return continentId;
    }

    public void setContinentId(String continentId) {
        this.continentId = continentId;
    }

    public String getContinentName() {
        return continentName;
    }

    public void setContinentName(String continentName) {
        this.continentName = continentName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
