package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the panel's handleFirstAction with the event unchanged.
 */
final class PanelActionDelegateTwo implements ActionListener {
	PanelActionDelegateTwo(ExpensesPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent ae) {
		ExpensesPanel.handleFirstAction(panel, ae);
	}

	private ExpensesPanel panel;

}
