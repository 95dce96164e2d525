package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the panel's handleFifthAction with the event unchanged.
 */
final class PanelActionDelegateSix implements ActionListener {
	PanelActionDelegateSix(ExpensesPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent ae) {
		ExpensesPanel.handleFifthAction(panel, ae);
	}

	private ExpensesPanel panel;

}
