/*
 * Builds a Swing form for a shelf-to-shelf transfer slip and sends the finished slip as a
 * TransferSlip message. loadData fills the lookup fields from the handler and AppContext caches.
 * comboActionPerformed sends a BatchListRequest for the chosen item, type and style. setBatchInfo
 * then totals the stock on the from shelf. Lines are entered one at a time or arrive as
 * WarehouseItem vectors, and are kept in step with the table. saveActionPerformed validates,
 * totals and sends the slip after registering the owner's slip listener, and clear empties the
 * form and removes that listener.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.DialogUtil;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.ScreenUtil;
import com.as.common.StockDetail;
import com.as.common.WarehouseItem;
import com.as.common.messages.BatchListRequest;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.TransferSlip;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

/**
 * Warehouse transfer slip form: moves the listed items from one shelf to another. The slip lines
 * are WarehouseItem rows (item, type, style, quantity).
 */
public final class TransferSlipPanel extends JPanel {

	/**
	 * Its slip listener is added in saveActionPerformed and removed in clear.
	 */
	private WHTransferSlipTopComponent owner;
	/**
	 * Supplies shelf names, shelf lookup by name and the window manager.
	 */
	private WarehouseMessageHandler controller;
	/**
	 * Holds WarehouseItem objects; row i of linesModel always shows element i, because addLine and
	 * clear are the only places that change either one.
	 */
	private Vector lines = new Vector();
	/**
	 * Created in initComponents, which the constructor runs before anything reads it.
	 */
	private DefaultTableModel linesModel;

	private DateField dateField;
	private JTextField slipNoField;
	LookupField fromShelf;
	LookupField toShelf;
	LookupField itemField;
	LookupField typeField;
	LookupField styleField;
	JTextField quantityField;
	JLabel availableLabel;
	private JTextField grNoField;
	private JTextField vehicleNoField;
	private JTextField transportField;
	private JTextField driverField;
	private JButton addButton;
	private JButton saveButton;
	private JButton clearButton;
	private JButton inOutButton;
	private JTable linesTable;

	public TransferSlipPanel(WHTransferSlipTopComponent owner) {
		this.owner = owner;
		this.controller = WarehouseMessageHandler.getInstance();
		initComponents();
		// Must follow initComponents, because dateField does not exist until then.
		dateField.setDate(new Date());
	}

	/**
	 * Fills the shelf, item, type and style lists from the master data caches.
	 */
	public final void loadData() {
		ArrayList shelves = controller.getShelfNames();
		fromShelf.setItems(shelves != null ? shelves : new ArrayList());
		// The to shelf gets a shallow clone, so the two lookups are not handed the same list
		// object; a null from the handler becomes an empty list.
		toShelf.setItems(shelves != null ? (ArrayList) shelves.clone() : new ArrayList());
		ArrayList items = new ArrayList();
		// Only names go into the item lookup; addActionPerformed and comboActionPerformed map the
		// chosen name back through getItemsByName.
		for (Object item : AppContext.getInstance().getItemList()) {
			items.add(((ItemMaster) item).getName());
		}
		itemField.setItems(items);
		typeField.setItems(AppContext.getInstance().getTypeNames());
		styleField.setItems(AppContext.getInstance().getStyleNames());
	}

	/**
	 * Empties the form for a new slip; the slip results are listened for again on the next save.
	 */
	public final void clear() {
		dateField.setDate(new Date());
		slipNoField.setText("");
		fromShelf.setText("");
		toShelf.setText("");
		clearDetail();
		grNoField.setText("");
		vehicleNoField.setText("");
		transportField.setText("");
		driverField.setText("");
		lines.clear();
		// Drops every table row so the table matches the emptied lines vector.
		linesModel.setRowCount(0);
		owner.removeSlipListener();
	}

	private void clearDetail() {
		itemField.setText("");
		typeField.setText("");
		styleField.setText("");
		quantityField.setText("");
		// Reset to the same single space the label starts with in initComponents.
		availableLabel.setText(" ");
	}

	/**
	 * Nothing is pending when the window loses focus: lines are only kept once added.
	 */
	public final void onDeactivated() {
	}

