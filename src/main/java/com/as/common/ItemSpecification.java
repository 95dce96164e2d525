/*
 * Holds only a type id and a style id, the pair that names one variant of an item; both read as 0
 * until set.
 */
package com.as.common;

/**
 * A specification (type and style) of an item.
 */
public class ItemSpecification implements java.io.Serializable {

    private long typeId;
    private long styleId;

    public ItemSpecification() {
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }
}
