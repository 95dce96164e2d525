package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the panel's onCashExpenseToggled with the event unchanged.
 */
final class CashExpenseListener implements ActionListener {
	CashExpenseListener(ExpensePanel panel) {
		this.panel = panel;
	}

	/**
	 * Only real toggles arrive here. setSelected calls in the panel fire no ActionEvent.
	 */
	public final void actionPerformed(ActionEvent ae) {
		ExpensePanel.onCashExpenseToggled(panel, ae);
	}

	private ExpensePanel panel;

}
