/*
 * Selects the whole text of the panel's description field whenever that field gains focus, so
 * typing replaces it; losing focus does nothing.
 */
package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class DescriptionFocusListener extends FocusAdapter {
	private WarehouseMasterPanel panel;

        DescriptionFocusListener(WarehouseMasterPanel warehousemaster) {
		panel = warehousemaster;
	}

        @Override
	public final void focusGained(FocusEvent e) {
		panel.descriptionField.selectAll();
	}

        @Override
	public final void focusLost(FocusEvent e) {
	}
}
