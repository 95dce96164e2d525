/*
 * Serializable bean pairing a unit's numeric id with its name; the id starts at 0 and the name at
 * null until set.
 */
package com.as.common;

/**
 * A unit of measure.
 */
public class MeasureUnit implements java.io.Serializable {

    private long id;
    private String name;

    public MeasureUnit() {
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
