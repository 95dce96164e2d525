package com.as.common;

import java.math.BigDecimal;

/**
 * Order against stock for a ledger, item, grade and fill: an order stock whose grade and fill are
 * its type and style and whose stock quantity is its quantity.
 */
public class OrderStockRow extends OrderStock {

    /**
     * Only ledgerId, orderQty and availableQty add storage; grade, fill and stockQty reuse
     * inherited fields.
     */
    private long ledgerId;
    private BigDecimal orderQty;
    private BigDecimal availableQty;

    public OrderStockRow() {
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public long getGradeId() {
        return getTypeId();
    }

    /**
     * setGradeId and setTypeId write one field, so the last call wins.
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

    public BigDecimal getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(BigDecimal orderQty) {
        this.orderQty = orderQty;
    }

    public BigDecimal getStockQty() {
        return getQuantity();
    }

    /**
     * Writes the inherited quantity, so getQuantity and getStockQty always return the same value.
     */
    public void setStockQty(BigDecimal stockQty) {
        setQuantity(stockQty);
    }

    public BigDecimal getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(BigDecimal availableQty) {
        this.availableQty = availableQty;
    }
}
