/*
 * Dialog owned by the application's main frame that shows an ExpensePanel, which is built with the
 * shared message handler and this dialog as its host. Vouchers reach the panel through
 * displayMessage. routeMessage forwards a chosen record to the InOutRelationPanel given at
 * construction. The three CreationListener callbacks are empty, so creation and update results
 * change nothing here.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.common.Message;
import com.as.common.messages.VoucherMessage;
import com.as.interfaces.CreationListener;

import javax.swing.GroupLayout;
import javax.swing.JDialog;

/**
 * Hosts an ExpensePanel and passes selected entry records back to the InOutRelationPanel that
 * opened it.
 */
public final class ExpensesDialog extends JDialog implements CreationListener {
	public ExpensesDialog(WarehouseMessageHandler handler, InOutRelationPanel inOutPanel) {
		super(AppContext.getInstance().getMainFrame());
		panel = new ExpensePanel(handler, this);
		this.inOutPanel = inOutPanel;
		initComponents();
	}

	private void initComponents() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		addWindowListener(new DialogWindowCloseAdapter(this));
		// The GroupLayout with its 243 by 235 gaps sizes only the first content pane.
		// setContentPane then swaps in the ExpensePanel, and the second pack sizes the dialog from
		// that panel instead.
		GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 243, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 235, Short.MAX_VALUE));
		pack();
		setContentPane(panel);
		setTitle("Expenses  : www.ledgerapp.example");
		pack();
	}

	/**
	 * Hands the record to the In/Out panel; the dialog keeps no copy.
	 */
	public final void routeMessage(VoucherMessage m) {
		inOutPanel.setEntryRecord(m);
	}

	public final void displayMessage(VoucherMessage m) {
		panel.loadVoucher(m);
	}

	public final void creationSuccessfull(Message message) {
	}

	public final void creationFailed(Message message) {
	}

	public final void updationSuccessfull(Message message) {
	}

	private ExpensePanel panel = null;
	private InOutRelationPanel inOutPanel;
}
