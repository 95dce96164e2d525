/*
 * Serves as one general warehouse request and reply. String request and report types name what is
 * asked, ids and dates act as filters, and flags mark duplicate or print requests. Several Vectors
 * carry items, selected ids and reply rows. Each field has one plain getter and setter, and
 * nothing here ties a field to a request type or checks any value.
 */
package com.as.common.messages;

import java.util.Date;
import java.util.Vector;

/**
 * General warehouse request and reply: request/report type, filters, and the rows of the reply.
 */
public class WarehouseRequest extends com.as.common.Message {

    /**
     * Both types start null, and the setters store any string, including null.
     */
    private String requestType;
    private String reportType;
    /**
     * The id filters are primitive longs that read 0 until set, so a receiver cannot tell 0 from
     * an id that was never set.
     */
    private long warehouseId;
    private long shelfId;
    private long branchId;
    private long sourceShelfId;
    private long requestId;
    private long transactionId;
    /**
     * Its accessors sit at the end of the class, but it behaves like the other ids: 0 until set.
     */
    private long auditId;
    /**
     * The dates are mutable and stored as passed. Nothing checks that fromDate comes before
     * toDate.
     */
    private Date fromDate;
    private Date toDate;
    private Date date;
    /**
     * Unlike the other dates, this one is a String stored without parsing, so its format is
     * whatever the sender used.
     */
    private String auditDate;
    /**
     * Both flags default to false.
     */
    private boolean duplicateRequest;
    private boolean printRequest;
    private String oldName;
    private String title;
    /**
     * Each Vector is kept by reference and is null until set, so changes the caller makes after a
     * set show through. The getters hand back that same Vector, not a copy.
     */
    private Vector items;
    private Vector selectedIds;
    private Vector data;
    private Vector batches;
    private Vector details;
    private Vector rows;
    /**
     * Defaults to 0. No range of values is defined here.
     */
    private int response_id;

    public WarehouseRequest() {
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public long getShelfId() {
        return shelfId;
    }

    public void setShelfId(long shelfId) {
        this.shelfId = shelfId;
    }

    public long getBranchId() {
        return branchId;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public long getSourceShelfId() {
        return sourceShelfId;
    }

    public void setSourceShelfId(long sourceShelfId) {
        this.sourceShelfId = sourceShelfId;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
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

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public boolean isDuplicateRequest() {
        return duplicateRequest;
    }

    public void setDuplicateRequest(boolean duplicateRequest) {
        this.duplicateRequest = duplicateRequest;
    }

    public boolean isPrintRequest() {
        return printRequest;
    }

    public void setPrintRequest(boolean printRequest) {
        this.printRequest = printRequest;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Vector getItems() {
        return items;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public Vector getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(Vector selectedIds) {
        this.selectedIds = selectedIds;
    }

    public Vector getData() {
        return data;
    }

    public void setData(Vector data) {
        this.data = data;
    }

    public Vector getBatches() {
        return batches;
    }

    public void setBatches(Vector batches) {
        this.batches = batches;
    }

    public Vector getDetails() {
        return details;
    }

    public void setDetails(Vector details) {
        this.details = details;
    }

    public Vector getRows() {
        return rows;
    }

    public void setRows(Vector rows) {
        this.rows = rows;
    }

    public int getResponse_id() {
        return response_id;
    }

    public void setResponse_id(int response_id) {
        this.response_id = response_id;
    }

    public long getAuditId() {
        return auditId;
    }

    public void setAuditId(long auditId) {
        this.auditId = auditId;
    }
}
