package com.as.client.asui.common;

/**
 * Look-up data for the framework's selection fields.
 */
public final class ClientRegistry {

    private static final ClientRegistry INSTANCE = new ClientRegistry();

    private ClientRegistry() {
    }

    public static ClientRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * The shelves for a LookupField: a list of shelf names, each its own key, since
     * AppContext.getShelfMap() is keyed by shelf name too.
     */
    public Object getShelfData() {
        // This is the same list ClientSettings.getShelfNames returns.
        return MasterDataCache.getInstance().getShelfNames();
    }
}
