package com.garlebex.warehouse;

import com.as.client.asui.common.DialogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Asks for confirmation and closes the warehouse form.
 */
final class MasterCloseKeyListener implements ActionListener {
	private WarehouseMasterPanel panel;

        /**
         * Only the panel is kept; its parentWindow is read again on each event.
         */
        MasterCloseKeyListener(WarehouseMasterPanel warehousemaster) {
		panel = warehousemaster;
	}

        @Override
	public final void actionPerformed(ActionEvent e) {
		// Any answer other than yes keeps the form open.
		if (DialogUtil.showConfirm(panel.parentWindow, "Do You want to close this Form ", "cancel") == JOptionPane.YES_OPTION) {
			// Disposes the whole parent window, not just the form panel.
			panel.parentWindow.dispose();
		}
	}
}
