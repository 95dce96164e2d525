/*
 * An action listener for the stock level dialog that keeps its owner dialog but does nothing when
 * fired.
 */
package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StockLevelItemNoOpListener implements ActionListener {

    private StockLevelDialog owner;

    StockLevelItemNoOpListener(StockLevelDialog dialog) {
        owner = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
      
    }
}
