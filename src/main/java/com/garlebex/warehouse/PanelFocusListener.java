/*
 * Focus listener for the panel's titled inner panel; both its handlers do nothing when focus
 * changes.
 */
package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PanelFocusListener extends FocusAdapter {

    private ShelfCapacityPanel panel;

    PanelFocusListener(ShelfCapacityPanel panel) {
        this.panel = panel;
    }

    public final void focusGained(FocusEvent e) {
    }

    public final void focusLost(FocusEvent e) {
    }
}
