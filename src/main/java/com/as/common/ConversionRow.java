/*
 * Carries one audit row as plain settable state: the item with its type and style, the shelf, an
 * optional track id, book and audited quantities, a unit count, and ledger and account ids. Only
 * the book quantity and the unit count can be read back here; every other field has a setter
 * alone.
 */
package com.as.common;

import java.math.BigDecimal;

/**
 * A stock audit row sent for conversion into an issue or a receipt.
 */
public class ConversionRow implements java.io.Serializable {

    private long itemId;
    private String itemName;
    private long typeId;
    private long styleId;
    private BigDecimal quantity;
    /**
     * Boxed, unlike the other ids, so it can hold null.
     */
    private Long trackId;
    private long shelfId;
    private BigDecimal auditQty;
    private long unit;
    private long ledgerId;
    private long accountId;

    public ConversionRow() {
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    /** Book quantity. */
    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    public void setShelfId(long shelfId) {
        this.shelfId = shelfId;
    }

    /** Audited quantity. */
    public void setAuditQty(BigDecimal auditQty) {
        this.auditQty = auditQty;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    /** Unit count. */
    public void setUnit(long unit) {
        this.unit = unit;
    }

    /** Unit count as an amount. */
    public BigDecimal getUnit() {
        // Converts the stored long with scale 0, so a unit count of 12 reads back as 12, ready for
        // BigDecimal arithmetic with the quantities.
        return BigDecimal.valueOf(unit);
    }

    /** Book quantity. */
    public BigDecimal getQuantity() {
        return quantity;
    }
}
