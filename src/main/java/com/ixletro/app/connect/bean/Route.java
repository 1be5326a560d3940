/*
 * Lists the routing modes, each paired with a fixed lowercase string that getValue returns.
 */
package com.ixletro.app.connect.bean;

public enum Route {
    ALL("all"),
    BYPASS_LAN("bypass-lan"),
    BYPASS_CHN("bypass-china"),
    BYPASS_LAN_CHN("bypass-lan-china"),
    GFWLIST("gfwlist"),
    CHINALIST("china-list"),
    CUSTOM_RULES("custom-rules");

    /**
     * This differs from name(): BYPASS_LAN gives "bypass-lan" while name() gives "BYPASS_LAN".
     */
    private String value;

    Route(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
