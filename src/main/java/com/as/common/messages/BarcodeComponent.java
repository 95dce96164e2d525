/*
 * Serializable bean for one part of a composite barcode: item, type and style ids and a BigDecimal
 * quantity; setters are listed before getters, but each pairs with one field.
 */
package com.as.common.messages;

import java.math.BigDecimal;

/**
 * One component (item, type, style, quantity) of a composite barcode.
 */
public class BarcodeComponent implements java.io.Serializable {

    private long itemId;
    private long typeId;
    private long styleId;
    /**
     * Null until setQuantity is called, while the ids read 0 when unset.
     */
    private BigDecimal quantity;

    public BarcodeComponent() {
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public long getItemId() {
        return itemId;
    }

    public long getTypeId() {
        return typeId;
    }

    public long getStyleId() {
        return styleId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }
}
