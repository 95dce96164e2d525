package com.as.client.asui.common;

/**
 * Permission checks for menu entries. Delegates to the menu rights AppContext holds.
 */
public final class Permissions {

    private Permissions() {
    }

    /**
     * Asked of AppContext on each call; nothing is cached here.
     */
    public static boolean isAllowed(int code) {
        return AppContext.getInstance().isMenuAllowed(code);
    }
}
