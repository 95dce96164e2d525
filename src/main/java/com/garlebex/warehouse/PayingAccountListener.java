package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the panel's onPayingAccountChanged; holds no state besides the panel.
 */
final class PayingAccountListener implements ActionListener {
	PayingAccountListener(ExpensePanel panel) {
		this.panel = panel;
	}

	/**
	 * Every action event goes to the panel, whatever its source or command.
	 */
	public final void actionPerformed(ActionEvent ae) {
		ExpensePanel.onPayingAccountChanged(panel, ae);
	}

	private ExpensePanel panel;

}
