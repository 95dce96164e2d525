/*
 * Carries the key of a batch lookup as four primitive ids, item, type, style and store, and a
 * sourceScreen string naming the requesting screen.
 */
package com.as.common.messages;

/**
 * Asks for the batches of an item, type and style.
 */
public class BatchListRequest extends com.as.common.Message {

    private long itemId;
    private long typeId;
    private long styleId;
    /**
     * Primitive, so an unset store id reads 0 and cannot be told apart from a store whose id is 0.
     */
    private long storeId;
    private String sourceScreen;

    public BatchListRequest() {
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

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getSourceScreen() {
        return sourceScreen;
    }

    public void setSourceScreen(String sourceScreen) {
        this.sourceScreen = sourceScreen;
    }
}
