/*
 * Wraps a Vector of warehouses, held by reference and null until setWarehouses is called.
 */
package com.as.common.messages;

import java.util.Vector;

/**
 * The full list of warehouses.
 */
public class WarehouseListResponse extends com.as.common.Message {

    private Vector warehouses;

    public WarehouseListResponse() {
    }

    public Vector getWarehouses() {
        return warehouses;
    }

    public void setWarehouses(Vector warehouses) {
        this.warehouses = warehouses;
    }
}
