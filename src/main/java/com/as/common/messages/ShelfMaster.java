/*
 * Holds one shelf's master data, its warehouse link, its dimensions and capacity, and a Vector of
 * batches. It also has the fields used when it is sent as a create or modify request and returned
 * as a reply. Each accessor maps to one field. getShelfId and getShelfName read the same fields as
 * getId and getName, so the two pairs always agree and need no separate setting.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * A shelf master record; also the create/modify request and its reply.
 */
public class ShelfMaster extends com.as.common.Message {

    /**
     * 0 until set. getId and getShelfId both read this one field.
     */
    private long id;
    private String name;
    private String identity;
    private String description;
    private String location;
    private String warehouseName;
    /**
     * The dimensions and capacity start null and are stored as given. Nothing checks that they are
     * positive or consistent with each other.
     */
    private BigDecimal length;
    private BigDecimal width;
    private BigDecimal height;
    private BigDecimal capacity;
    private long warehouseId;
    private long linkedId;
    /**
     * Held by reference: the setter keeps the caller's Vector, so later changes to it show through
     * this message. getBatches returns null until the setter runs.
     */
    private Vector batches;
    /**
     * responseCode and status are plain ints that default to 0. Nothing here gives their values
     * any meaning.
     */
    private int responseCode;
    private int status;
    /**
     * Defaults to false. oldName is a separate field that stays null unless set, and nothing here
     * ties it to this flag.
     */
    private boolean modifyRequest;
    private String oldName;

    public ShelfMaster() {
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

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public BigDecimal getLength() {
        return length;
    }

    public void setLength(BigDecimal length) {
        this.length = length;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public BigDecimal getCapacity() {
        return capacity;
    }

    public void setCapacity(BigDecimal capacity) {
        this.capacity = capacity;
    }

    public long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public long getLinkedId() {
        return linkedId;
    }

    public void setLinkedId(long linkedId) {
        this.linkedId = linkedId;
    }

    public Vector getBatches() {
        return batches;
    }

    public void setBatches(Vector batches) {
        this.batches = batches;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isModifyRequest() {
        return modifyRequest;
    }

    public void setModifyRequest(boolean modifyRequest) {
        this.modifyRequest = modifyRequest;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    /** The shelf id; same as {@link #getId()}. */
    public long getShelfId() {
        return id;
    }

    /** The shelf name; same as {@link #getName()}. */
    public String getShelfName() {
        return name;
    }
}
