/*
 * Extends StockItem, which supplies item id, code, name and shelf id, with type and style ids, a
 * quantity, a re-order level, a balance quantity and a variant id, so one object describes an
 * item's stock on one shelf.
 */
package com.as.common;

import java.math.BigDecimal;

/**
 * Stock of an item, type and style on a shelf, with its re-order data.
 */
public class ShelfStock extends StockItem {

    private long typeId;
    private long styleId;
    /**
     * A primitive double, unlike the BigDecimal fields here: it defaults to 0.0 and cannot be
     * null, while reorderLevel and balanceQuantity start null.
     */
    private double quantity;
    private BigDecimal reorderLevel;
    private BigDecimal balanceQuantity;
    private long variantId;

    public ShelfStock() {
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

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getReorderLevel() {
        return reorderLevel;
    }

    public void setReorderLevel(BigDecimal reorderLevel) {
        this.reorderLevel = reorderLevel;
    }

    public BigDecimal getBalanceQuantity() {
        return balanceQuantity;
    }

    public void setBalanceQuantity(BigDecimal balanceQuantity) {
        this.balanceQuantity = balanceQuantity;
    }

    public long getVariantId() {
        return variantId;
    }

    public void setVariantId(long variantId) {
        this.variantId = variantId;
    }
}
