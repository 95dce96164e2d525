/*
 * Message carrying ten raw Vectors of master data: items, types, styles, units, item groups,
 * accounts, ledgers, shelves, grades and fills. Each starts null and holds the caller's Vector by
 * reference once set. The class fixes no element types, so sender and receiver must agree on what
 * each Vector contains.
 */
package com.as.common.messages;

import java.util.Vector;

/**
 * Master data the server pushes on connect (moduleName "ASUI"); the framework caches fill from it.
 */
public class MasterDataMessage extends com.as.common.Message {

    private Vector items;
    private Vector types;
    private Vector styles;
    private Vector units;
    private Vector itemGroups;
    private Vector accounts;
    private Vector ledgers;
    private Vector shelves;
    private Vector grades;
    private Vector fills;

    public MasterDataMessage() {
        // Runs in the constructor, so every new instance starts with this module name; a later
        // setModuleName call on the instance replaces it.
        setModuleName("ASUI");
    }

    public Vector getItems() {
        return items;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public Vector getTypes() {
        return types;
    }

    public void setTypes(Vector types) {
        this.types = types;
    }

    public Vector getStyles() {
        return styles;
    }

    public void setStyles(Vector styles) {
        this.styles = styles;
    }

    public Vector getUnits() {
        return units;
    }

    public void setUnits(Vector units) {
        this.units = units;
    }

    public Vector getItemGroups() {
        return itemGroups;
    }

    public void setItemGroups(Vector itemGroups) {
        this.itemGroups = itemGroups;
    }

    public Vector getAccounts() {
        return accounts;
    }

    public void setAccounts(Vector accounts) {
        this.accounts = accounts;
    }

    public Vector getLedgers() {
        return ledgers;
    }

    public void setLedgers(Vector ledgers) {
        this.ledgers = ledgers;
    }

    public Vector getShelves() {
        return shelves;
    }

    public void setShelves(Vector shelves) {
        this.shelves = shelves;
    }

    public Vector getGrades() {
        return grades;
    }

    public void setGrades(Vector grades) {
        this.grades = grades;
    }

    public Vector getFills() {
        return fills;
    }

    public void setFills(Vector fills) {
        this.fills = fills;
    }
}
