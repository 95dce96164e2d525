package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards only focus gains to ShelfPanel.descriptionFieldFocusGained with the owning panel; focus loss does
 * nothing.
 */
final class ShelfDescriptionFocusListener extends FocusAdapter {
    /**
     * Set once by the constructor and never null-checked, so a null owner fails on the first focus
     * gain.
     */
    private ShelfPanel owner;

    ShelfDescriptionFocusListener(ShelfPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        this.owner.descriptionFieldFocusGained(event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
    }
}
