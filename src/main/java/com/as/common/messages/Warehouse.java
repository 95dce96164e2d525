/*
 * Holds a warehouse's master data: name, person in charge, location, description, email, station
 * and contact. It also has the fields used when it is sent as a create or modify request and
 * returned as a reply. getWarehouseId returns id, the same value as getId, so the id needs setting
 * only once.
 */
package com.as.common.messages;

/**
 * A warehouse master record; also the create/modify request and its reply.
 */
public class Warehouse extends com.as.common.Message {

    /**
     * 0 until setId runs. getId and getWarehouseId both read this field.
     */
    private long id;
    private String name;
    private String incharge;
    private String location;
    private String description;
    private String email;
    private String station;
    private String contact;
    /**
     * False by default, so a message built without setModifyRequest(true) is not marked as a
     * modify. oldName is a separate field that stays null unless set.
     */
    private boolean modifyRequest;
    private String oldName;
    /**
     * Defaults to 0. Nothing here gives its values any meaning.
     */
    private int responseCode;

    public Warehouse() {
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

    public String getIncharge() {
        return incharge;
    }

    public void setIncharge(String incharge) {
        this.incharge = incharge;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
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

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /** The warehouse id; same as {@link #getId()}. */
    public long getWarehouseId() {
        return id;
    }
}
