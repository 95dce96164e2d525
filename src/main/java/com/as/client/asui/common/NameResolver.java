package com.as.client.asui.common;

import com.as.common.messages.ShelfMaster;

/**
 * Display names of shelves given by id.
 */
public final class NameResolver {

    private static final NameResolver INSTANCE = new NameResolver();

    private NameResolver() {
    }

    public static NameResolver getInstance() {
        return INSTANCE;
    }

    /** The name of the shelf with this id (a Number), or the fallback when there is none. */
    public String getDisplayName(Object shelfId, String fallback) {
        // Any Number type is accepted and read as a Long key. Zero, negative values, null or
        // non-numbers give the fallback.
        if (shelfId instanceof Number && ((Number) shelfId).longValue() > 0) {
            Object shelf = AppContext.getInstance().getShelfMap().get(Long.valueOf(((Number) shelfId).longValue()));
            if (shelf instanceof ShelfMaster) {
                return ((ShelfMaster) shelf).getName();
            }
        }
        return fallback;
    }
}
