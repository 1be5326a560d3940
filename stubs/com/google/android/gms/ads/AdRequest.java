// Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder: holds the test devices,
// location and keywords the app adds; no ad server is reached.
package com.google.android.gms.ads;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdRequest {
    private final List<String> testDevices;
    private final List<String> keywords;
    private final Location location;

    private AdRequest(Builder builder) {
        testDevices = Collections.unmodifiableList(new ArrayList<>(builder.testDevices));
        keywords = Collections.unmodifiableList(new ArrayList<>(builder.keywords));
        location = builder.location;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();
        private final List<String> keywords = new ArrayList<>();
        private Location location;

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
