/*
 * Carries one item's capacity entry for a shelf as a plain mutable bean. It holds the item, type
 * and style ids, the shelf number, a holding capacity and four measurements. A flag chooses
 * between storing a new entry and updating one. Every accessor reads or writes one field directly,
 * with no checks or conversion.
 */
package com.as.common.messages;

import java.math.BigDecimal;

/**
 * Stores or updates the capacity of an item on a shelf.
 */
public class ShelfCapacityRequest extends com.as.common.Message {

    /**
     * Record id. As a primitive long it is 0 until set, so 0 cannot be told apart from an id that
     * was never set.
     */
    private long id;
    private String itemName;
    private long itemId;
    private long shelfNumber;
    private long typeId;
    private long styleId;
    /**
     * The five BigDecimal values start as null, not zero, so a reader must handle null when the
     * sender never set them. The setters accept null and negative values unchanged.
     */
    private BigDecimal holdingCapacity;
    private BigDecimal length;
    private BigDecimal width;
    private BigDecimal height;
    private BigDecimal weight;
    /**
     * False by default, so a request built without setUpdate(true) reads as a store rather than an
     * update.
     */
    private boolean update;

    public ShelfCapacityRequest() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getShelfNumber() {
        return shelfNumber;
    }

    public void setShelfNumber(long shelfNumber) {
        this.shelfNumber = shelfNumber;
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

    public BigDecimal getLength() {
        return length;
    }

    public void setLength(BigDecimal length) {
        this.length = length;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
