package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards to the same onClose as PanelActionDelegateOne, so both sources behave alike.
 */
final class PanelActionDelegateThree implements ActionListener {
	PanelActionDelegateThree(ExpensePanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent ae) {
		ExpensePanel.onClose(panel, ae);
	}

	private ExpensePanel panel;

}
