/*
 * Serializable bean for one stock batch: shelf and store ids, a reference number, a BigDecimal
 * quantity and a transaction id.
 */
package com.as.common;

import java.math.BigDecimal;

/**
 * A stock batch on a shelf or store: reference, quantity and transaction.
 */
public class StockDetail implements java.io.Serializable {

    private long shelfId;
    /**
     * Both shelfId and storeId are primitive and default to 0 when unset.
     */
    private long storeId;
    private String referenceNo;
    private BigDecimal quantity;
    /**
     * A String here, while ReportRequest keeps its transaction id as a long, so moving a value
     * between them needs a conversion.
     */
    private String transactionId;

    public StockDetail() {
    }

    public long getShelfId() {
        return shelfId;
    }

    public void setShelfId(long shelfId) {
        this.shelfId = shelfId;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
