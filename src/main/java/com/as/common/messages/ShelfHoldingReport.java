package com.as.common.messages;

import java.util.Vector;

/**
 * Shelf holding report ("SHR") with its rows.
 */
public class ShelfHoldingReport extends ShelfDetails {

    public String reportType;
    /**
     * Separate from the inherited capacityList. Both are public and null until set.
     */
    public Vector rows;

    public ShelfHoldingReport() {
    }
}
