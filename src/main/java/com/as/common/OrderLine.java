/*
 * Serializable bean for an order line: ledger, item, type and style ids, an order number, and two
 * BigDecimal quantities, the ordered one and the available one. OrderRow extends it and exposes
 * type, style and available quantity under the names grade, fill and quantity, so its setters
 * write these same fields.
 */
package com.as.common;

import java.math.BigDecimal;

/**
 * An order line of a ledger with its ordered and available quantity.
 */
public class OrderLine implements java.io.Serializable {

    private long ledgerId;
    private long itemId;
    /**
     * OrderRow reads and writes this field as its grade id and styleId as its fill id, so both
     * names refer to one stored value.
     */
    private long typeId;
    private long styleId;
    private String orderNo;
    private BigDecimal orderQuantity;
    private BigDecimal availableQuantity;

    public OrderLine() {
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public BigDecimal getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(BigDecimal orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public BigDecimal getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(BigDecimal availableQuantity) {
        this.availableQuantity = availableQuantity;
    }
}
