/*
 * Serializable bean for one item master: ids for the item, group, info record and unit, text
 * fields such as input type, HSN code, barcode, description and comment, and three raw Vectors for
 * specifications, type-style variants and stock statuses. getItemId and getItemName read the same
 * id and name fields as getId and getName, so the object answers to both naming styles and the two
 * can never drift apart.
 */
package com.as.common.messages;

import java.util.Vector;

/**
 * An item master with its variants, specifications and stock statuses.
 */
public class ItemMaster implements java.io.Serializable {

    private long id;
    private String name;
    private long groupId;
    private long infoId;
    private String inputType;
    private long unitId;
    /**
     * Plain String; this class does no check of its format or length.
     */
    private String hsnCode;
    private String barcode;
    private String description;
    private String comment;
    /**
     * The three Vector fields hold the caller's Vectors by reference and start null, so a reader
     * should check for null before iterating.
     */
    private Vector specifications;
    private Vector typeStyles;
    private Vector stockStatuses;

    public ItemMaster() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public String getHsnCode() {
        return hsnCode;
    }

    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Vector getSpecifications() {
        return specifications;
    }

    public void setSpecifications(Vector specifications) {
        this.specifications = specifications;
    }

    public Vector getTypeStyles() {
        return typeStyles;
    }

    public void setTypeStyles(Vector typeStyles) {
        this.typeStyles = typeStyles;
    }

    public Vector getStockStatuses() {
        return stockStatuses;
    }

    public void setStockStatuses(Vector stockStatuses) {
        this.stockStatuses = stockStatuses;
    }

    /** The item id; same as {@link #getId()}. */
    public long getItemId() {
        // Returns the field setId writes, so callers using either name see the same id.
        return id;
    }

    /** The item name; same as {@link #getName()}. */
    public String getItemName() {
        // Likewise returns the field setName writes; there is no separate item name to keep in
        // step.
        return name;
    }
}
