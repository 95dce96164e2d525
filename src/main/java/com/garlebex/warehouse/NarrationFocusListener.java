/*
 * Focus listener that passes focus gain and the panel to ExpensePanel.onNarrationFocusGained;
 * losing focus runs no code.
 */
package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class NarrationFocusListener extends FocusAdapter {
	NarrationFocusListener(ExpensePanel panel) {
		this.panel = panel;
	}

	public final void focusGained(FocusEvent fe) {
		ExpensePanel.onNarrationFocusGained(panel, fe);
	}

	public final void focusLost(FocusEvent fe) {
	}

	private ExpensePanel panel;

}
