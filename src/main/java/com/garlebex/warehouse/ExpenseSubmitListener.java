/*
 * Ctrl+S action for the expense panel. Each event goes, with the panel, to ExpensePanel.onSubmit,
 * which validates and sends the voucher.
 */
package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExpenseSubmitListener implements ActionListener {

    private ExpensePanel panel;

    ExpenseSubmitListener(ExpensePanel expensepanel) {
        this.panel = expensepanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ExpensePanel.onSubmit(panel, e);
    }
}
