/*
 * Opens the capacity dialog as a modal, editable window centered on screen, loaded with the shelf
 * capacity from the panel's selected table row.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.ScreenUtil;
import com.as.common.ShelfCapacity;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModifyCapacityAction implements ActionListener {
    private ShelfCapacityListPanel panel;
    ModifyCapacityAction(ShelfCapacityListPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent e) {
        // The table's selected row index is used directly as an index into capacities, so the
        // table rows and that vector must stay in the same order.
        ShelfCapacity capacity = (ShelfCapacity) this.panel.capacities
                                                            .elementAt(this.panel.table
                                                                                                                 .getSelectedRow());
        CapacityDialog dialog = this.panel.context.getWindowManager().getCapacityDialog(true);
        
        // The window manager may hand back null, and then no dialog is shown.
        if(dialog != null) {
            dialog.loadCapacity(capacity,0);
            dialog.setLocation(ScreenUtil.getCenteredLocation(dialog.getSize()));
            // Modality and editability are set before the dialog is made visible, so it opens
            // already in its final mode.
            dialog.setModal(true);
            dialog.setEditable(true);	            
            dialog.setVisible(true);
        }
    }
}
