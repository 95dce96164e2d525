/*
 * Serializable bean for one stock line on a shelf: item, type, style and shelf ids, a BigDecimal
 * quantity, re-order level and maximum quantity, and two strings, a reference and an availability
 * value. No method compares the quantities; any re-order decision is made by the code that reads
 * them.
 */
package com.as.common;

import java.math.BigDecimal;

/**
 * A stock line of an item, type and style on a shelf (slip lines, re-fill rows).
 */
public class WarehouseItem implements java.io.Serializable {

    private long itemId;
    private long typeId;
    private long styleId;
    private long shelfId;
    private BigDecimal quantity;
    /**
     * Null until set, like quantity and maxQuantity, so callers comparing them must check for null
     * first.
     */
    private BigDecimal reorderLevel;
    private BigDecimal maxQuantity;
    private String reference;
    /**
     * A String rather than a number or boolean, so this class places no rule on its contents;
     * callers must agree on the text they store.
     */
    private String available;

    public WarehouseItem() {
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

    public long getShelfId() {
        return shelfId;
    }

    public void setShelfId(long shelfId) {
        this.shelfId = shelfId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getReorderLevel() {
        return reorderLevel;
    }

    public void setReorderLevel(BigDecimal reorderLevel) {
        this.reorderLevel = reorderLevel;
    }

    public BigDecimal getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(BigDecimal maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }
}
