package com.as.client.asui.common;

import com.as.common.messages.ShelfMaster;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Lists taken from the master data that AppContext caches.
 */
public final class MasterDataCache {

    private static final MasterDataCache INSTANCE = new MasterDataCache();

    private MasterDataCache() {
    }

    public static MasterDataCache getInstance() {
        return INSTANCE;
    }

    /** A fresh list of the shelf names, so callers may add entries to it. */
    public ArrayList getShelfNames() {
        ArrayList names = new ArrayList();
        Vector shelves = AppContext.getInstance().getShelves();
        // A null shelf vector gives an empty list. The names keep the cached order and may repeat.
        for (int i = 0; shelves != null && i < shelves.size(); i++) {
            names.add(((ShelfMaster) shelves.elementAt(i)).getName());
        }
        return names;
    }
}
