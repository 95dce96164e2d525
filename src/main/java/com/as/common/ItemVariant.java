/*
 * Serializable bean for one variant: its own id, the type and style ids that define it, and its
 * price and barcode; ItemTypeStyle extends it without adding anything.
 */
package com.as.common;

import java.math.BigDecimal;

/**
 * A variant (type and style) of an item, with its price and barcode.
 */
public class ItemVariant implements java.io.Serializable {

    private long id;
    private long typeId;
    private long styleId;
    /**
     * BigDecimal and null until set, so price arithmetic must allow for a missing value.
     */
    private BigDecimal mrp;
    private String barcode;

    public ItemVariant() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public BigDecimal getMrp() {
        return mrp;
    }

    public void setMrp(BigDecimal mrp) {
        this.mrp = mrp;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
