package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the panel's onSubmit with the event unchanged.
 */
final class ExpenseSubmitButtonListener implements ActionListener {
	ExpenseSubmitButtonListener(ExpensePanel panel) {
		this.panel = panel;
	}

	/**
	 * Clicks reach the same onSubmit as the Ctrl+S binding, so both paths run the same checks.
	 */
	public final void actionPerformed(ActionEvent ae) {
		ExpensePanel.onSubmit(panel, ae);
	}

	private ExpensePanel panel;

}
