package com.as.common;

import java.math.BigDecimal;

/**
 * An order of a ledger for an item, grade and fill.
 */
public class OrderRow implements java.io.Serializable {

    private Long ledgerId;
    private long itemId;
    private long gradeId;
    private long fillId;
    private BigDecimal quantity;
    private BigDecimal orderQty;

    public OrderRow() {
    }

    public Long getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(Long ledgerId) {
        this.ledgerId = ledgerId;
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

    public BigDecimal getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(BigDecimal orderQty) {
        this.orderQty = orderQty;
    }
}
