package com.as.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to WarehouseMasterPanel.onClose for the panel given at construction.
 */
final class MasterCloseListener implements ActionListener {

    private WarehouseMasterPanel panel;

    MasterCloseListener(WarehouseMasterPanel warehouseMasterPanel) {
        this.panel = warehouseMasterPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        WarehouseMasterPanel.onClose(panel, e);
    }
}