	/**
	 * Stock batches of the chosen item, type and style (StockDetail rows); shows the quantity on
	 * the from shelf.
	 */
	public final void setBatchInfo(Vector data) {
		// If the from shelf text matches no shelf, the loop is skipped and zero is shown.
		ShelfMaster shelf = controller.getShelfByName(fromShelf.getText().trim());
		BigDecimal available = BigDecimal.ZERO;
		if (data != null && shelf != null) {
			// Adds up only the batches on the from shelf and skips null quantities; batches of 5
			// and 2.5 on that shelf plus 10 on another shelf show "Available: 7.5".
			for (int i = 0; i < data.size(); i++) {
				StockDetail detail = (StockDetail) data.elementAt(i);
				if (detail.getShelfId() == shelf.getId() && detail.getQuantity() != null) {
					available = available.add(detail.getQuantity());
				}
			}
		}
		// toPlainString never uses exponent notation, so 1E+3 is shown as 1000.
		availableLabel.setText("Available: " + available.toPlainString());
	}

	/**
	 * The rows given to these three (WarehouseItem lines) are taken into the slip as its lines.
	 */
	public final void setWhRelInfo(Vector data) {
		addLines(data);
	}

	public final void setPurchaseItmDetailData(Vector data) {
		addLines(data);
	}

	public final void setPurchaseDetailData(Vector data) {
		addLines(data);
	}

	/**
	 * The form has no tax fields, so a new tax master changes nothing here.
	 */
	public final void reloadTaxes() {
	}

	/**
	 * A null vector adds nothing; every element must be a WarehouseItem, or the cast throws
	 * ClassCastException.
	 */
	private void addLines(Vector data) {
		if (data == null) {
			return;
		}
		for (int i = 0; i < data.size(); i++) {
			addLine((WarehouseItem) data.elementAt(i));
		}
	}

	private void addLine(WarehouseItem line) {
		lines.add(line);
		// Cells follow the column order Item, Type, Style, Quantity set in initComponents; the
		// item name is looked up by the line's item id.
		linesModel.addRow(new Object[]{((ItemMaster) AppContext.getInstance().getItemsById().get(line.getItemId())).getName(),
				DateFormatter.getTypeName(line.getTypeId(), true),
				DateFormatter.getStyleName(line.getStyleId(), true),
				line.getQuantity()});
	}

	/**
	 * Item, type or style changed: asks for the stock batches of the combination, which come back
	 * to setBatchInfo.
	 */
	final void comboActionPerformed(ActionEvent e) {
		// Blanked first, so a count from an earlier combination never stays visible while the new
		// reply is pending or when the combination is incomplete.
		availableLabel.setText(" ");
		ItemMaster item = (ItemMaster) AppContext.getInstance().getItemsByName().get(itemField.getText().trim());
		// A request is sent only when the item name is known and both type and style are
		// non-empty.
		if (item == null || typeField.getText().trim().isEmpty() || styleField.getText().trim().isEmpty()) {
			return;
		}
		BatchListRequest request = new BatchListRequest();
		request.setItemId(item.getId());
		request.setTypeId(AppContext.getInstance().getTypeId(typeField.getText().trim()));
		request.setStyleId(AppContext.getInstance().getStyleId(styleField.getText().trim()));
		request.setStoreId(0L);
		request.setModuleName("WH");
		request.setSourceScreen("TransferSlip");
		AppContext.getInstance().sendMessage(request);
	}

	final void detailFocusGained(FocusEvent e) {
		((JTextField) e.getComponent()).selectAll();
	}

	final void detailFocusLost(FocusEvent e) {
		// Assumes the event comes from a JTextField and throws ClassCastException otherwise;
		// trimming on exit keeps surrounding spaces out of the saved values.
		JTextField field = (JTextField) e.getComponent();
		field.setText(field.getText().trim());
	}

