package com.as.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Routes focus gains to WarehouseMasterPanel.onFocusOne for the panel given at construction; focus
 * loss does nothing.
 */
final class MasterFocusAdapterOne extends FocusAdapter {

    private WarehouseMasterPanel panel;

    MasterFocusAdapterOne(WarehouseMasterPanel warehouseMasterPanel) {
        this.panel = warehouseMasterPanel;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        WarehouseMasterPanel.onFocusOne(panel, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
