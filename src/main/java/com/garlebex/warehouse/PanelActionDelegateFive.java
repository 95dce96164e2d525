package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the panel's handleFourthAction; holds no state besides the panel.
 */
final class PanelActionDelegateFive implements ActionListener {
	PanelActionDelegateFive(ExpensesPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent ae) {
		ExpensesPanel.handleFourthAction(panel, ae);
	}

	private ExpensesPanel panel;

}
