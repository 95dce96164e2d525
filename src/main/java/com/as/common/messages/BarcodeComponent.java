package com.as.common.messages;

import java.math.BigDecimal;

/**
 * One component (item, type, style, quantity) of a composite barcode.
 */
public class BarcodeComponent implements java.io.Serializable {

    private long itemId;
    private long typeId;
    private long styleId;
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

    /** Item id. */
    public long c() {
        return itemId;
    }

    /** Type id. */
    public long d() {
        return typeId;
    }

    /** Style id. */
    public long e() {
        return styleId;
    }

    /** Quantity. */
    public BigDecimal g() {
        return quantity;
    }
}
