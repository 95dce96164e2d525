package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the panel's handleThirdAction; holds no state besides the panel.
 */
final class PanelActionDelegateFour implements ActionListener {
	PanelActionDelegateFour(ExpensesPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent ae) {
		ExpensesPanel.handleThirdAction(panel, ae);
	}

	private ExpensesPanel panel;

}
