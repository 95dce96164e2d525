package com.as.common;

/**
 * A type reference with its name.
 */
public class Reference implements java.io.Serializable {

    /**
     * Null until setName is called.
     */
    private String name;

    public Reference() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
