/*
 * Appends the code typed or scanned into the audit dialog's single-line barcode field to its text
 * area as a ';'-terminated entry each time the field fires an action, building the list that
 * submitAudit later splits on ';'.
 */
package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextArea;

final class BarcodeFieldActionListener implements ActionListener {

        private StockAuditBarcodeDialog owner;
        BarcodeFieldActionListener(StockAuditBarcodeDialog o){
            owner = o;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        final JTextArea barcodeArea = owner.barcodeArea;
        final StringBuilder builder = new StringBuilder();
            // appends the scanned code to the list, separated by ';'
            if(!owner.barcodeField.getText().isEmpty()){
                builder.append(owner.barcodeArea.getText());
                builder.append(owner.barcodeField.getText());
                builder.append(";");
                barcodeArea.setText(builder.toString());
            }
        // The field is cleared even when it was empty, leaving it ready for the next scan; for
        // example, area "A1;" plus field "B2" becomes "A1;B2;".
        owner.barcodeField.setText("");
    }
}
