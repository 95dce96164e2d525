/*
 * Holds an id, a name and a group id with plain accessors. It implements Serializable directly
 * rather than extending Message, and its two long fields read 0 until set.
 */
package com.as.common.messages;

/**
 * An account master: id, name and account group.
 */
public class StoreMaster implements java.io.Serializable {

    private long id;
    private String name;
    private long groupId;

    public StoreMaster() {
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

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
