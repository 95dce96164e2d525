package com.garlebex.warehouse;

import com.as.client.asui.common.DialogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Asks for confirmation and closes the warehouse form.
 */
final class MasterCloseKeyListener implements ActionListener {
	private WarehouseMasterPanel panel;

        MasterCloseKeyListener(WarehouseMasterPanel warehousemaster) {
		panel = warehousemaster;
	}

        @Override
	public final void actionPerformed(ActionEvent e) {
		int confirm;
		// A confirm result of 0 is treated as yes; any other answer keeps the form open.
		if ((confirm = DialogUtil.showConfirm(panel.parentWindow, "Do You want to close this Form ", "cancel")) == 0) {
			panel.parentWindow.dispose();
		}
	}
}
