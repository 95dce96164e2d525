package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the Ctrl+S handler MasterSubmitKeyListener for the panel given at
 * construction.
 */
final class MasterSubmitListener implements ActionListener {

    private WarehouseMasterPanel panel;

    MasterSubmitListener(WarehouseMasterPanel warehouseMasterPanel) {
        this.panel = warehouseMasterPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new MasterSubmitKeyListener(panel).actionPerformed(e);
    }
}
