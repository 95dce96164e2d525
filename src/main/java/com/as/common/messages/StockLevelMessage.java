/*
 * Holds the stock limits of one item, type and style on a shelf within a branch and warehouse.
 * Unlike most messages here, it implements Serializable directly instead of extending Message.
 * Each aliased pair of setters writes a single field, so whichever setter in a pair is called last
 * decides what both getters return.
 */
package com.as.common.messages;

import java.math.BigDecimal;

/**
 * Maximum and re-order level of an item on a shelf. maxLevel and minLevel are the same values
 * as maximumLevel and reorderLevel.
 */
public class StockLevelMessage implements java.io.Serializable {

    private long branchId;
    private long warehouseId;
    private long shelfId;
    private long itemId;
    private long typeId;
    private long styleId;
    /**
     * Backing field for both getMaxLevel and getMaximumLevel. For example, setMaxLevel(10)
     * followed by setMaximumLevel(12) leaves both getters returning 12.
     */
    private BigDecimal maximumLevel;
    /**
     * Backing field for getMinLevel and getReorderLevel alike. It stays null until either setter
     * runs.
     */
    private BigDecimal reorderLevel;
    /**
     * Separate from maximumLevel; nothing here links the two, so they can hold different values.
     */
    private BigDecimal maxQuantity;

    public StockLevelMessage() {
    }

    public long getBranchId() {
        return branchId;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public long getShelfId() {
        return shelfId;
    }

    public void setShelfId(long shelfId) {
        this.shelfId = shelfId;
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

    public BigDecimal getMaxLevel() {
        return maximumLevel;
    }

    public void setMaxLevel(BigDecimal maxLevel) {
        this.maximumLevel = maxLevel;
    }

    public BigDecimal getMinLevel() {
        return reorderLevel;
    }

    public void setMinLevel(BigDecimal minLevel) {
        this.reorderLevel = minLevel;
    }

    public BigDecimal getMaximumLevel() {
        return maximumLevel;
    }

    public void setMaximumLevel(BigDecimal maximumLevel) {
        this.maximumLevel = maximumLevel;
    }

    public BigDecimal getReorderLevel() {
        return reorderLevel;
    }

    public void setReorderLevel(BigDecimal reorderLevel) {
        this.reorderLevel = reorderLevel;
    }

    public BigDecimal getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(BigDecimal maxQuantity) {
        this.maxQuantity = maxQuantity;
    }
}
