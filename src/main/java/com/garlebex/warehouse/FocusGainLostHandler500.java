package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards both focus events with the owning panel: gains to onFocusGainedExtra, losses to
 * onFocusLostExtra.
 */
final class FocusGainLostHandler500 extends FocusAdapter {
    private ShelfPanel owner;

    FocusGainLostHandler500(ShelfPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        ShelfPanel.onFocusGainedExtra(this.owner, event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
        ShelfPanel.onFocusLostExtra(this.owner, event);
    }
}
