package com.as.common;

/**
 * A type and style combination offered for an item.
 */
public class ItemTypeStyle extends ItemVariant {

    /**
     * Adds nothing; every field and accessor comes from ItemVariant.
     */
    public ItemTypeStyle() {
    }
}
