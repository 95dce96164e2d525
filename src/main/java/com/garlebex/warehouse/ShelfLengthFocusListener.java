package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards both focus events with the owning panel: gains to lengthFieldFocusGained, losses to
 * lengthFieldFocusLost.
 */
final class ShelfLengthFocusListener extends FocusAdapter {
    /**
     * Set once by the constructor and never null-checked, so a null owner fails on the first gain
     * or loss.
     */
    private ShelfPanel owner;

    ShelfLengthFocusListener(ShelfPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        this.owner.lengthFieldFocusGained(event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
        this.owner.lengthFieldFocusLost(event);
    }
}
