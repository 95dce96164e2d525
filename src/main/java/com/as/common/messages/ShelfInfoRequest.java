/*
 * Carries a query for the shelves holding a batch. It holds a request type, a transaction id, the
 * item, type and style ids, and the name of the requesting screen, each in one field with plain
 * getters and setters that do no validation.
 */
package com.as.common.messages;

/**
 * Asks for the shelves holding a batch of an item.
 */
public class ShelfInfoRequest extends com.as.common.Message {

    /**
     * Both strings start null, and the setters store whatever is passed, so the receiver must
     * check for null.
     */
    private String requestType;
    private long transactionId;
    private long itemId;
    private long typeId;
    private long styleId;
    private String sourceScreen;

    public ShelfInfoRequest() {
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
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

    public String getSourceScreen() {
        return sourceScreen;
    }

    public void setSourceScreen(String sourceScreen) {
        this.sourceScreen = sourceScreen;
    }
}
