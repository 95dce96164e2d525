package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards only focus gains to ShelfPanel.identityFieldFocusGained with the owning panel; focus loss does
 * nothing.
 */
final class FocusGainHandler200 extends FocusAdapter {
    private ShelfPanel owner;

    FocusGainHandler200(ShelfPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        this.owner.identityFieldFocusGained(event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
    }
}
