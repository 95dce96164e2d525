/*
 * Gives a reply a response code and a shelf id, both primitives that read 0 until set.
 * ShelfCapacityMessage extends this class and adds an error code, so it shares these two fields.
 */
package com.as.common.messages;

/**
 * Reply about a shelf's stock or capacity entry.
 */
public class ShelfStockMessage extends com.as.common.Message {

    private int responseCode;
    private long shelfId;

    public ShelfStockMessage() {
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public long getShelfId() {
        return shelfId;
    }

    public void setShelfId(long shelfId) {
        this.shelfId = shelfId;
    }
}
