/*
 * Serializable id and name holder for an item style, read and written only through plain getters
 * and setters.
 */
package com.as.common;

/**
 * An item style.
 */
public class ItemStyle implements java.io.Serializable {

    private long id;
    private String name;

    public ItemStyle() {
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