	/**
	 * Adds the entered item, type, style and quantity as a slip line.
	 */
	private void addActionPerformed() {
		ItemMaster item = (ItemMaster) AppContext.getInstance().getItemsByName().get(itemField.getText().trim());
		if (item == null) {
			DialogUtil.showError(this, "Please select an Item");
			itemField.requestFocus();
			return;
		}
		// Style is not checked here; whatever getStyleId returns for its text is stored in the
		// line.
		if (!AppContext.getInstance().typeExists(typeField.getText().trim())) {
			DialogUtil.showError(this, "Please select a Type");
			typeField.requestFocus();
			return;
		}
		BigDecimal quantity;
		// Unparsable text counts as zero, so it fails the same check as a non-positive value:
		// "abc" and "-2" are rejected, while "0.5" is accepted.
		try {
			quantity = new BigDecimal(quantityField.getText().trim());
		} catch (NumberFormatException ex) {
			quantity = BigDecimal.ZERO;
		}
		if (quantity.signum() <= 0) {
			DialogUtil.showError(this, "Please enter a Quantity greater than zero");
			quantityField.requestFocus();
			return;
		}
		WarehouseItem line = new WarehouseItem();
		line.setItemId(item.getId());
		line.setTypeId(AppContext.getInstance().getTypeId(typeField.getText().trim()));
		line.setStyleId(AppContext.getInstance().getStyleId(styleField.getText().trim()));
		line.setQuantity(quantity);
		// Equal lines are not merged; entering the same item, type and style twice gives two rows.
		addLine(line);
		// Clears only the detail fields and returns focus to the item field, ready for the next
		// line.
		clearDetail();
		itemField.requestFocus();
	}

	/**
	 * Validates the slip and sends it; the reply (262 or a failure code) reaches the top
	 * component's slip listener.
	 */
	private void saveActionPerformed() {
		// Checks run in order (date, from shelf, to shelf, distinct shelves, lines); the first one
		// that fails shows its message and stops the save.
		ShelfMaster from = controller.getShelfByName(fromShelf.getText().trim());
		ShelfMaster to = controller.getShelfByName(toShelf.getText().trim());
		if (dateField.getDate() == null) {
			DialogUtil.showError(this, "Please enter the Date");
			return;
		}
		if (from == null) {
			DialogUtil.showError(this, "Please select the From Shelf");
			fromShelf.requestFocus();
			return;
		}
		if (to == null) {
			DialogUtil.showError(this, "Please select the To Shelf");
			toShelf.requestFocus();
			return;
		}
		if (from.getId() == to.getId()) {
			DialogUtil.showError(this, "From Shelf and To Shelf must differ");
			toShelf.requestFocus();
			return;
		}
		if (lines.isEmpty()) {
			DialogUtil.showError(this, "Please add at least one Item");
			itemField.requestFocus();
			return;
		}
		// The slip quantity is the sum of all line quantities; lines of 3 and 4.5 give 7.5.
		BigDecimal total = BigDecimal.ZERO;
		for (int i = 0; i < lines.size(); i++) {
			total = total.add(((WarehouseItem) lines.elementAt(i)).getQuantity());
		}
		TransferSlip slip = new TransferSlip();
		slip.setModuleName("WH");
		slip.setFlag("T");
		slip.setSlipType("T");
		// A move between shelves completes at once; only branch transfers are "I" (in transit).
		slip.setStatus("C");
		slip.setDate(dateField.getDate());
		slip.setFromShelf(from.getId());
		slip.setToShelf(to.getId());
		slip.setQuantity(total);
		// The Vector copy constructor gives the message its own list, so later changes to lines do
		// not alter it; the WarehouseItem objects themselves are shared.
		slip.setItems(new Vector(lines));
		slip.setGrNo(grNoField.getText().trim());
		slip.setVehicleNo(vehicleNoField.getText().trim());
		slip.setTransport(transportField.getText().trim());
		slip.setDriverName(driverField.getText().trim());
		// Registered before sending, so the listener is already in place when the reply comes
		// back.
		owner.addSlipListener();
		AppContext.getInstance().sendMessage(slip);
	}

	/**
	 * Opens the In/Out relation dialog (one at a time, kept by the handler's window registry, which
	 * also routes its batch and shelf replies to it).
	 */
	private void inOutActionPerformed() {
		WarehouseSlipDialog dialog = controller.getWindowManager().getSlipDialog(true);
		// Centred on the screen every time it is opened.
		dialog.setLocation(ScreenUtil.centerLocation(dialog.getSize()));
		dialog.setVisible(true);
	}

