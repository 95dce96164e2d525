/*
 * Serializable bean for stock available to orders: item, type and style ids and one BigDecimal
 * quantity. OrderStockRow extends it, renaming type and style as grade and fill and exposing
 * quantity as its stock quantity, so the same fields back both sets of names.
 */
package com.as.common;

import java.math.BigDecimal;

/**
 * Stock of an item, type and style available for orders.
 */
public class OrderStock implements java.io.Serializable {

    private long itemId;
    private long typeId;
    private long styleId;
    private BigDecimal quantity;

    public OrderStock() {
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

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }
}
