/*
 * Holds the shelf master form that ShelfDialog shows: identity, description, warehouse lookup,
 * location, the three dimensions and capacity, with Submit and Close buttons and Ctrl+S and Ctrl+W
 * shortcuts. Separate listener classes read and write its package-private fields directly, so
 * those fields are shared state. warehouseId is kept in step with the lookup, and modifying plus
 * modifyId decide whether the next submit sends a modify request. The panel enters modify mode
 * through populate or setMode. It leaves it through clearForm or a sent submit, which also
 * disables Submit until clearForm re-enables it.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.LookupField;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.Warehouse;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

public final class ShelfPanel extends JPanel {
	/**
	 * Used by SubmitKeyListener to check the identity field before a shelf is built.
	 */
	FieldValidator validator = null;
	/**
	 * Owning dialog; it is the parent for error and confirm dialogs and is disposed by the close
	 * shortcut.
	 */
	ShelfDialog dialog = null;
	/**
	 * Supplies the warehouse names for the lookup, Warehouse objects by name and by id, and
	 * shelves by name for the duplicate check.
	 */
	WarehouseMessageHandler registry;
	/**
	 * Last validation error text shown by SubmitKeyListener.
	 */
	String message= "";
	/**
	 * Id of the chosen warehouse, or 0 when none has been resolved; a 0 here blocks submission.
	 */
	long warehouseId;
	String warehouseName;
	/**
	 * Last value given to setMode; only its equality with "Shelf_Master_Modify" is used.
	 */
	private String mode ="";
	
	/**
	 * Warehouse lookup built from registry.getWarehouseNames(); its selection listener keeps
	 * warehouseName and warehouseId current.
	 */
	LookupField warehouseCombo = null;
	
	/**
	 * The text fields are package-private because the focus, submit and warehouse listeners access
	 * them directly.
	 */
	JTextField capacityField;
	JTextField descriptionField;
	JTextField heightField;
	JTextField identityField;
	JTextField lengthField;
	 JTextField locationField; 
	 JTextField widthField;
	/**
	 * Id of the shelf being modified, copied into the request when modifying is true; clearForm
	 * resets it to 0.
	 */
	long modifyId;

	public ShelfPanel(final WarehouseMessageHandler registry,final ShelfDialog dialog) {
		validator = new FieldValidator();
		this.registry = registry;
		this.dialog = dialog;
		// Built before initComponents because that method lays the lookup out and adds its
		// selection listener; creating it later would leave those calls on null.
		warehouseCombo = new LookupField(dialog,registry.getWarehouseNames());
		
		initComponents();
		
		 // Ctrl+S runs the submit handler from anywhere in the focused window; this must follow
		 // initComponents, which creates submitButton.
		 KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
			 SubmitKeyListener action= new SubmitKeyListener(this);
		   submitButton.registerKeyboardAction(action,keyStroke,JComponent.WHEN_IN_FOCUSED_WINDOW);
	
		    // Ctrl+W asks to close the dialog, again from any component in the focused window.
		    KeyStroke closeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
			CloseKeyListener closeAction = new CloseKeyListener(this);
			closeButton.registerKeyboardAction(closeAction,closeKeyStroke,JComponent.WHEN_IN_FOCUSED_WINDOW);
	
	}

	/** Builds and lays out the form's components. */
	private void initComponents(){
		
		// The formatter is fetched first; the focus-lost handlers use it to rewrite the numeric
		// fields.
		formatter = AppContext.getInstance().getFormatter();
		
		borderPanel = new JPanel();
		identityLabel = new JLabel();
		identityField = new JTextField();
		locationLabel = new JLabel();
		descriptionField =new JTextField();
		warehouseLabel = new JLabel();
		dimensionsLabel = new JLabel();
		locationField = new JTextField();
		lengthLabel = new JLabel();
		lengthField = new JTextField();
		submitButton = new JButton();
		closeButton = new JButton();
		descriptionLabel = new JLabel();
		widthField = new JTextField();
		heightField = new JTextField();
		widthLabel = new JLabel();
		heightLabel = new JLabel();
		capacityLabel = new JLabel();
		separator = new JSeparator();
		
		capacityField = new JTextField();
		weightLabel = new JLabel();

		// A titled border in bold Tahoma 14 with a dark blue caption frames the whole form.
		borderPanel.setBorder(BorderFactory.createTitledBorder(null, "Shelf Master", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153)));

		identityLabel.setText("Identity");

		// Each focus listener receives this panel rather than a single field, so it works on the
		// panel's fields and formatter directly.
		identityField.addFocusListener(new ShelfIdentityFocusListener(this));

		locationLabel.setText("Location");

		descriptionField.addFocusListener(new ShelfDescriptionFocusListener(this));

		warehouseLabel.setText("Warehouse");

		dimensionsLabel.setFont(new Font("Tahoma", 1, 11));
		dimensionsLabel.setText("Dimensions");

	locationField.addFocusListener(new ShelfLocationFocusListener(this));

		lengthLabel.setText("Length");

		lengthField.addFocusListener(new ShelfLengthFocusListener(this));

		submitButton.setText("Submit");

		 // This button listener is separate from the Ctrl+S SubmitKeyListener bound in the
		 // constructor.
		 submitButton.addActionListener(new ShelfSubmitButtonListener(this));

		closeButton.setText("Close");

		closeButton.addActionListener(new ShelfCloseButtonListener(this));

		descriptionLabel.setText("Description");


		widthField.addFocusListener(new ShelfWidthFocusListener(this));

		// HeightFocusListener selects all on focus gain and reformats the height on focus loss.
		heightField.addFocusListener(new HeightFocusListener(this));

		widthLabel.setText("Width");
		
		// Selecting a warehouse updates warehouseName and warehouseId through
		// WarehouseActionListener.
		warehouseCombo.addSelectionListener(new WarehouseActionListener(this));

		heightLabel.setText("Height");

		capacityLabel.setText("Capacity");

		// CapacityFocusListener reformats the capacity on focus loss; it does nothing on focus
		// gain, so the text is not selected.
		capacityField.addFocusListener(new CapacityFocusListener(this));
		
		// Caption for the capacity field
		weightLabel.setText("In Kgs (max)");

		// Horizontal layout has a label column on the left, which also holds the length field, and
		// a field column on the right. Under the location field, width and capacity share one
		// sub-column, height sits in another after a 23-pixel gap, and the capacity caption
		// follows to its right. The separator and the button row, indented 116 pixels, are aligned
		// across the full width.
		GroupLayout borderPanelLayout = new GroupLayout(borderPanel);
		borderPanel.setLayout(borderPanelLayout);
		borderPanelLayout.setHorizontalGroup(
				borderPanelLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, borderPanelLayout.createSequentialGroup()
						.addGroup(borderPanelLayout.createParallelGroup(Alignment.TRAILING)
								.addComponent(separator, GroupLayout.DEFAULT_SIZE, 265, Short.MAX_VALUE)
								.addGroup(Alignment.LEADING, borderPanelLayout.createSequentialGroup()
										.addGap(116, 116, 116)
										.addComponent(submitButton)
										.addPreferredGap(ComponentPlacement.RELATED, 17, Short.MAX_VALUE)
										.addComponent(closeButton, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE))
										.addGroup(Alignment.LEADING, borderPanelLayout.createSequentialGroup()
												.addGroup(borderPanelLayout.createParallelGroup(Alignment.TRAILING, false)
														.addComponent(capacityLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addComponent(identityLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
														.addComponent(descriptionLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addComponent(warehouseLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addComponent(locationLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addComponent(dimensionsLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addComponent(lengthField, Alignment.LEADING)
														.addComponent(lengthLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
														.addPreferredGap(ComponentPlacement.RELATED)
														.addGroup(borderPanelLayout.createParallelGroup(Alignment.LEADING)
																.addComponent(descriptionField, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
																.addComponent(identityField, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
																.addComponent(locationField, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
																.addComponent(warehouseCombo, 0, 187, Short.MAX_VALUE)
																.addGroup(borderPanelLayout.createSequentialGroup()
																		.addGap(20, 20, 20)
																		.addGroup(borderPanelLayout.createParallelGroup(Alignment.TRAILING)
																				.addComponent(widthLabel, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
																				.addComponent(widthField, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
																				.addComponent(capacityField, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE))
																				.addGroup(borderPanelLayout.createParallelGroup(Alignment.LEADING, false)
																						.addGroup(borderPanelLayout.createSequentialGroup()
																								.addGap(23, 23, 23)
																								.addGroup(borderPanelLayout.createParallelGroup(Alignment.TRAILING, false)
																										.addComponent(heightField)
																										.addComponent(heightLabel, GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE)))
																										.addGroup(borderPanelLayout.createSequentialGroup()
																											.addPreferredGap(ComponentPlacement.RELATED)
																											.addComponent(weightLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))))
																						.addContainerGap())
				);
		// Vertical layout stacks the identity, description, warehouse and location rows, then the
		// separator, the Dimensions heading, the length/height and width rows, capacity with its
		// caption, and last the two buttons; extra height goes to the trailing gap.
		borderPanelLayout.setVerticalGroup(
				borderPanelLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(borderPanelLayout.createSequentialGroup()
						.addGroup(borderPanelLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(identityLabel)
								.addComponent(identityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(borderPanelLayout.createParallelGroup(Alignment.BASELINE)
										.addComponent(descriptionLabel)
										.addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(borderPanelLayout.createParallelGroup(Alignment.BASELINE)
												.addComponent(warehouseLabel)
												.addComponent(warehouseCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(ComponentPlacement.RELATED)
												.addGroup(borderPanelLayout.createParallelGroup(Alignment.BASELINE)
														.addComponent(locationLabel)
														.addComponent(locationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
														.addGap(10, 10, 10)
														.addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
														.addGap(0, 0, 0)
														.addComponent(dimensionsLabel)
														.addPreferredGap(ComponentPlacement.RELATED)
														.addGroup(borderPanelLayout.createParallelGroup(Alignment.LEADING)
																.addGroup(borderPanelLayout.createSequentialGroup()
																		.addComponent(lengthLabel)
																		.addPreferredGap(ComponentPlacement.RELATED)
																		.addGroup(borderPanelLayout.createParallelGroup(Alignment.BASELINE)
																				.addComponent(lengthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																				.addComponent(heightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
																				.addGroup(borderPanelLayout.createSequentialGroup()
																						.addGroup(borderPanelLayout.createParallelGroup(Alignment.BASELINE)
																								.addComponent(heightLabel)
																								.addComponent(widthLabel))
																								.addPreferredGap(ComponentPlacement.RELATED)
																								.addComponent(widthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
																								.addGroup(borderPanelLayout.createParallelGroup(Alignment.LEADING)
																										.addGroup(borderPanelLayout.createSequentialGroup()
																												.addGap(14, 14, 14)
																												.addComponent(capacityLabel))
																												.addGroup(borderPanelLayout.createSequentialGroup()
																														.addPreferredGap(ComponentPlacement.RELATED)
																														.addGroup(borderPanelLayout.createParallelGroup(Alignment.BASELINE)
																																.addComponent(capacityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																																.addComponent(weightLabel))))
																																.addGap(12, 12, 12)
																																.addGroup(borderPanelLayout.createParallelGroup(Alignment.BASELINE)
																																		.addComponent(submitButton)
																																		.addComponent(closeButton))
																																		.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// The outer layout holds borderPanel at its preferred size, so the dialog's pack fits the
		// window to the form.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addComponent(borderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		);
		layout.setVerticalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addComponent(borderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		);

	} 

	/**
	 * Private controls; other classes reach the Submit button only through setSubmitEnabled.
	 */
	private JButton closeButton;
	private JButton submitButton;
	private JLabel identityLabel;
	private JLabel weightLabel;
	private JLabel locationLabel;
	private JLabel warehouseLabel;
	private JLabel dimensionsLabel;
	private JLabel lengthLabel;
	private JLabel descriptionLabel;
	private JLabel widthLabel;
	private JLabel heightLabel;
	private JLabel capacityLabel;
	private JPanel borderPanel;
	private JSeparator separator;
	
	/**
	 * Shared with the focus listeners, which format numeric fields with it; assigned in
	 * initComponents.
	 */
	DateFormatter formatter = null;
	/**
	 * True while the form edits an existing shelf; SubmitKeyListener then sends modifyId with a
	 * modify request and resets this flag.
	 */
	boolean modifying = false;

	/**
	 * Empties every input and leaves modify mode; warehouseId and warehouseName keep their last
	 * values, and the Submit button is enabled again after a submit disabled it.
	 */
	public final void clearForm() {
		identityField.setText ("");
		descriptionField.setText ("");
		warehouseCombo.setValue ("");
		locationField.setText ("");
		lengthField.setText ("");
		heightField.setText ("");
		widthField.setText ("");
		capacityField.setText ("");
		modifying = false;
		modifyId = 0;
		setSubmitEnabled(true);
	}

	void setSubmitEnabled (boolean enable) {
		submitButton.setEnabled (enable);
	}

	/**
	 * Shows the given name in the lookup and resolves its id; an unknown name stores 0, which
	 * SubmitKeyListener later reports as no warehouse selected.
	 */
	public final void selectWarehouse (String name) {
		warehouseName = name;
		warehouseCombo.setValue  (warehouseName);
		Warehouse w = registry.findWarehouseByName(name);
		if(w != null)
			warehouseId = w.getId();
		else
			warehouseId = 0;
	}

	/**
	 * Loads an existing shelf for editing and enters modify mode with its id, so the next submit
	 * updates that shelf.
	 */
	public final void populate (ShelfMaster shelf) {
		identityField.setText (shelf.getIdentity());
		descriptionField.setText (shelf.getDescription());
		warehouseId = shelf.getWarehouseId();
		// The lookup shows the name of the warehouse found by the shelf's id, which matches the
		// warehouseId set just above.
		warehouseCombo.setValue (registry.findWarehouseById(shelf.getWarehouseId()).getName());
		locationField.setText (shelf.getLocation());
		
		// A null dimension or capacity skips its setText, so that field keeps whatever text it
		// already had.
		if(shelf.getLength() != null)
		lengthField.setText (shelf.getLength().toString());
		if(shelf.getHeight() != null)
		heightField.setText (shelf.getHeight().toString());
		if(shelf.getWidth() != null)
		widthField.setText (shelf.getWidth().toString());
		if(shelf.getCapacity() != null)
		capacityField.setText (shelf.getCapacity().toString());
		
		modifying = true;
		modifyId = shelf.getId();
	}

	// The mode decides whether the form modifies an existing shelf
	public final void setMode(String mode){
		this.mode =mode;
		// Only the exact, case-sensitive value "Shelf_Master_Modify" switches modify on; null or
		// any other value leaves modifying as it was and never turns it off.
		if(this.mode != null && this.mode.equals("Shelf_Master_Modify")){
			modifying = true;
			}
	}

	/**
	 * Selecting all text on focus gain lets typed input replace the current value.
	 */
	void identityFieldFocusGained (FocusEvent fe) {
		identityField.selectAll();
	}

	void descriptionFieldFocusGained (FocusEvent fe) {
		descriptionField.selectAll();
	}

	void locationFieldFocusGained (FocusEvent fe) {
		locationField.selectAll();
	}

	void lengthFieldFocusGained (FocusEvent fe) {
		lengthField.selectAll();
	}

	// Formats the length as a positive amount, or empties the field when it is not a number
	void lengthFieldFocusLost (FocusEvent fe) {
		BigDecimal value;
		// Text that is empty after trimming is left untouched, so an optional dimension can stay
		// blank.
		if (lengthField.getText().trim().length() == 0) {
			return;
		}
		try {
			value = new BigDecimal (lengthField.getText().trim());
			// Negative input is mirrored: "-3" becomes 3 before formatting.
			if (value.signum() == -1) {
				value = value.negate();
			}
			lengthField.setText (formatter.format (AppContext.getInstance().getDecimalPlaces(),value).toString());
		} catch (Exception ex) {
			// Reached for unparsable text such as "3m" and for any formatter failure; the field is
			// emptied.
			lengthField.setText ("");
		}
	}

	void widthFieldFocusGained (FocusEvent fe) {
		widthField.selectAll();
	}

	// Formats the width as a positive amount, or empties the field when it is not a number
	void widthFieldFocusLost (FocusEvent fe) {
		BigDecimal value;
		// Same rules as the length field: blank is kept, "-0.75" becomes 0.75, and unparsable text
		// is cleared.
		if (widthField.getText().trim().length() == 0) {
			return;
		}
		try {
			value = new BigDecimal (widthField.getText().trim());
			if (value.signum() == -1) {
				value = value.negate();
			}
			widthField.setText (formatter.format (AppContext.getInstance().getDecimalPlaces(),value).toString());
		} catch (Exception ex) {
			widthField.setText ("");
		}
	}
}