	/**
	 * Creates every field the other methods use, wires the listeners and lays out the form.
	 */
	private void initComponents() {
		dateField = new DateField();
		slipNoField = new JTextField();
		// Read-only; this panel only ever sets it to an empty string, in clear.
		slipNoField.setEditable(false);
		fromShelf = new LookupField();
		toShelf = new LookupField();
		itemField = new LookupField();
		typeField = new LookupField();
		styleField = new LookupField();
		quantityField = new JTextField();
		availableLabel = new JLabel(" ");
		grNoField = new JTextField();
		vehicleNoField = new JTextField();
		transportField = new JTextField();
		driverField = new JTextField();
		addButton = new JButton("Add");
		saveButton = new JButton("Save");
		clearButton = new JButton("Clear");
		inOutButton = new JButton("In/Out Relation");

		// One shared listener serves the item, type, style and from shelf lookups.
		DetailActionListener detailListener = new DetailActionListener(this);
		itemField.addLookupListener(detailListener);
		typeField.addLookupListener(detailListener);
		styleField.addLookupListener(detailListener);
		fromShelf.addLookupListener(detailListener);
		// One shared focus handler serves the quantity field and the four transport fields.
		DetailFocusHandler focusHandler = new DetailFocusHandler(this);
		quantityField.addFocusListener(focusHandler);
		grNoField.addFocusListener(focusHandler);
		vehicleNoField.addFocusListener(focusHandler);
		transportField.addFocusListener(focusHandler);
		driverField.addFocusListener(focusHandler);

		addButton.addActionListener(e -> addActionPerformed());
		saveButton.addActionListener(e -> saveActionPerformed());
		clearButton.addActionListener(e -> clear());
		inOutButton.addActionListener(e -> inOutActionPerformed());
		// Ctrl+S saves while the window has focus.
		saveButton.registerKeyboardAction(e -> saveActionPerformed(), KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Zero rows with four columns gives two label and field pairs per row; the 16 components
		// here make 4 rows.
		JPanel header = new JPanel(new GridLayout(0, 4, 5, 5));
		header.setBorder(BorderFactory.createTitledBorder("Transfer Slip"));
		header.add(new JLabel("Date"));
		header.add(dateField);
		header.add(new JLabel("Slip No."));
		header.add(slipNoField);
		header.add(new JLabel("From Shelf"));
		header.add(fromShelf);
		header.add(new JLabel("To Shelf"));
		header.add(toShelf);
		header.add(new JLabel("Gr No."));
		header.add(grNoField);
		header.add(new JLabel("Vehicle No."));
		header.add(vehicleNoField);
		header.add(new JLabel("Transport"));
		header.add(transportField);
		header.add(new JLabel("Driver Name"));
		header.add(driverField);

		// The 10 components make 3 rows; the last row holds only the available label and the Add
		// button.
		JPanel detail = new JPanel(new GridLayout(0, 4, 5, 5));
		detail.setBorder(BorderFactory.createTitledBorder("Item"));
		detail.add(new JLabel("Item"));
		detail.add(itemField);
		detail.add(new JLabel("Type"));
		detail.add(typeField);
		detail.add(new JLabel("Style"));
		detail.add(styleField);
		detail.add(new JLabel("Quantity"));
		detail.add(quantityField);
		detail.add(availableLabel);
		detail.add(addButton);

		// The columns match the cell order used in addLine, and the table starts with no rows.
		linesModel = new DefaultTableModel(new String[]{"Item", "Type", "Style", "Quantity"}, 0);
		linesTable = new JTable(linesModel);
		// With no default editor, cells cannot be edited in place, so rows change only through
		// addLine and clear.
		linesTable.setDefaultEditor(Object.class, null);
		// A short table keeps the Save and Clear buttons in view without scrolling.
		linesTable.setPreferredScrollableViewportSize(new Dimension(450, 120));

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(inOutButton);
		buttons.add(saveButton);
		buttons.add(clearButton);

		// The header sits above the detail fields, the lines table takes the remaining space, and
		// the buttons sit at the bottom.
		JPanel top = new JPanel(new BorderLayout());
		top.add(header, BorderLayout.NORTH);
		top.add(detail, BorderLayout.SOUTH);
		setLayout(new BorderLayout());
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(linesTable), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}
}
