package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes item action events to the panel's itemActionPerformed without handling them itself.
 */
final class ItemActionHandler implements ActionListener {

    private ShelfCapacityPanel owner;
    ItemActionHandler(ShelfCapacityPanel owner){
        this.owner = owner;
    }
    @Override
    public final void actionPerformed(ActionEvent ae) {
        owner.itemActionPerformed(ae);
    }
}
