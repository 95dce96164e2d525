package com.as.common.messages;

/**
 * Notice that a shelf was deleted.
 */
public class ShelfDeletion extends com.as.common.Message {

    /**
     * Adds no fields, so the receiver learns only what the base Message carries.
     */
    public ShelfDeletion() {
    }
}
