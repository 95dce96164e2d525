/*
 * An action listener for the stock level dialog that keeps the owner dialog it is given and
 * ignores every action event.
 */
package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StockLevelShelfNoOpListener implements ActionListener {

    private StockLevelDialog owner;

    StockLevelShelfNoOpListener(StockLevelDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // no action is taken
    }
}
