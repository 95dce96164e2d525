/*
 * Serializable base bean holding an item's id, code, name and the shelf it sits on; ShelfStock
 * extends it with type, style and quantity data.
 */
package com.as.common;

/**
 * An item held on a shelf: ids, code and name.
 */
public class StockItem implements java.io.Serializable {

    private long itemId;
    private String itemCode;
    private String itemName;
    /**
     * Inherited by ShelfStock, so ShelfStock's shelf id is this field.
     */
    private long shelfId;

    public StockItem() {
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getShelfId() {
        return shelfId;
    }

    public void setShelfId(long shelfId) {
        this.shelfId = shelfId;
    }
}
