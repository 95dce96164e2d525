/*
 * Serializable bean for an item's stock under one grade and fill: three primitive ids and a
 * BigDecimal quantity. Unlike OrderStockRow, which maps grade and fill onto type and style, it
 * stores grade and fill in fields of their own.
 */
package com.as.common;

import java.math.BigDecimal;

/**
 * Stock of an item by grade and fill.
 */
public class StockStatus implements java.io.Serializable {

    private long itemId;
    private long gradeId;
    private long fillId;
    private BigDecimal quantity;

    public StockStatus() {
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getGradeId() {
        return gradeId;
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }

    public long getFillId() {
        return fillId;
    }

    public void setFillId(long fillId) {
        this.fillId = fillId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }
}
