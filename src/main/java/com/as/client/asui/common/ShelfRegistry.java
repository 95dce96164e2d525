package com.as.client.asui.common;

import com.as.common.messages.ShelfMaster;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Shelves that are linked to another record, keyed by the linked id (Long). Built from the shelf
 * cache on first use; the message handler removes a shelf's entry when the shelf is deleted.
 */
public final class ShelfRegistry {

    private static ShelfRegistry instance;

    private final Hashtable<Long, ShelfMaster> linkedEntries = new Hashtable<Long, ShelfMaster>();

    /**
     * The shelf cache is read once, so shelves added to it later are not picked up. Only linked
     * ids above zero count, and a later shelf with the same linked id replaces the earlier one.
     */
    private ShelfRegistry() {
        Vector shelves = AppContext.getInstance().getShelves();
        // A null shelf cache leaves the registry empty.
        for (int i = 0; shelves != null && i < shelves.size(); i++) {
            ShelfMaster shelf = (ShelfMaster) shelves.elementAt(i);
            if (shelf.getLinkedId() > 0) {
                linkedEntries.put(Long.valueOf(shelf.getLinkedId()), shelf);
            }
        }
    }

    /**
     * Synchronized, so two threads cannot build two registries.
     */
    public static synchronized ShelfRegistry getInstance() {
        if (instance == null) {
            instance = new ShelfRegistry();
        }
        return instance;
    }

    /**
     * This is the live table. Removing an entry here changes what every caller sees.
     */
    public Hashtable getLinkedEntries() {
        return linkedEntries;
    }
}
