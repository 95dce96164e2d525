package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Selects the whole contact text on focus gain for the panel given at construction; focus
 * loss does nothing.
 */
final class ContactFocusListener extends FocusAdapter {

    private WarehouseMasterPanel panel;

    /**
     * Built for one panel; contactField on that panel must exist before focus first arrives.
     */
    ContactFocusListener(WarehouseMasterPanel warehouseMasterPanel) {
        this.panel = warehouseMasterPanel;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        // Selecting all lets typed input replace the current contact instead of adding to it.
        panel.contactField.selectAll();
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
