package com.as.common;

/**
 * A style entry with its name.
 */
public class Entry implements java.io.Serializable {

    /**
     * Null until setName is called.
     */
    private String name;

    public Entry() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
