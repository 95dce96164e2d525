/*
 * Selects all of the panel's incharge field text when it gains focus, so typing replaces it; focus
 * loss is ignored.
 */
package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class InchargeFocusListener extends FocusAdapter {
	private WarehouseMasterPanel panel;

        InchargeFocusListener(WarehouseMasterPanel whmp) {
		panel = whmp;
	}

        @Override
	public final void focusGained(FocusEvent e) {
		panel.inchargeField.selectAll();
	}

        @Override
	public final void focusLost(FocusEvent e) {
	}
}
