/*
 * Window listener for an ExpensesDialog whose windowClosing override is empty, so it adds no
 * closing behavior.
 */
package com.garlebex.warehouse;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogWindowCloseAdapter extends WindowAdapter {
	DialogWindowCloseAdapter(ExpensesDialog dialog) {
		this.dialog = dialog;
	}

	public final void windowClosing(WindowEvent we) {
	}

	private ExpensesDialog dialog;

}
