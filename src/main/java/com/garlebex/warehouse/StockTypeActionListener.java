package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Handles the popup menu of the barcode stock audit report (menu code 548): "Issue Conversion" and
 * "Receipt Conversion" turn the audit differences into an issue or a receipt; "Show Detail" opens
 * the Stock Audit Detail Report of the audit.
 */
final class StockTypeActionListener implements ActionListener {

	private StockAuditReport owner;

	StockTypeActionListener(StockAuditReport owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Only menu item events with a command are handled; anything else is ignored.
		if (e.getSource() instanceof JMenuItem && e.getActionCommand() != null) {
			// The command is trimmed before an exact, case-sensitive match, so padded labels still
			// match; any other command does nothing.
			if (e.getActionCommand().trim().equals("Issue Conversion")) {
				owner.issueConversion();
			} else if (e.getActionCommand().trim().equals("Receipt Conversion")) {
				owner.receiptConversion();
			} else if (e.getActionCommand().trim().equals("Show Detail")) {
				owner.showDetail();
			}
		}
	}
}
