package com.as.common.messages;

/**
 * Reply to a shelf capacity entry, with the reason code of a failure.
 */
public class ShelfCapacityMessage extends ShelfStockMessage {

    /**
     * Stays 0 until set, and is read together with the inherited response code and shelf id.
     */
    private int errorCode;

    public ShelfCapacityMessage() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
