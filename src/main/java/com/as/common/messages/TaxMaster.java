package com.as.common.messages;

/**
 * A tax master.
 */
public class TaxMaster extends com.as.common.Message {

    /**
     * Adds no fields, so only what the base Message carries goes across.
     */
    public TaxMaster() {
    }
}
