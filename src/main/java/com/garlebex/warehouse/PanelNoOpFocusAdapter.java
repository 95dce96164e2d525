/*
 * Focus listener holding an ExpensePanel; its focusGained and focusLost overrides are both empty,
 * so it reacts to no focus change.
 */
package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PanelNoOpFocusAdapter extends FocusAdapter {
	PanelNoOpFocusAdapter(ExpensePanel panel) {
		this.panel = panel;
	}

	public final void focusGained(FocusEvent fe) {
	}

	public final void focusLost(FocusEvent fe) {
	}

	private ExpensePanel panel;

}
