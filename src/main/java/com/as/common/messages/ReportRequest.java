/*
 * Message holding the filters of a report or detail request: report and request type strings,
 * item, type, style and shelf ids, a transaction id, a single date, a from and to date, and a
 * Vector of rows. Each id is a primitive long that reads 0 when unset, while the dates and the
 * Vector start null. No method compares fromDate and toDate, so their order is the reader's
 * concern.
 */
package com.as.common.messages;

import java.util.Date;
import java.util.Vector;

/**
 * Report or detail request, with item filters, dates and a row vector.
 */
public class ReportRequest extends com.as.common.Message {

    private String reportType;
    private String requestType;
    private long itemId;
    private long typeId;
    private long styleId;
    private long shelfId;
    /**
     * A long here, while StockDetail keeps its transaction id as a String.
     */
    private long transactionId;
    private Date date;
    private Date fromDate;
    private Date toDate;
    private Vector rows;

    public ReportRequest() {
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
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

    public long getShelfId() {
        return shelfId;
    }

    public void setShelfId(long shelfId) {
        this.shelfId = shelfId;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    /** Sets the rows sent with the request. */
    public void setRows(Vector rows) {
        // Keeps the caller's Vector itself, so later changes to that Vector show in this request.
        this.rows = rows;
    }
}
