package com.as.client.asui.common;

import java.util.ArrayList;

/**
 * Client settings read by the reports.
 */
public final class ClientSettings {

    private static final ClientSettings INSTANCE = new ClientSettings();

    private ClientSettings() {
    }

    public static ClientSettings getInstance() {
        return INSTANCE;
    }

    /** The shelf names, one report column each. */
    public ArrayList getShelfNames() {
        // Columns follow this list's order; ClientRegistry.getShelfData returns the same list.
        return MasterDataCache.getInstance().getShelfNames();
    }
}
