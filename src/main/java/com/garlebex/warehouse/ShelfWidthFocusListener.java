package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus listener forwarding focus events to ShelfPanel.
 *
 */
final class ShelfWidthFocusListener extends FocusAdapter {
    /**
     * Both gains and losses are forwarded, to widthFieldFocusGained and widthFieldFocusLost, always
     * passing this owning panel.
     */
    private ShelfPanel owner;

    ShelfWidthFocusListener(ShelfPanel owner) {
        this.owner =  owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        this.owner.widthFieldFocusGained(event);
    }

    @Override
    public final void focusLost(FocusEvent event) {

       // Every focus loss is passed on, including a temporary one, because the event is forwarded
       // without being inspected.
       this.owner.widthFieldFocusLost(event);
    }
}
