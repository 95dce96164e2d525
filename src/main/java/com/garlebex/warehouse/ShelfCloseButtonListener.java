package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, whatever its source or command, to the Ctrl+W handler CloseKeyListener with the
 * owning panel.
 */
final class ShelfCloseButtonListener implements ActionListener {
    /**
     * The only state. Each event builds a fresh CloseKeyListener from it.
     */
    private ShelfPanel   owner;

    ShelfCloseButtonListener(ShelfPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed( ActionEvent event) {
        // A new handler per event holds nothing but the panel, so nothing carries over between
        // events.
        new CloseKeyListener(this.owner).actionPerformed(event);
    }
}
