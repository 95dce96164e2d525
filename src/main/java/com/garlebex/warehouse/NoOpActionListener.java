/*
 * Receives selection events from the audit dialog's shelf lookup and performs no action in
 * response to them.
 */
package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {
        private StockAuditBarcodeDialog owner;

        NoOpActionListener(StockAuditBarcodeDialog o){
            owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
    }
}
