/*
 * Plain data holder for the location lookup reply: the ip as text and one nested Location, each
 * with a getter and a setter and no logic. Location holds place names and codes and its
 * coordinates, all as text.
 */
package com.ixletro.app.data.entity.general;

/**
 * Reply of the outside location lookup (GeneralApi.getIplaLocation): the ip and where it is.
 */
public class IplaLocation {

    private String ip;
    /**
     * Null until set, so callers reading city or country through it need a null check first.
     */
    private Location location;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * A static nested class, so it can be built and filled without an IplaLocation instance.
     */
    public static class Location {
        private String city;
        private String country;
        private String countryCode;
        private String province;
        /**
         * Latitude and longitude are text here, while LocationEntity keeps them as floats, so they
         * must be parsed when copied across; null or non-numeric text cannot be.
         */
        private String latitude;
        private String longitude;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
