/*
 * A plain holder pairing an int id with a name; unset, the id reads 0 and the name reads null.
 */
package com.ixletro.app.data.entity.user;

/**
 * A ticket category of /ticket/types.
 */
public class TicketTypeEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
