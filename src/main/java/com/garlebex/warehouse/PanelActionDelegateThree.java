package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards to the same handleAction as PanelActionDelegateOne, so both sources behave alike.
 */
final class PanelActionDelegateThree implements ActionListener {
	PanelActionDelegateThree(ExpensesPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent ae) {
		ExpensesPanel.handleAction(panel, ae);
	}

	private ExpensesPanel panel;

}
