package com.as.common.utils;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * What a scanned barcode stands for: an item, type and style with a quantity, or a
 * purchase/receipt lot ("P"/"R" with its transaction id). The group code tells them apart.
 */
public class BarcodeItem {

    private long itemId;
    private long typeId;
    private long styleId;
    /**
     * Null until set, not zero.
     */
    private BigDecimal quantity;
    private String transactionKind;
    private long transactionId;
    /**
     * Created with the item, so getTypeInfo never returns null. The group code reads 0 until
     * setGroupCode runs.
     */
    private TypeInfo typeInfo = new TypeInfo();
    /**
     * Has no initializer, so it starts as null. Check getComponentInfo for null before use.
     */
    private ComponentInfo components;

    public BarcodeItem() {
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getItemId() {
        return itemId;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getTransactionKind() {
        return transactionKind;
    }

    public void setTransactionKind(String transactionKind) {
        this.transactionKind = transactionKind;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public void setGroupCode(int groupCode) {
        // TypeInfo has no setter of its own, so this is the only shown place that writes the code.
        typeInfo.code = groupCode;
    }

    /** The group: 2 tracked lot, 4 item variant, 5 item alone. */
    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    /** The components of a composite barcode, or null. */
    public ComponentInfo getComponentInfo() {
        return components;
    }

    /**
     * The group code of a barcode.
     */
    public static class TypeInfo {

        private int code;

        public int getCode() {
            return code;
        }
    }

    /**
     * The components (BarcodeComponent) of a composite barcode.
     */
    public static class ComponentInfo {

        /**
         * Starts as an empty Vector, and the getter returns this same Vector. Changes made through
         * it change this object.
         */
        private Vector components = new Vector();

        public Vector getComponents() {
            return components;
        }
    }
}
