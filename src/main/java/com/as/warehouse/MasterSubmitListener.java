package com.as.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to WarehouseMasterPanel.onSubmit for the panel given at
 * construction.
 */
final class MasterSubmitListener implements ActionListener {

    private WarehouseMasterPanel panel;

    MasterSubmitListener(WarehouseMasterPanel warehouseMasterPanel) {
        this.panel = warehouseMasterPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        WarehouseMasterPanel.onSubmit(panel, e);
    }
}
