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
    private BigDecimal qty;
    private BigDecimal actualQty;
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
    private String barcodes;
    private String shortIds;
    private String relIds;
    private String auditRef;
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

    /** Track id. */
    public Long a() {
        return trackId;
    }

    public void a(Long trackId) {
        this.trackId = trackId;
    }

    /** Audited quantity; same as {@link #setActualQty(BigDecimal)}. */
    public void a(BigDecimal actualQty) {
        this.actualQty = actualQty;
    }

    /** Scanned barcodes, comma separated. */
    public void a(String barcodes) {
        this.barcodes = barcodes;
    }

    /** Audit date. */
    public void a(Date auditDate) {
        this.auditDate = auditDate;
    }

    /** Book quantity; same as {@link #setQty(BigDecimal)}. */
    public void b(BigDecimal qty) {
        this.qty = qty;
    }

    /** Track ids of short rows, comma separated. */
    public void b(String shortIds) {
        this.shortIds = shortIds;
    }

    /** Shelf id. */
    public long c() {
        return shelfId;
    }

    public void c(long shelfId) {
        this.shelfId = shelfId;
    }

    /** Total audited quantity. */
    public void c(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }

    /** Track ids of the other rows, comma separated. */
    public void c(String relIds) {
        this.relIds = relIds;
    }

    /** Short quantity. */
    public void d(BigDecimal shortQty) {
        this.shortQty = shortQty;
    }

    /** Audit reference of the header. */
    public void d(String auditRef) {
        this.auditRef = auditRef;
    }

    /** Item id; same as {@link #getItemId()}. */
    public long e() {
        return itemId;
    }

    public void e(long itemId) {
        this.itemId = itemId;
    }

    /** Excess quantity. */
    public void e(BigDecimal overQty) {
        this.overQty = overQty;
    }

    /** Invoice number. */
    public void e(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    /** Pending (un-audited) quantity. */
    public void f(BigDecimal pendingQty) {
        this.pendingQty = pendingQty;
    }

    /** Type id; same as {@link #setTypeId(long)}. */
    public void g(long typeId) {
        this.typeId = typeId;
    }

    /** Style id; same as {@link #setStyleId(long)}. */
    public void h(long styleId) {
        this.styleId = styleId;
    }

    /** Invoice date. */
    public Date i() {
        return invoiceDate;
    }

    /** Book ledger id. */
    public long j() {
        return bookId;
    }

    /** Type id; same as {@link #getTypeId()}. */
    public long k() {
        return typeId;
    }

    /** Style id; same as {@link #getStyleId()}. */
    public long l() {
        return styleId;
    }

    /** Supplier ledger id. */
    public long m() {
        return supplierId;
    }

    /** Account id used by the conversion. */
    public long n() {
        return accountId;
    }

    /** Audited quantity; same as {@link #getActualQty()}. */
    public BigDecimal o() {
        return actualQty;
    }

    /** Book quantity; same as {@link #getQty()}. */
    public BigDecimal p() {
        return qty;
    }

    /** Invoice number. */
    public String u() {
        return invoiceNo;
    }

    /** Ledger id used by the conversion. */
    public long v() {
        return ledgerId;
    }
}
