/*
 * Builds the expense entry form and turns it into a voucher. Two LookupFields pick the expense
 * account and the paying account. The cash check box decides which list the paying field offers.
 * On submit it also decides between a cash payment voucher (type P, one debit entry, paying
 * account on the voucher) and a journal voucher (type J, a credit and a debit entry). The static
 * handlers, reached through small listener classes, share the panel's fields. The account handlers
 * set payingRef and expenseRef, which submit copies into the entries, and loadVoucher fills the
 * fields back from an existing voucher.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.DialogUtil;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.RequestFactory;
import com.as.common.LedgerEntry;
import com.as.common.messages.StoreMaster;
import com.as.common.messages.VoucherMessage;
import com.as.common.utils.DateUtil;
import com.as.common.utils.Utilities;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

public final class ExpensePanel extends JPanel {

	FieldValidator validator;
	ExpensesDialog expensesDialog;
	WarehouseMessageHandler handler;
	LookupField accountField;
	LookupField payingField;
	/**
	 * Id of the paying account, set only on the journal path of onSubmit; 0 until then.
	 */
	long payingId;
	/**
	 * Reference codes "D" or "C" for the two accounts, set by the account-change handlers or by
	 * loadVoucher and copied into the ledger entries on submit.
	 */
	String payingRef;
	String expenseRef;
	/**
	 * One voucher object serves every submit from this panel; onSubmit overwrites its type,
	 * entries and date each time.
	 */
	VoucherMessage voucher;

	public ExpensePanel(WarehouseMessageHandler warehousemessagehandler, ExpensesDialog expensesdialog) {
		validator = null;
		expensesDialog = null;
		handler = null;
		payingId = 0L;
		new Utilities();
		voucher = new VoucherMessage();
		validator = new FieldValidator();
		handler = warehousemessagehandler;
		expensesDialog = expensesdialog;
		// Both lookup fields must exist before initComponents runs, which adds them to the layout
		// and attaches their selection listeners.
		accountField = new LookupField(expensesdialog, new ArrayList());
		// The expense field lists accounts of the cached account group. The paying field starts
		// with cash accounts.
		accountField.setItems(RequestFactory.getInstance().getAccounts(ClientCache.getInstance().getAccountGroup()));
		payingField = new LookupField(expensesdialog, new ArrayList());
		payingField.setItems(RequestFactory.getInstance().getCashAccounts());
		initComponents();
		// Ctrl+S submits, Ctrl+W closes
		KeyStroke keystroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false);
		// The shortcut fires wherever focus sits in the window.
		submitButton.registerKeyboardAction(new ExpenseSubmitListener(this), keystroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Ctrl+W likewise runs ExpenseCloseKeyListener from anywhere in the window.
		keystroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK, false);
		closeButton.registerKeyboardAction(new ExpenseCloseKeyListener(this), keystroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * Fills the form from an existing voucher. Type P selects cash and takes the paying name from
	 * the voucher's own account id. Any other type clears the check box and offers group accounts.
	 * Only J vouchers take the paying name from a non-debit entry.
	 */
	public final void loadVoucher(VoucherMessage voucherMsg) {
		if (voucherMsg.getVoucherType().equals("P")) {
			cashCheckBox.setSelected(true);
			payingField.setItems(RequestFactory.getInstance().getCashAccounts());
			// An unknown account id leaves the paying field unchanged.
			StoreMaster mastersmsg = (StoreMaster) AppContext.getInstance().getAccountsById().get(voucherMsg.getAccountId());
			if (mastersmsg != null) {
				payingField.setValue(mastersmsg.getName().trim());
			}
		} else {
			cashCheckBox.setSelected(false);
			payingField.setItems(RequestFactory.getInstance().getAccounts(ClientCache.getInstance().getAccountGroup()));
		}
		// Each entry overwrites the narration, so the last entry's text remains.
		for (int i = 0; i < voucherMsg.getEntries().size(); i++) {
			LedgerEntry entryMsg = (LedgerEntry) voucherMsg.getEntries().elementAt(i);
			narrationField.setText(entryMsg.getNarration());
			// Each entry's account id must resolve in the accounts map, since its name is read
			// directly.
			StoreMaster mastersmsg = (StoreMaster) AppContext.getInstance().getAccountsById().get(entryMsg.getAccountId());
			// In a journal voucher the debit entry is the expense side and any other entry the
			// paying side. Both references are restored for the next submit.
			if (voucherMsg.getVoucherType().trim().equals("J")) {
				if (entryMsg.getEntryType().equals("D")) {
					accountField.setValue(mastersmsg.getName());
					expenseRef = entryMsg.getReference();
				} else {
					payingField.setValue(mastersmsg.getName());
					payingRef = entryMsg.getReference();
				}
				// Journal entries are done here. Non-journal vouchers only read debit entries
				// below.
				continue;
			}
			if (entryMsg.getEntryType().equals("D")) {
				accountField.setValue(mastersmsg.getName());
				expenseRef = entryMsg.getReference();
			}
		}
	}

	/**
	 * Builds and routes the voucher. Example: cash checked with expense Rent and paying Cash gives
	 * a P voucher with one debit entry for Rent, the accountId of Cash and payment mode C.
	 * Unchecked gives a J voucher with a credit entry, then a debit entry. The dialog is disposed
	 * after routing.
	 */
	static void onSubmit(ExpensePanel panelref, ActionEvent e) {
		LedgerEntry entry1 = new LedgerEntry();
		LedgerEntry entry2 = new LedgerEntry();
		Vector entries = new Vector();
		Calendar cal = Calendar.getInstance();
		// The whole submit runs only when the validator accepts the expense field. The empty
		// checks then stop it with a message, refocus the field and select its text.
		if (panelref.validator.validate(panelref.accountField, "account", "Expense account")) {
			if (panelref.accountField.getValue().length() == 0) {
				DialogUtil.showMessage(panelref, "Expense account Cannot left Empty", "Error");
				panelref.accountField.requestFocus();
				panelref.accountField.textField.selectAll();
				return;
			}
			if (panelref.payingField.getValue().length() == 0) {
				DialogUtil.showMessage(panelref, "Paying account cannot be left Empty", "Error");
				panelref.payingField.requestFocus();
				panelref.payingField.textField.selectAll();
				return;
			}
			if (panelref.cashCheckBox.isSelected() != true) {
				// Journal path: the paying account is credited first, then the expense account is
				// debited, both with the same narration.
				entry1.setEntryType("C");
				// Both typed names must match entries in the accounts-by-name map, since each
				// lookup result is used directly.
				StoreMaster payingAccount = (StoreMaster) AppContext.getInstance().getAccountsByName().get(panelref.payingField.getValue());
				panelref.payingId = payingAccount.getId();
				entry1.setAccountName(payingAccount.getName());
				entry1.setAccountId(panelref.payingId);
				entry1.setReference(panelref.payingRef);
				entry1.setNarration(panelref.narrationField.getText());
				entries.add(entry1);
				entry2.setEntryType("D");
				StoreMaster expenseAccount = (StoreMaster) AppContext.getInstance().getAccountsByName().get(panelref.accountField.getValue());
				entry2.setAccountName(expenseAccount.getName());
				entry2.setAccountId(expenseAccount.getId());
				entry2.setReference(panelref.expenseRef);
				entry2.setNarration(panelref.narrationField.getText());
				entries.add(entry2);
				panelref.voucher.setVoucherType("J");
			} else {
				// Cash path: only the expense debit becomes an entry. The paying account goes on
				// the voucher itself with payment mode C.
				entry1.setEntryType("D");
				StoreMaster expenseAccount = (StoreMaster) AppContext.getInstance().getAccountsByName().get(panelref.accountField.getValue());
				entry1.setAccountName(expenseAccount.getName());
				entry1.setAccountId(expenseAccount.getId());
				entry1.setReference(panelref.expenseRef);
				entry1.setNarration(panelref.narrationField.getText());
				entries.add(entry1);
				StoreMaster payingAccount = (StoreMaster) AppContext.getInstance().getAccountsByName().get(panelref.payingField.getValue());
				panelref.voucher.setAccountId(payingAccount.getId());
				panelref.voucher.setPaymentMode("C");
				panelref.voucher.setVoucherType("P");
			}
			panelref.voucher.setEntries(entries);
			// The voucher is dated at submit time, converted by DateUtil from the current Calendar
			// time.
			panelref.voucher.setDate(DateUtil.convert(cal.getTime()));
			panelref.expensesDialog.routeMessage(panelref.voucher);
			panelref.expensesDialog.dispose();
			// Disabling submit keeps the button from routing the same voucher again.
			panelref.submitButton.setEnabled(false);
		}
	}

	static void onClose(ExpensePanel panel, ActionEvent e) {
		// Only a yes disposes the dialog. Any other answer keeps the form.
		int option = DialogUtil.confirm(panel.expensesDialog, "Do You want to close this Form ", "cancel");
		if (option == JOptionPane.YES_OPTION) {
			panel.expensesDialog.dispose();
		}
	}

	/**
	 * Selecting all narration text on focus lets typing replace it.
	 */
	static void onNarrationFocusGained(ExpensePanel panel, FocusEvent e) {
		panel.narrationField.selectAll();
	}

	/**
	 * Account group 11 sets payingRef to "D" and group 7 to "C". The group-7 test runs second, so
	 * it wins when both match. The chosen name must resolve.
	 */
	static void onPayingAccountChanged(ExpensePanel panel, ActionEvent e) {
		StoreMaster account = (StoreMaster) AppContext.getInstance().getAccountsByName().get(panel.payingField.getValue());
		AppContext.getInstance().getDateFormatter();
		if (DateFormatter.isInGroup(account.getGroupId(), 11L)) {
			panel.payingRef = "D";
		}
		AppContext.getInstance().getDateFormatter();
		if (DateFormatter.isInGroup(account.getGroupId(), 7L)) {
			panel.payingRef = "C";
		}
	}

	/**
	 * Same group rule as onPayingAccountChanged, applied to the expense account and expenseRef.
	 */
	static void onExpenseAccountChanged(ExpensePanel panel, ActionEvent e) {
		StoreMaster account = (StoreMaster) AppContext.getInstance().getAccountsByName().get(panel.accountField.getValue());
		AppContext.getInstance().getDateFormatter();
		if (DateFormatter.isInGroup(account.getGroupId(), 11L)) {
			panel.expenseRef = "D";
		}
		AppContext.getInstance().getDateFormatter();
		if (DateFormatter.isInGroup(account.getGroupId(), 7L)) {
			panel.expenseRef = "C";
		}
	}

	/**
	 * Switching modes clears all three fields, then swaps the paying list: cash accounts when
	 * checked, group accounts otherwise. The expense list and the stored references are left as
	 * they were.
	 */
	static void onCashExpenseToggled(ExpensePanel panel, ActionEvent e) {
		panel.payingField.setValue("");
		panel.accountField.setValue("");
		panel.narrationField.setText("");
		if (!panel.cashCheckBox.isSelected()) {
			panel.payingField.setItems(RequestFactory.getInstance().getAccounts(ClientCache.getInstance().getAccountGroup()));
			return;
		}
		panel.payingField.setItems(RequestFactory.getInstance().getCashAccounts());
	}

	/**
	 * Lays out a titled form with the cash check box on top, then the expense account, paid
	 * through and narration rows with their labels, and the submit and close buttons at the bottom
	 * right.
	 */
	private void initComponents() {
		formPanel = new JPanel();
		accountLabel = new JLabel();
		narrationLabel = new JLabel();
		narrationField = new JTextField();
		submitButton = new JButton();
		closeButton = new JButton();
		paidThroughLabel = new JLabel();
		cashCheckBox = new JCheckBox();
		formPanel.setBorder(BorderFactory.createTitledBorder(null, "Expense Specifications", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));
		formPanel.addFocusListener(new PanelNoOpFocusAdapter(this));
		accountLabel.setText("Expense Account");
		narrationLabel.setText("Narration");
		narrationField.addFocusListener(new NarrationFocusListener(this));
		submitButton.setText("Submit");
		submitButton.addActionListener(new ExpenseSubmitButtonListener(this));
		closeButton.setText("Close");
		closeButton.addActionListener(new ExpenseCloseButtonListener(this));
		paidThroughLabel.setText("Paid through");
		// Selecting either account sets its D or C reference through the group rule in
		// onPayingAccountChanged and onExpenseAccountChanged.
		payingField.addSelectionListener(new PayingAccountListener(this));
		accountField.addSelectionListener(new ExpenseAccountListener(this));
		cashCheckBox.setMnemonic('c');
		// Starts checked, matching the cash account list the constructor loads into the paying
		// field.
		cashCheckBox.setSelected(true);
		cashCheckBox.setText("Cash Expense");
		cashCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		cashCheckBox.setMargin(new Insets(0, 0, 0, 0));
		cashCheckBox.addActionListener(new CashExpenseListener(this));
		cashCheckBox.addFocusListener(new CashCheckFocusAdapter(this));
		GroupLayout groupLayout = new GroupLayout(formPanel);
		formPanel.setLayout(groupLayout);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addContainerGap().addGroup(groupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, groupLayout.createSequentialGroup().addComponent(submitButton).addGap(28, 28, 28).addComponent(closeButton, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)).addGroup(groupLayout.createSequentialGroup().addGroup(groupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(narrationLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(accountLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(paidThroughLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(narrationField, GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE).addComponent(payingField, javax.swing.GroupLayout.Alignment.TRAILING, 0, 184, Short.MAX_VALUE).addComponent(accountField, javax.swing.GroupLayout.Alignment.TRAILING, 0, 184, Short.MAX_VALUE).addComponent(cashCheckBox)))).addContainerGap()));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addContainerGap().addComponent(cashCheckBox).addGap(9, 9, 9).addGroup(groupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(accountLabel).addComponent(accountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(paidThroughLabel).addComponent(payingField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(groupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(narrationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(narrationLabel)).addGap(35, 35, 35).addGroup(groupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(submitButton).addComponent(closeButton)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		GroupLayout groupLayout1 = new GroupLayout(this);
		setLayout(groupLayout1);
		groupLayout1.setHorizontalGroup(groupLayout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		groupLayout1.setVerticalGroup(groupLayout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
	}

	/**
	 * Components created in initComponents; the static handlers read submitButton, narrationField
	 * and cashCheckBox.
	 */
	private JButton closeButton;
	private JLabel accountLabel;
	private JLabel narrationLabel;
	private JLabel paidThroughLabel;
	private JPanel formPanel;
	JButton submitButton;
	JTextField narrationField;
	JCheckBox cashCheckBox;
}
