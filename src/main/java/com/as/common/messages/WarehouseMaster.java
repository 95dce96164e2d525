package com.as.common.messages;

/**
 * Notice about a warehouse master.
 */
public class WarehouseMaster extends com.as.common.Message {

    /**
     * Adds no fields, so only what the base Message carries goes across.
     */
    public WarehouseMaster() {
    }
}
