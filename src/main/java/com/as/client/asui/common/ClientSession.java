package com.as.client.asui.common;

/**
 * The session of the logged-in client. This client works for one store, the main store (id 0,
 * shown as "Store" in the warehouse screens).
 */
public final class ClientSession {

    private static final ClientSession INSTANCE = new ClientSession();

    private ClientSession() {
    }

    public static ClientSession getInstance() {
        return INSTANCE;
    }

    public long getStoreId() {
        // Constant: every call returns the main store's id, 0.
        return 0L;
    }
}
