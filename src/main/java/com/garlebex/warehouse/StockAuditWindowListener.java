/*
 * Sets the audit dialog's shared instance back to null when its window closes, so the next
 * getInstance call creates a new dialog.
 */
package com.garlebex.warehouse;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class StockAuditWindowListener extends WindowAdapter {
    StockAuditWindowListener(StockAuditBarcodeDialog dialog) {
    }


    @Override
    public final void windowClosed(WindowEvent evt) {
        StockAuditBarcodeDialog.instance = null;
    }
}
