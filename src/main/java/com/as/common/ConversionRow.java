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
    private Long trackId;
    private long shelfId;
    private BigDecimal auditQty;
    private long unit;
    private long ledgerId;
    private long accountId;

    public ConversionRow() {
    }

    /** Item id. */
    public void i(long itemId) {
        this.itemId = itemId;
    }

    /** Book quantity. */
    public void i(BigDecimal quantity) {
        this.quantity = quantity;
    }

    /** Item name. */
    public void d(String itemName) {
        this.itemName = itemName;
    }

    /** Type id. */
    public void l(long typeId) {
        this.typeId = typeId;
    }

    /** Style id. */
    public void m(long styleId) {
        this.styleId = styleId;
    }

    /** Track id. */
    public void e(Long trackId) {
        this.trackId = trackId;
    }

    /** Shelf id. */
    public void p(long shelfId) {
        this.shelfId = shelfId;
    }

    /** Audited quantity. */
    public void b(BigDecimal auditQty) {
        this.auditQty = auditQty;
    }

    /** Ledger id. */
    public void j(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    /** Account id. */
    public void c(long accountId) {
        this.accountId = accountId;
    }

    /** Unit count. */
    public void n(long unit) {
        this.unit = unit;
    }

    /** Unit count as an amount. */
    public BigDecimal n() {
        return BigDecimal.valueOf(unit);
    }

    /** Book quantity. */
    public BigDecimal z() {
        return quantity;
    }
}
