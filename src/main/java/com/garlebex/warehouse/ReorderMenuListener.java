/*
 * Handles the "Allocate" and "Re Fill" commands from the shelf re-order report's popup menu,
 * reading the selection from the owner's package-private reportView. "Allocate" sends a
 * REORDER_ALLOCATE WarehouseRequest to module WH with the item ids of the selected rows, then
 * stores the selected rows in SessionStore under "allocate". "Re Fill" switches the shared
 * WarehouseReportController to REFILL_DIALOG and hands it the selected ShelfStock rows. Both
 * commands stop with a message when no row is selected.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DialogUtil;
import com.as.client.asui.common.SessionStore;
import com.as.common.ShelfStock;
import com.as.common.messages.WarehouseRequest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;

/**
 * Handles the "Allocate" and "Re Fill" popup menu actions of the shelf re-order report.
 */
final class ReorderMenuListener implements ActionListener {
    private ShelfReorderReport owner;

    ReorderMenuListener(ShelfReorderReport owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed( ActionEvent event) {
        // Events that do not come from a menu item are ignored.
        if (event.getSource() instanceof JMenuItem) {

            if ((event.getActionCommand() != null) && (event.getActionCommand()
                    .equals("Allocate" ))) {

                // A selected row index below zero means nothing is selected.
                if (this.owner.reportView.getTable().getSelectedRow() < 0) {
                    DialogUtil.showMessage(AppContext.getInstance().getMainFrame(),
                            "Please select a row first.");

                    return;
                }

                Vector data = new Vector();
                Vector allocates = this.owner.reportView.getTable()
                        .getSelectedRows();

                for ( int i = 0; i < allocates.size(); ++i) {
                    // Sends one item id per selected row, boxed as Long; rows for the same item
                    // add repeated ids.
                    data.add(Long.valueOf((( ShelfStock )allocates
                            .elementAt(i)).getItemId()));
                }

                WarehouseRequest request = new WarehouseRequest();
                request.setRequestType("REORDER_ALLOCATE" );
                request.setData(data);
                request.setModuleName("WH" );
                AppContext.getInstance()
                        .send(request);


                // The selected row objects are kept in the session under "allocate" after the
                // request has been sent.
                SessionStore.getInstance().put("allocate", allocates);

                // Returning here keeps the "Re Fill" check from running for an "Allocate" command.
                return;
            }

            if ((event.getActionCommand() != null) && (event.getActionCommand().equals("Re Fill"))) {

                if (this.owner.reportView.getTable().getSelectedRow() < 0) {
                    DialogUtil.showMessage(AppContext.getInstance().getMainFrame(),
                            "Please select a row first.");


                    return;
                }

                Vector data = new Vector();
                Vector re_Fills = this.owner.reportView.getTable()
                        .getSelectedRows();

                for ( int i = 0; i < re_Fills.size(); ++i) {
                    // Each selected row must be a ShelfStock, otherwise the cast throws.
                    data.add(( ShelfStock ) re_Fills.elementAt(i));
                }

                WarehouseReportController warehouseController = WarehouseReportController.getInstance();
                // The view is configured first and then given the selected rows.
                warehouseController.configureView("REFILL_DIALOG"  );
                warehouseController.setSelectedItems(data);
            }
        }
    }
}
