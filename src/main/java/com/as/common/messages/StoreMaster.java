package com.as.common.messages;

/**
 * An account or store master: id, name, account group and grade.
 */
public class StoreMaster implements java.io.Serializable {

    private long id;
    private String name;
    private long groupId;
    private long gradeId;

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

    public long getGradeId() {
        return gradeId;
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }
}
