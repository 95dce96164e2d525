package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the panel's shared onClose, the same target as
 * ExpenseCloseButtonListener.
 */
final class ExpenseCloseKeyListener implements ActionListener {
	ExpenseCloseKeyListener(ExpensePanel panel) {
		this.panel = panel;
	}

	/**
	 * The panel constructor binds this to Ctrl+W on closeButton, active anywhere in the focused
	 * window.
	 */
	public final void actionPerformed(ActionEvent ae) {
		ExpensePanel.onClose(panel, ae);
	}

	private ExpensePanel panel;

}
