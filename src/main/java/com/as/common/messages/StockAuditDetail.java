package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One stock audit row (book and audited quantity of an item on a shelf), or the audit summary sent with SET_STOCK_AUDIT_DETAIL.
 */
public class StockAuditDetail extends DatedMessage {

    private long itemId;
    private long typeId;
    private long styleId;
    /**
     * qty is the book quantity and actualQty the audited count. Both are null until set, not zero.
     */
    private BigDecimal qty;
    private BigDecimal actualQty;
    /**
     * A boxed Long, unlike the other ids, so it can be null. Unboxing a null into a long throws
     * NullPointerException.
     */
    private Long trackId;
    private long shelfId;
    private Date invoiceDate;
    private String invoiceNo;
    private long bookId;
    private long supplierId;
    private long ledgerId;
    private long accountId;
    private String msg_key;
    private Date auditDate;
    /**
     * barcodes, shortIds and relIds each hold a whole comma-separated list as one string.
     * Splitting it is left to whoever reads it.
     */
    private String barcodes;
    private String shortIds;
    private String relIds;
    private String auditRef;
    /**
     * Short, over, total and pending quantities are null until set, not zero.
     */
    private BigDecimal shortQty;
    private BigDecimal overQty;
    private BigDecimal totalQty;
    private BigDecimal pendingQty;

    public StockAuditDetail() {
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

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getActualQty() {
        return actualQty;
    }

    public void setActualQty(BigDecimal actualQty) {
        this.actualQty = actualQty;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    public Long getTrackId() {
        return trackId;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    /** Scanned barcodes, comma separated. */
    public void setBarcodes(String barcodes) {
        this.barcodes = barcodes;
    }

    public void setAuditDate(Date auditDate) {
        this.auditDate = auditDate;
    }

    /** Track ids of short rows, comma separated. */
    public void setShortIds(String shortIds) {
        this.shortIds = shortIds;
    }

    public long getShelfId() {
        return shelfId;
    }

    public void setShelfId(long shelfId) {
        this.shelfId = shelfId;
    }

    /** Total audited quantity. */
    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }

    /** Track ids of the other rows, comma separated. */
    public void setRelIds(String relIds) {
        this.relIds = relIds;
    }

    public void setShortQty(BigDecimal shortQty) {
        this.shortQty = shortQty;
    }

    /** Audit reference of the header. */
    public void setAuditRef(String auditRef) {
        this.auditRef = auditRef;
    }

    /** Excess quantity. */
    public void setOverQty(BigDecimal overQty) {
        this.overQty = overQty;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    /** Pending (un-audited) quantity. */
    public void setPendingQty(BigDecimal pendingQty) {
        this.pendingQty = pendingQty;
    }

    public Date getInvoiceDate() {
        return invoiceDate;
    }

    /** Book ledger id. */
    public long getBookId() {
        return bookId;
    }

    /** Supplier ledger id. */
    public long getSupplierId() {
        return supplierId;
    }

    /** Account id used by the conversion. */
    public long getAccountId() {
        return accountId;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    /** Ledger id used by the conversion. */
    public long getLedgerId() {
        return ledgerId;
    }
}
