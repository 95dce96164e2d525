/*
 * Focus listener attached to the expense panel's cash check box; its focusLost handler does
 * nothing.
 */
package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class CashCheckFocusAdapter extends FocusAdapter {

	private ExpensePanel panel;

	CashCheckFocusAdapter(ExpensePanel expensepanel) {
		this.panel = expensepanel;
	}

	@Override
	public final void focusLost(FocusEvent e) {
	}
}
