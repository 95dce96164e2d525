package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, whatever its source or command, to ShelfPanel.onActionAlt with the
 * owning panel.
 */
final class ActionHandler100 implements ActionListener {
    private ShelfPanel   owner;

    ActionHandler100(ShelfPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed( ActionEvent event) {
        ShelfPanel.onActionAlt(this.owner, event);
    }
}
