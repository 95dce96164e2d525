/*
 * Selects all text in the panel's location field whenever it gains focus, so typing replaces it;
 * losing focus does nothing.
 */
package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class LocationFocusListener extends FocusAdapter {
	private WarehouseMasterPanel panel;

        LocationFocusListener(WarehouseMasterPanel whmstrp) {
		panel = whmstrp;
	}

        @Override
	public final void focusGained(FocusEvent e) {
		panel.locationField.selectAll();
	}

        @Override
	public final void focusLost(FocusEvent e) {
	}
}
