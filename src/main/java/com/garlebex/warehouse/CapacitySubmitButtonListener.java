package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Submit button's action events to the panel's Ctrl+S handler SubmitActionListener.
 */
final class CapacitySubmitButtonListener implements ActionListener {

    private ShelfCapacityPanel owner;
    CapacitySubmitButtonListener(ShelfCapacityPanel owner){
        this.owner = owner;
    }
    @Override
    public final void actionPerformed(ActionEvent ae) {
        // A new SubmitActionListener is made for each click, so no listener object outlives the
        // event.
        new SubmitActionListener(owner).actionPerformed(ae);
    }
}
