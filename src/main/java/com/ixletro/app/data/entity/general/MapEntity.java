/*
 * Key/value pair that accepts either long JSON names (key, value) or short ones (k, v). The plain
 * and short forms are kept in separate fields.
 */
package com.ixletro.app.data.entity.general;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixletro.app.CollectionUtils2;

public class MapEntity {
    private String key;
    private String value;

    /**
     * Short-form fields are filled only from the keys k and v, so a payload using either spelling
     * leaves the other pair null.
     */
    @JSONField(name = "k")
    private String keySupport;

    @JSONField(name = "v")
    private String valueSupport;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKeySupport() {
        return keySupport;
    }

    public void setKeySupport(String keySupport) {
        this.keySupport = keySupport;
    }

    public String getValueSupport() {
        return valueSupport;
    }

    public void setValueSupport(String valueSupport) {
        this.valueSupport = valueSupport;
    }

    /**
     * Passes key first and k second to CollectionUtils2.coalesce, so which one wins when both or
     * neither are present is decided there.
     */
    public String _key() {
        return CollectionUtils2.coalesce(getKey(), getKeySupport());
    }

    /**
     * Works the same way for values, passing value first and v second.
     */
    public String _value() {
        return CollectionUtils2.coalesce(getValue(), getValueSupport());
    }
}
