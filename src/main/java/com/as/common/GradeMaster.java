/*
 * Serializable id and name holder for a grade, read and written only through its plain getters and
 * setters.
 */
package com.as.common;

/**
 * A grade.
 */
public class GradeMaster implements java.io.Serializable {

    private long id;
    private String name;

    public GradeMaster() {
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
