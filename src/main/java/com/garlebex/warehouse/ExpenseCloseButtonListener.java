package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards to the same onClose as ExpenseCloseKeyListener, so both sources behave alike.
 */
final class ExpenseCloseButtonListener implements ActionListener {
	ExpenseCloseButtonListener(ExpensePanel panel) {
		this.panel = panel;
	}

	/**
	 * This is wired to the Close button, so every click brings up the confirm prompt in onClose.
	 */
	public final void actionPerformed(ActionEvent ae) {
		ExpensePanel.onClose(panel, ae);
	}

	private ExpensePanel panel;

}
