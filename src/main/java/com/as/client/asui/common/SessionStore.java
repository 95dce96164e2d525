package com.as.client.asui.common;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Key/value store shared between screens for the length of a client session. Values live in
 * memory only.
 */
public final class SessionStore {

    private static final SessionStore INSTANCE = new SessionStore();

    /**
     * Hashtable rejects null values, which is why put turns a null into a removal.
     */
    private final Hashtable<String, Object> values = new Hashtable<String, Object>();

    private SessionStore() {
        // The audit screens read the scanned barcodes without a null check, so the list exists
        // from the start.
        values.put("LocalBarcodeData", new Vector());
    }

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    /** The Vector stored under the key, or null. */
    public Vector get(String key) {
        // Only put and the constructor store values, and both store Vectors, so this cast holds.
        return (Vector) values.get(key);
    }

    /** Stores the rows under the key; a null value removes the key. */
    public void put(String key, Vector rows) {
        if (rows == null) {
            values.remove(key);
        } else {
            values.put(key, rows);
        }
    }

    public void remove(String key) {
        values.remove(key);
    }

    /** Any value stored under the key, or null. */
    public Object getValue(String key) {
        return values.get(key);
    }

    public void removeValue(String key) {
        values.remove(key);
    }
}
