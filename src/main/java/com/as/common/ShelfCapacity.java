/*
 * Serializable bean for an item's capacity on a shelf: a record id, item, type and style ids, and
 * four BigDecimal figures for holding capacity, capacity, occupied amount and percentage. It
 * computes nothing; each figure, the percentage included, is whatever the caller sets.
 */
package com.as.common;

import java.math.BigDecimal;

/**
 * Capacity of an item on a shelf and how much of it is occupied.
 */
public class ShelfCapacity implements java.io.Serializable {

    /**
     * Record id, separate from itemId.
     */
    private long id;
    private long itemId;
    private long typeId;
    private long styleId;
    private BigDecimal holdingCapacity;
    private BigDecimal capacity;
    private BigDecimal occupied;
    /**
     * Stored, not computed from occupied and capacity, so a caller that changes either must also
     * set this itself to keep the three consistent.
     */
    private BigDecimal percentage;

    public ShelfCapacity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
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

    public BigDecimal getHoldingCapacity() {
        return holdingCapacity;
    }

    public void setHoldingCapacity(BigDecimal holdingCapacity) {
        this.holdingCapacity = holdingCapacity;
    }

    public BigDecimal getCapacity() {
        return capacity;
    }

    public void setCapacity(BigDecimal capacity) {
        this.capacity = capacity;
    }

    public BigDecimal getOccupied() {
        return occupied;
    }

    public void setOccupied(BigDecimal occupied) {
        this.occupied = occupied;
    }

    public BigDecimal getPercentage() {
        return percentage;
    }

    public void setPercentage(BigDecimal percentage) {
        this.percentage = percentage;
    }
}
