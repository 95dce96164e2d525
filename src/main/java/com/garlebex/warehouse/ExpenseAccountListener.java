package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the panel's onExpenseAccountChanged; holds no state besides the panel.
 */
final class ExpenseAccountListener implements ActionListener {
	ExpenseAccountListener(ExpensePanel panel) {
		this.panel = panel;
	}

	/**
	 * This is accountField's selection listener, so it runs each time an expense account is
	 * picked.
	 */
	public final void actionPerformed(ActionEvent ae) {
		ExpensePanel.onExpenseAccountChanged(panel, ae);
	}

	private ExpensePanel panel;

}
