/*
 * Window listener that keeps the CapacityDialog given at construction; closing the window runs no
 * code of its own.
 */
package com.garlebex.warehouse;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CapacityDialogWindowAdapter extends WindowAdapter {
    private CapacityDialog dialog;

    CapacityDialogWindowAdapter(CapacityDialog dialog) {
        this.dialog = dialog;
    }

    public final void windowClosing(WindowEvent e) {
        
    }
}
