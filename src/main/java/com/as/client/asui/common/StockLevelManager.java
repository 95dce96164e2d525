package com.as.client.asui.common;

import java.util.Vector;

/**
 * Holds the client's stock levels (StockLevelMessage rows). The message handler replaces the list
 * when the server sends it and edits the same list in place afterwards; readers get this live
 * Vector, never a copy.
 */
public final class StockLevelManager {

    private static final StockLevelManager INSTANCE = new StockLevelManager();

    /**
     * Never null: it starts empty and setStockLevels turns null into an empty list.
     */
    private Vector stockLevels = new Vector();

    private StockLevelManager() {
    }

    public static StockLevelManager getInstance() {
        return INSTANCE;
    }

    public Vector getStockLevels() {
        return stockLevels;
    }

    /** Replaces the list; null leaves an empty list. */
    public void setStockLevels(Vector levels) {
        // The given Vector itself is kept, so the caller's later edits show through.
        stockLevels = (levels == null) ? new Vector() : levels;
    }
}
