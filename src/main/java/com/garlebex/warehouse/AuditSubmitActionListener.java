/*
 * Sends each action event to submitAudit of the StockAuditBarcodeDialog given at construction; the
 * event itself is not used.
 */
package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AuditSubmitActionListener implements ActionListener {

    private  StockAuditBarcodeDialog owner;

        AuditSubmitActionListener(StockAuditBarcodeDialog o){
            owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
    owner.submitAudit();
    }
}
