package com.as.client.asui.common;

import java.util.Vector;

/**
 * Client-side data the screens share. The stock levels are the live list of StockLevelManager, so
 * the stock level report shows what the message handler stored.
 */
public final class ClientCache {

    /** Account group of the expense accounts (the group ExpensePanel books as "D"). */
    static final long EXPENSE_GROUP = 11L;

    private static final ClientCache INSTANCE = new ClientCache();

    private ClientCache() {
    }

    public static ClientCache getInstance() {
        return INSTANCE;
    }

    public Vector getStockLevels() {
        // This is the same Vector the manager holds, not a copy.
        return StockLevelManager.getInstance().getStockLevels();
    }

    /** The account group the expense screens offer (a Long group id). */
    public Object getAccountGroup() {
        // Returned as a Long so equals() matches the Long id keys of the master tables; an Integer
        // would not match.
        return Long.valueOf(EXPENSE_GROUP);
    }
}
