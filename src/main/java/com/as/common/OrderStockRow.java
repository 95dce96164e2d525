package com.as.common;

import java.math.BigDecimal;

/**
 * Order against stock for a ledger, item, grade and fill.
 */
public class OrderStockRow implements java.io.Serializable {

    private long ledgerId;
    private long itemId;
    private long gradeId;
    private long fillId;
    private BigDecimal orderQty;
    private BigDecimal stockQty;
    private BigDecimal availableQty;

    public OrderStockRow() {
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(long ledgerId) {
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

    public BigDecimal getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(BigDecimal orderQty) {
        this.orderQty = orderQty;
    }

    public BigDecimal getStockQty() {
        return stockQty;
    }

    public void setStockQty(BigDecimal stockQty) {
        this.stockQty = stockQty;
    }

    public BigDecimal getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(BigDecimal availableQty) {
        this.availableQty = availableQty;
    }
}
