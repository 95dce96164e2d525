/*
 * Holds the values of one report line: item id and name, type, style and shelf ids, a reference
 * string, and a quantity.
 */
package com.as.common;

/**
 * One printed row of the re-fill report.
 */
public class RefillPrintRow implements java.io.Serializable {

    /**
     * Primitive ids here default to 0 when a row is built without setting them.
     */
    private long itemId;
    private String itemName;
    private long typeId;
    private long styleId;
    private long shelfId;
    private String reference;
    /**
     * Kept as a String, not a BigDecimal, so this class neither parses nor formats it; any scale
     * or rounding is fixed by whoever calls setQuantity.
     */
    private String quantity;

    public RefillPrintRow() {
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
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

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
