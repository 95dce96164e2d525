package com.as.client.asui.common;

import com.as.common.messages.ItemMaster;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Item name lists for the item lookups, from the item master data in AppContext.
 */
public final class ItemListLoader {

    private static final ItemListLoader INSTANCE = new ItemListLoader();

    private ItemListLoader() {
    }

    public static ItemListLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Names of the items the store deals in. The client holds the master data of its own store
     * only, so every cached item is listed; sorted when asked.
     */
    public ArrayList loadItemNames(long storeId, boolean sorted) {
        // A new list on each call, so callers may change it freely.
        ArrayList names = new ArrayList();
        for (Object row : AppContext.getInstance().getItemList()) {
            ItemMaster item = (ItemMaster) row;
            names.add(item.getName());
        }
        if (sorted) {
            // Natural String order, so capitals sort before lower case.
            Collections.sort(names);
        }
        return names;
    }
}
