/*
 * Builds a Swing form for one warehouse record, with seven labelled text fields, a Submit button
 * and a Close button inside a titled panel. The constructor lays out the components first and then
 * binds Ctrl+S and Ctrl+W to the submit and close listeners. populateForm copies a Warehouse
 * message into the fields, stores its id and passes its name to the message handler as the old
 * name, while clearForm empties the fields for a new entry. Sibling focus, submit and close
 * listeners get the panel itself and reach its package-private fields and buttons through it.
 * onSaveResult reports a confirmed save and disposes the owning frame.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.DialogUtil;
import com.as.client.asui.common.FieldValidator;
import com.as.common.messages.Warehouse;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

/**
 * WarehouseMasterPanel displays warehouse details
 */
public final class WarehouseMasterPanel extends JPanel {
	/**
	 * Owning frame, which onSaveResult disposes after a confirmed save.
	 */
	WarehouseFrame parentWindow;
	/**
	 * Message handler that receives the loaded warehouse's name in populateForm.
	 */
	WarehouseMessageHandler controller;
	FieldValidator validator = null;
	String errorMessage;
	/**
	 * Starts false and is set true only by populateForm with isEdit true; neither a later
	 * populateForm with false nor clearForm sets it back.
	 */
	boolean editMode;
	/**
	 * Zero until populateForm copies the loaded warehouse's id; clearForm leaves it unchanged.
	 */
	long warehouseId;
	/**
	 * Takes the handler and the frame it reports to; the validator, error text, edit flag and id
	 * start at their empty defaults.
	 */
	public WarehouseMasterPanel(final WarehouseMessageHandler ctrl, final WarehouseFrame ptWindow) {
		validator = new FieldValidator();
		errorMessage = "";
		editMode = false;
		warehouseId = 0;

		controller = ctrl;
		parentWindow = ptWindow;
		// Creates every component. The key bindings below use submitButton and closeButton, which
		// stay null until this call, so it must come first.
		initComponents();
		KeyStroke key;

		// Ctrl+S submits while the panel's window has focus.
		key = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK);
		submitButton.registerKeyboardAction(new MasterSubmitKeyListener(this), key, WHEN_IN_FOCUSED_WINDOW);

