/*
 * Message carrying a delete's request type code, its integer result and the id of the deleted
 * record; all three are primitives and read 0 until set.
 */
package com.as.common.messages;

/**
 * Deletion of a warehouse (requestType 233) or shelf (236) and its result.
 */
public class DeleteResponse extends com.as.common.Message {

    private int requestType;
    private int result;
    private long deletedId;

    public DeleteResponse() {
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public long getDeletedId() {
        return deletedId;
    }

    public void setDeletedId(long deletedId) {
        this.deletedId = deletedId;
    }
}
