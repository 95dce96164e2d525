package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards only focus gains to ShelfPanel.onFocusGainedLast with the owning panel; focus loss does
 * nothing.
 */
final class FocusGainHandler400 extends FocusAdapter {
    private ShelfPanel owner;

    FocusGainHandler400(ShelfPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        ShelfPanel.onFocusGainedLast(this.owner, event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
    }
}
