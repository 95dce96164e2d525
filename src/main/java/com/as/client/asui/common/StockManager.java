package com.as.client.asui.common;

import com.as.common.messages.StockLevelMessage;
import java.util.Vector;

/**
 * Stock level look-ups for the reports. Reads the live list of StockLevelManager.
 */
public final class StockManager {

    private static final StockManager INSTANCE = new StockManager();

    private StockManager() {
    }

    public static StockManager getInstance() {
        return INSTANCE;
    }

    /**
     * The same live Vector as in StockLevelManager, never null.
     */
    public Vector getStockLevels() {
        return StockLevelManager.getInstance().getStockLevels();
    }

    /** The level of an item variant on a shelf, or null when none is set. */
    public StockLevelMessage findStockLevel(long shelfId, long itemId, long typeId, long styleId) {
        // Linear scan of the live list. The first row matching all four ids wins, so a duplicate
        // later in the list is never returned.
        Vector levels = getStockLevels();
        for (int i = 0; i < levels.size(); i++) {
            StockLevelMessage level = (StockLevelMessage) levels.elementAt(i);
            if (level.getShelfId() == shelfId && level.getItemId() == itemId
                    && level.getTypeId() == typeId && level.getStyleId() == styleId) {
                return level;
            }
        }
        return null;
    }
}
