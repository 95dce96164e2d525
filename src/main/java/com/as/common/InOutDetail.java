/*
 * Mutable, serializable record for one line of an input/output relation, with an input side and an
 * output side. Each side has its own item, type and style ids, name and quantity. The from-shelf
 * id, shelf name and batch number sit beside them, with a job rate, a transaction id and a
 * VoucherMessage entry. The header name can be set but not read back in this class.
 */
package com.as.common;

import java.math.BigDecimal;

/**
 * One line of an input/output relation: the input item taken from a shelf or batch and the output item made from it.
 */
public class InOutDetail implements java.io.Serializable {

    private String inputName;
    /**
     * Set only; this class has no getter for it.
     */
    private String headerName;
    private String outputName;
    /**
     * All ids are primitive longs, so an unset id reads as 0 rather than null.
     */
    private long inputTypeId;
    private long outputTypeId;
    private long inputStyleId;
    private long outputStyleId;
    private long inputItemId;
    private long outputItemId;
    private long transactionId;
    private long fromShelfId;
    /**
     * Input and output quantities are separate BigDecimals with no ratio kept between them; both
     * are null until set.
     */
    private BigDecimal inputQuantity;
    private BigDecimal outputQuantity;
    /**
     * BigDecimal, null until set.
     */
    private BigDecimal jobRate;
    /**
     * Free text; nothing here checks it against a fixed set of values.
     */
    private String againstType;
    private String batchNo;
    private String shelfName;
    /**
     * Held by reference, not copied, so changes made to the VoucherMessage elsewhere show through
     * getEntry().
     */
    private com.as.common.messages.VoucherMessage entry;

    public InOutDetail() {
    }

    public String getInputName() {
        return inputName;
    }

    public void setInputName(String inputName) {
        this.inputName = inputName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public String getOutputName() {
        return outputName;
    }

    public void setOutputName(String outputName) {
        this.outputName = outputName;
    }

    public long getInputTypeId() {
        return inputTypeId;
    }

    public void setInputTypeId(long inputTypeId) {
        this.inputTypeId = inputTypeId;
    }

    public long getOutputTypeId() {
        return outputTypeId;
    }

    public void setOutputTypeId(long outputTypeId) {
        this.outputTypeId = outputTypeId;
    }

    public long getInputStyleId() {
        return inputStyleId;
    }

    public void setInputStyleId(long inputStyleId) {
        this.inputStyleId = inputStyleId;
    }

    public long getOutputStyleId() {
        return outputStyleId;
    }

    public void setOutputStyleId(long outputStyleId) {
        this.outputStyleId = outputStyleId;
    }

    public long getInputItemId() {
        return inputItemId;
    }

    public void setInputItemId(long inputItemId) {
        this.inputItemId = inputItemId;
    }

    public long getOutputItemId() {
        return outputItemId;
    }

    public void setOutputItemId(long outputItemId) {
        this.outputItemId = outputItemId;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public long getFromShelfId() {
        return fromShelfId;
    }

    public void setFromShelfId(long fromShelfId) {
        this.fromShelfId = fromShelfId;
    }

    public BigDecimal getInputQuantity() {
        return inputQuantity;
    }

    public void setInputQuantity(BigDecimal inputQuantity) {
        this.inputQuantity = inputQuantity;
    }

    public BigDecimal getOutputQuantity() {
        return outputQuantity;
    }

    public void setOutputQuantity(BigDecimal outputQuantity) {
        this.outputQuantity = outputQuantity;
    }

    public BigDecimal getJobRate() {
        return jobRate;
    }

    public void setJobRate(BigDecimal jobRate) {
        this.jobRate = jobRate;
    }

    public String getAgainstType() {
        return againstType;
    }

    public void setAgainstType(String againstType) {
        this.againstType = againstType;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getShelfName() {
        return shelfName;
    }

    public void setShelfName(String shelfName) {
        this.shelfName = shelfName;
    }

    public com.as.common.messages.VoucherMessage getEntry() {
        return entry;
    }

    public void setEntry(com.as.common.messages.VoucherMessage entry) {
        this.entry = entry;
    }
}
