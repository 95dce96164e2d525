package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Selects the whole station text on focus gain for the panel given at construction; focus
 * loss does nothing.
 */
final class StationFocusListener extends FocusAdapter {

    private WarehouseMasterPanel panel;

    StationFocusListener(WarehouseMasterPanel warehouseMasterPanel) {
        this.panel = warehouseMasterPanel;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        // stationField is read from the panel on each gain rather than cached, so whichever field
        // the panel holds then is selected.
        panel.stationField.selectAll();
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
