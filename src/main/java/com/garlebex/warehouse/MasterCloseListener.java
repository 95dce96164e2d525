package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the Ctrl+W handler MasterCloseKeyListener for the panel given at construction.
 */
final class MasterCloseListener implements ActionListener {

    private WarehouseMasterPanel panel;

    MasterCloseListener(WarehouseMasterPanel warehouseMasterPanel) {
        this.panel = warehouseMasterPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new MasterCloseKeyListener(panel).actionPerformed(e);
    }
}
