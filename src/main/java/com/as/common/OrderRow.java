package com.as.common;

import java.math.BigDecimal;

/**
 * An order of a ledger for an item, grade and fill: an order line whose grade and fill are its type
 * and style, whose quantity is its available quantity and whose order quantity is its orderQty.
 */
public class OrderRow extends OrderLine {

    public OrderRow() {
    }

    /**
     * Grade, fill, quantity and orderQty are views on inherited fields, not extra storage.
     */
    public long getGradeId() {
        return getTypeId();
    }

    /**
     * Writes typeId, so a later setTypeId replaces the grade, and the reverse.
     */
    public void setGradeId(long gradeId) {
        setTypeId(gradeId);
    }

    public long getFillId() {
        return getStyleId();
    }

    public void setFillId(long fillId) {
        setStyleId(fillId);
    }

    public BigDecimal getQuantity() {
        return getAvailableQuantity();
    }

    public void setQuantity(BigDecimal quantity) {
        setAvailableQuantity(quantity);
    }

    public BigDecimal getOrderQty() {
        return getOrderQuantity();
    }

    public void setOrderQty(BigDecimal orderQty) {
        setOrderQuantity(orderQty);
    }
}
