/*
 * Extends ProductGroup with its own id and name fields, reached only through the getters and
 * setters below.
 */
package com.as.common;

/**
 * An item group.
 */
public class ItemGroup extends ProductGroup {

    private long id;
    private String name;

    public ItemGroup() {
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
