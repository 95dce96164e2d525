package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, whatever its source or command, to the Ctrl+S handler SubmitKeyListener with the
 * owning panel.
 */
final class ShelfSubmitButtonListener implements ActionListener {
    private ShelfPanel owner;

    ShelfSubmitButtonListener(ShelfPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed( ActionEvent event) {
        // A new SubmitKeyListener is made for every click, so this listener holds nothing between
        // clicks besides its owner.
        new SubmitKeyListener(this.owner).actionPerformed(event);
    }
}
