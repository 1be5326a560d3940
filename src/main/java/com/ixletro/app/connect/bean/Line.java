package com.ixletro.app.connect.bean;

import com.ixletro.app.BuildConfig;

/**
 * A server line as the connect screens show it (LineConverter fills it from ItemInfo). ping, speed
 * and their states belong to the line list's tests only. Two lines are equal when their ids are,
 * so the current line is found again in a freshly loaded list. Saved as JSON together with its
 * secret for the quick connect (ConnectStorage).
 */
public class Line {

    /**
     * Progress of a row's ping or speed test.
     */
    public enum State {
        None,
        Request,
        Running,
        Finishing,
        Success,
        Error
    }

    private String id;
    private String name;
    private String host;
    private int port;
    private int type;
    private int vipId;
    private String vipName;
    private int active;
    private String flag;
    private String location;
    private int locationCode;
    private String zip;
    private String continentId;
    private String continentName;
    private String countryId;
    private String countryName;
    private String districtId;
    private String districtName;
    private Secret secret;

    private int ping;
    private long speed;
    private State pingState = State.None;
    private State speedState = State.None;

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

    /**
     * The name shown on the connect screen, the notification and the tile.
     */
    public String getDisplayName() {
        return name;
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

    /**
     * Types above 100 are traffic lines (types 1/101, 2/102, 3/103... share one protocol).
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTrafficLine() {
        return type > 100;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    /**
     * A line above the normal level.
     */
    public boolean isVip() {
        return vipId > BuildConfig.VIP_ID_NORMAL;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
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

    public Secret getSecret() {
        return secret;
    }

    public void setSecret(Secret secret) {
        this.secret = secret;
    }

    /**
     * Attaches the secret to this line and returns the line.
     */
    public Line withSecret(Secret secret) {
        this.secret = secret;
        return this;
    }

    public int getPing() {
        return ping;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public State getPingState() {
        return pingState;
    }

    public void setPingState(State pingState) {
        this.pingState = pingState;
    }

    public State getSpeedState() {
        return speedState;
    }

    public void setSpeedState(State speedState) {
        this.speedState = speedState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Line)) return false;
        return id != null && id.equals(((Line) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
