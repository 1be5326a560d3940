/*
 * A plain mutable holder of two strings, an id and a name; the accessors store and return them
 * unchecked, and both start null.
 */
package com.ixletro.app.data.entity.general;

/**
 * An item of a TestListEntity page.
 */
public class TestEntity {

    private String id;
    private String name;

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
}
