package com.ixletro.app.data.entity.general;

import java.util.List;

/**
 * The host list fetched at start ({"hosts":[{"url":…}]}, RemoteConfigManager). Each item also
 * carries the delay its reachability test measured, -1 when it did not answer.
 */
public class HostEntity {
    private List<HostItem> hosts;

    public List<HostItem> getHosts() {
        return hosts;
    }

    public void setHosts(List<HostItem> hosts) {
        this.hosts = hosts;
    }

    public static class HostItem {
        private String url;
        private long delay;

        public HostItem() {
        }

        public HostItem(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getDelay() {
            return delay;
        }

        public void setDelay(long delay) {
            this.delay = delay;
        }
    }
}