		key = KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK);
		// Ctrl+W reaches the close listener under the same focused-window condition, even when the
		// Close button itself lacks focus.
		closeButton.registerKeyboardAction(new MasterCloseKeyListener(this), key, WHEN_IN_FOCUSED_WINDOW);

		identityField.requestFocus();
	}

	/**
	 * Resets the form for a new entry by emptying all seven fields, moving focus to the identity
	 * field and re-enabling Submit; editMode and warehouseId keep their values.
	 */
	public final void clearForm() {
		identityField.setText("");

		identityField.requestFocus();

		locationField.setText("");

		inchargeField.setText("");

		stationField.setText("");

		contactField.setText("");

		descriptionField.setText("");
		emailField.setText("");
		setSubmitEnabled(true);
	}

	/**
	 * Enables or disables only the Submit button; clearForm turns it back on.
	 */
	public final void setSubmitEnabled(boolean enabled) {
		submitButton.setEnabled(enabled);
	}

	/**
	 * Fills the fields from a warehouse, which must not be null because its getters are called
	 * directly. Passing false never clears editMode, so a panel once put in edit mode stays there.
	 * The name also goes to the controller as the old name, and the id is kept in warehouseId.
	 */
	public final void populateForm(boolean isEdit, Warehouse warehouse) {

		if (isEdit) {
			editMode = isEdit;
		}

		descriptionField.setText(warehouse.getDescription());

		locationField.setText(warehouse.getLocation());

		emailField.setText(warehouse.getEmail());

		identityField.setText(warehouse.getName());

		inchargeField.setText(warehouse.getIncharge());

		stationField.setText(warehouse.getStation());

		contactField.setText(warehouse.getContact());

		controller.setOldWarehouseName(warehouse.getName());

		warehouseId = warehouse.getId();
	}

	/**
	 * Only response code 381 is handled; it confirms a save and closes the window. Other codes are
	 * ignored.
	 */
	public final void onSaveResult(long responseCode) {
		if (responseCode == 381L) {
			DialogUtil.showInfo(this, "Warehouse Master has Successfully Modifyed");
			// Disposing the frame closes the whole form window, not just this panel.
			parentWindow.dispose();
		}
	}

	private JButton closeButton;
	/**
	 * Package-private, unlike closeButton; setSubmitEnabled toggles it.
	 */
	JButton submitButton;
	private JLabel identityLabel;
	private JLabel locationLabel;
	private JLabel inchargeLabel;
	private JLabel stationLabel;
	private JLabel contactLabel;
	private JLabel descriptionLabel;
	private JLabel emailLabel;
	private JPanel formPanel;
	/**
	 * The text fields are package-private so each focus listener can call selectAll on its field
	 * through the panel reference.
	 */
	JTextField descriptionField;
	JTextField locationField;
	JTextField emailField;
	JTextField identityField;
	JTextField inchargeField;
	JTextField stationField;
	JTextField contactField;

	/**
	 * Creates the form components and lays them out.
	 */
	private void initComponents() {

		formPanel = new JPanel();
		identityLabel = new JLabel();
		identityField = new JTextField();
		locationLabel = new JLabel();
		locationField = new JTextField();
		inchargeLabel = new JLabel();
		inchargeField = new JTextField();
		stationLabel = new JLabel();
		stationField = new JTextField();
		contactLabel = new JLabel();
		contactField = new JTextField();
		submitButton = new JButton();
		closeButton = new JButton();
		descriptionLabel = new JLabel();
		descriptionField = new JTextField();
		emailField = new JTextField();
		emailLabel = new JLabel();
		// Titled border in bold (style 1 is Font.BOLD) 14-point Tahoma, drawn in dark blue.
		formPanel.setBorder(BorderFactory.createTitledBorder(null, "Warehouse Master", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				new Font("Tahoma", 1, 14), new Color(0, 0, 153)));

		identityLabel.setText("Identity");

		// Each text field gets its own listener that selects the whole text on focus, so retyping
		// overwrites the current value.
		identityField.addFocusListener(new IdentityFocusListener(this));

		locationLabel.setText("Location");

		locationField.addFocusListener(new LocationFocusListener(this));

		inchargeLabel.setText("Incharge");

		inchargeField.addFocusListener(new InchargeFocusListener(this));

		stationLabel.setText("Station");

		stationField.addFocusListener(new StationFocusListener(this));

		contactLabel.setText("Contact No.");

		contactField.addFocusListener(new ContactFocusListener(this));

		submitButton.setText("Submit");
		// Mouse clicks go through MasterSubmitListener, while Ctrl+S, bound in the constructor,
		// goes through MasterSubmitKeyListener.
		submitButton.addActionListener(new MasterSubmitListener(this));

		closeButton.setText("Close");
		closeButton.addActionListener(new MasterCloseListener(this));

		descriptionLabel.setText("Description");

		descriptionField.addFocusListener(new DescriptionFocusListener(this));

		emailField.addFocusListener(new EmailFocusListener(this));

		emailLabel.setText("EmailId");

		GroupLayout formPanelLayout = new GroupLayout(formPanel);
		formPanel.setLayout(formPanelLayout);
		// The horizontal layout puts a button row indented 116 pixels, with a gap that grows from
		// 14, above a label column beside a field column. The six labels sit in a non-resizable
		// trailing group, so they all share the widest one's width, with Identity preferring 72,
		// while EmailId sits outside that group at its own width. Fields prefer 186 pixels and may
		// stretch up to 32767, the usual unlimited maximum.
		formPanelLayout.setHorizontalGroup(
				formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout
						.createSequentialGroup().addGroup(
								formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(
												formPanelLayout.createSequentialGroup().addGap(116, 116, 116)
														.addComponent(submitButton)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 14,
																32767)
														.addComponent(closeButton, GroupLayout.PREFERRED_SIZE, 67,
																GroupLayout.PREFERRED_SIZE))
										.addGroup(formPanelLayout.createSequentialGroup()
												.addGroup(
														formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addGroup(
																		formPanelLayout
																				.createParallelGroup(
																						GroupLayout.Alignment.TRAILING,
																						false)
																				.addComponent(contactLabel,
																						GroupLayout.Alignment.LEADING,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.DEFAULT_SIZE, 32767)
																				.addComponent(identityLabel,
																						GroupLayout.Alignment.LEADING,
																						GroupLayout.DEFAULT_SIZE, 72,
																						32767)
																				.addComponent(descriptionLabel,
																						GroupLayout.Alignment.LEADING,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.DEFAULT_SIZE, 32767)
																				.addComponent(inchargeLabel,
																						GroupLayout.Alignment.LEADING,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.DEFAULT_SIZE, 32767)
																				.addComponent(locationLabel,
																						GroupLayout.Alignment.LEADING,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.DEFAULT_SIZE, 32767)
																				.addComponent(stationLabel,
																						GroupLayout.Alignment.LEADING,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.DEFAULT_SIZE, 32767))
																.addComponent(emailLabel))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)

														.addComponent(emailField, -1, 186, 32767)
														.addComponent(locationField, -1, 186, 32767)
														.addComponent(identityField, -1, 186, 32767)
														.addComponent(inchargeField, -1, 186, 32767)
														.addComponent(stationField, -1, 186, 32767)
														.addComponent(contactField, -1, 186, 32767)
														.addComponent(descriptionField, -1, 186, 32767))))
								.addContainerGap()));
		// The rows run identity, location, incharge, station, contact, description and email, then
		// a 7-pixel gap and the buttons, with each label and field pair baseline-aligned. The
		// sizes -2, -1, -2 mean PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE, so every field keeps
		// its preferred height.
		formPanelLayout
				.setVerticalGroup(
						formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(formPanelLayout.createSequentialGroup()

										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(identityLabel).addComponent(identityField,
														-2, 
														-1, 
														-2))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(locationLabel).addComponent(locationField,
														-2, 
														-1, 
														-2))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(inchargeLabel).addComponent(inchargeField,
														-2, 
														-1, 
														-2))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(stationLabel).addComponent(stationField,
														-2, 
														-1, 
														-2))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(contactLabel)
												.addComponent(contactField,
														-2, 
														-1, 
														-2))

										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(descriptionLabel)
												.addComponent(descriptionField,
														-2, 
														-1, 
														-2))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(emailLabel).addComponent(emailField,
														-2, 
														-1, 
														-2))
										.addGap(7, 7, 7)
										.addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(submitButton).addComponent(closeButton))));

		// The panel holds only formPanel, pinned at its preferred size in both directions, so the
		// form does not stretch when the window grows.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(formPanel,
				-2, -1, -2));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(formPanel, -2,
				-1, -2));
	}
}
