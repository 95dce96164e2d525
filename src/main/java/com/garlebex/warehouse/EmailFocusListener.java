/*
 * Selects all text in the panel's email field each time it gains focus, so new typing overwrites
 * it; focus loss is ignored.
 */
package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class EmailFocusListener extends FocusAdapter {
	private WarehouseMasterPanel panel;

        EmailFocusListener(WarehouseMasterPanel warehousemstrpnl) {
		panel = warehousemstrpnl;
	}

        @Override
	public final void focusGained(FocusEvent e) {
		panel.emailField.selectAll();
	}

        @Override
	public final void focusLost(FocusEvent e) {
	}
}
