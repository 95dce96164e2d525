package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the panel's shared handleAction, the same target as
 * PanelActionDelegateThree.
 */
final class PanelActionDelegateOne implements ActionListener {
	PanelActionDelegateOne(ExpensesPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent ae) {
		ExpensesPanel.handleAction(panel, ae);
	}

	private ExpensesPanel panel;

}
