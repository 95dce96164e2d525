/*
 * Serializable bean for one allocated quantity: three primitive ids that default to 0, a nullable
 * slip id, and a BigDecimal quantity.
 */
package com.as.common;

import java.math.BigDecimal;

/**
 * An allocated order quantity of an item, grade and fill on a slip.
 */
public class OrderItem implements java.io.Serializable {

    private long itemId;
    private long gradeId;
    private long fillId;
    /**
     * Boxed Long unlike the other ids, so it can hold null and getSlipId returns that null as is;
     * unboxing the result into a long then throws NullPointerException.
     */
    private Long slipId;
    /**
     * Stays null until set; the setter keeps the caller's BigDecimal, which is immutable.
     */
    private BigDecimal quantity;

    public OrderItem() {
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

    public Long getSlipId() {
        return slipId;
    }

    public void setSlipId(Long slipId) {
        this.slipId = slipId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }
}
