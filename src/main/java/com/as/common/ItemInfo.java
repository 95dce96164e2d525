/*
 * Pairs an int value with a display label for an item's unit, as a serializable bean with a getter
 * and setter for each.
 */
package com.as.common;

/**
 * Item unit information: value and label.
 */
public class ItemInfo implements java.io.Serializable {

    private int value;
    private String label;

    public ItemInfo() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
