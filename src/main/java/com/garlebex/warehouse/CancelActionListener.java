/*
 * Passes clicks on the audit dialog's Cancel button to confirmClose, which asks the user before
 * disposing the dialog and clearing its fields.
 */
package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener {

        private StockAuditBarcodeDialog owner;

        CancelActionListener(StockAuditBarcodeDialog o){
            owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
            owner.confirmClose();
    }
}
