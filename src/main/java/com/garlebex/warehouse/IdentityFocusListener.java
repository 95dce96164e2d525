/*
 * Selects all text in the panel's identity field whenever it gains focus, so typing replaces it;
 * losing focus does nothing.
 */
package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class IdentityFocusListener extends FocusAdapter {
	private WarehouseMasterPanel panel;

        IdentityFocusListener(WarehouseMasterPanel warehousemstrpan) {
		panel = warehousemstrpan;
	}

        @Override
	public final void focusGained(FocusEvent e) {
		panel.identityField.selectAll();
	}

        @Override
	public final void focusLost(FocusEvent e) {
	}
}
