package com.as.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Routes focus gains to WarehouseMasterPanel.onFocusTwo for the panel given at construction; focus
 * loss does nothing.
 */
final class MasterFocusAdapterTwo extends FocusAdapter {

    private WarehouseMasterPanel panel;

    MasterFocusAdapterTwo(WarehouseMasterPanel warehouseMasterPanel) {
        this.panel = warehouseMasterPanel;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        WarehouseMasterPanel.onFocusTwo(panel, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
