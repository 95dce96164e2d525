package com.as.common;

import java.math.BigDecimal;

/**
 * A slip line with its related line (code, group, unit, quantity, ids).
 */
public class StockEntry implements java.io.Serializable {

    private String code;
    private String description;
    private long entryId;
    private long itemId;
    private BigDecimal quantity;
    private String reference;
    private String remarks;
    private long warehouseId;
    private long groupId;
    private long unitId;
    private String relatedCode;
    private long relatedEntryId;
    private long relatedItemId;
    private BigDecimal relatedQuantity;
    private long relatedGroupId;
    private long relatedUnitId;
    private long relatedWarehouseId;

    public StockEntry() {
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public long getEntryId() {
        return entryId;
    }

    public long getItemId() {
        return itemId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getReference() {
        return reference;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getWarehouseId() {
        return warehouseId;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getUnitId() {
        return unitId;
    }

    public String getRelatedCode() {
        return relatedCode;
    }

    public long getRelatedEntryId() {
        return relatedEntryId;
    }

    public long getRelatedItemId() {
        return relatedItemId;
    }

    public BigDecimal getRelatedQuantity() {
        return relatedQuantity;
    }

    public long getRelatedGroupId() {
        return relatedGroupId;
    }

    public long getRelatedUnitId() {
        return relatedUnitId;
    }

    public long getRelatedWarehouseId() {
        return relatedWarehouseId;
    }
}
