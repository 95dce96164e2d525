package com.as.client.asui.common;

import com.as.common.messages.ItemMaster;
import com.as.common.messages.ShelfMaster;

/**
 * Names and codes from the master data in AppContext.
 */
public final class MasterLookup {

    private static final MasterLookup INSTANCE = new MasterLookup();

    private MasterLookup() {
    }

    public static MasterLookup getInstance() {
        return INSTANCE;
    }

    /** Shelf name; id 0 or less is the store itself, an unknown id gives the fallback. */
    public String getShelfName(long shelfId, String fallback) {
        // Zero and negative ids never reach the map; both mean the store, not a shelf.
        if (shelfId <= 0) {
            return "Store";
        }
        ShelfMaster shelf = (ShelfMaster) AppContext.getInstance().getShelfMap().get(Long.valueOf(shelfId));
        // A known shelf with a null name gives null, not the fallback.
        return shelf != null ? shelf.getName() : fallback;
    }

    /** HSN code of the item, or the fallback when the item or its code is unknown. */
    public String getHsnCode(long itemId, String fallback) {
        ItemMaster item = (ItemMaster) AppContext.getInstance().getItemsById().get(Long.valueOf(itemId));
        return (item != null && item.getHsnCode() != null) ? item.getHsnCode() : fallback;
    }
}
