/*
 * Serializable id and name holder for an item type, read and written only through plain getters
 * and setters.
 */
package com.as.common;

/**
 * An item type.
 */
public class ItemType implements java.io.Serializable {

    private long id;
    private String name;

    public ItemType() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
