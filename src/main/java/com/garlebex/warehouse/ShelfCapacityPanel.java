/*
 * Form for creating or editing one shelf's capacity for an item. load() fills it from an existing
 * record and locks everything except the holding quantity, while reset() empties it for a new
 * entry. The dimension and holding fields are turned into non-negative rounded decimals as they
 * lose focus. The package-private fields and components are read directly by listener classes in
 * this package, and SubmitActionListener uses them to build its request, choosing create or update
 * by the editing flag. Ctrl+S and Ctrl+W are bound to submit and close whenever the dialog's
 * window has focus.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.FieldValidator;
import com.as.common.messages.ItemMaster;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

final public class ShelfCapacityPanel extends JPanel {
	/**
	 * Used by SubmitActionListener to check the item name field before a new record is accepted.
	 */
	FieldValidator validator = null;
	/**
	 * Owning dialog: disposed after a successful save or a confirmed close, and told to
	 * registerForm before a create request is sent.
	 */
	CapacityDialog dialog = null;
	WarehouseMessageHandler client = null;
	/**
	 * shelfNumber, capacityRef and itemId are set only by load() and copied into the request on
	 * submit; before any load they hold the default 0.
	 */
	long shelfNumber;
	long capacityRef;
	/**
	 * Rounds entered decimals to AppContext's decimal scale, both in the focus-lost handlers here
	 * and in AbsFocusListener.
	 */
	DateFormatter formatter = null;
	long itemId;
	/**
	 * When false, submit validates and sends a full create request; when true, it sends an update
	 * carrying only the holding quantity and identifiers. Set through setEditMode.
	 */
	boolean editing = false;
	/**
	 * Item specifications kept from the last load() that found its item; null until then.
	 */
	private Vector specifications = null;

	public ShelfCapacityPanel(WarehouseMessageHandler client, CapacityDialog dialog) {
		validator = new FieldValidator();
		this.client = client;
		this.dialog = dialog;
		this.formatter = AppContext.getInstance().getFormatter();
		// initComponents must run before setSubmitAction and setCloseAction, because those
		// register keystrokes on submitButton and closeButton, which are null until it creates
		// them.
		initComponents();
		setSubmitAction();
		setCloseAction();
	}

	// clears all fields and enables the submit button
	public final void reset() {
		// reset() never calls setItems, so the type and style choice lists from a previous load()
		// remain, and it does not undo the read-only and disabled states that load() sets.
		itemNameField.setValue("");
		styleField.setValue("");
		typeField.setValue("");
		widthField.setText("");
		heightField.setText("");
		lengthField.setText("");
		holdingField.setText("");
		weightField.setText("");
		setSubmitEnabled(true);
	}

	/**
	 * Type and style names are looked up by id in AppContext's maps, the item's specifications
	 * supply the choice lists, and the holding quantity is rounded to the decimal scale.
	 * Afterwards only the holding field and the buttons stay usable, which matches the update
	 * branch of SubmitActionListener, where no dimensions are sent.
	 */
	public final void load(com.as.common.ShelfCapacity shelfCapacity,
	        long shelfNumber) {
		// Both ids are kept for the update request built on submit.
		itemId = shelfCapacity.getItemId();
		capacityRef = shelfCapacity.getId();
		this.shelfNumber = shelfNumber;
		String type =
			((com.as.common.ItemType) AppContext.getInstance().getTypeMap().get(shelfCapacity.getTypeId())).getName();
		String style =
			((com.as.common.ItemStyle) AppContext.getInstance().getStyleMap().get(shelfCapacity.getStyleId())).getName();
		// itemId is boxed to a Long key for the item map; a missing entry returns null and takes
		// the else branch.
		ItemMaster item =
			((ItemMaster) AppContext.getInstance().getItemMap().get(itemId));
		if (item != null) {
			itemNameField.setValue(item.getItemName());
			specifications = item.getSpecifications();
			// Type choices come from every specification, while style choices are limited to those
			// whose type name equals this record's type.
			typeField.setItems(collectTypes(specifications));
			styleField.setItems(collectStyles(specifications, type));
			if (type != null) {
				typeField.setValue(type);
			} else {
				typeField.setValue("General");
			}
			if (style != null) {
				styleField.setValue(style);
			} else {
				styleField.setValue("General");
			}
		} else {
			// With no item, both lists are emptied, but the name, type and style values already
			// shown are left unchanged.
			typeField.setItems(new ArrayList());
			styleField.setItems(new ArrayList());
		}
		// format the holding capacity
		DateFormatter formatter = AppContext.getInstance().getFormatter();
		BigDecimal holding =
		    formatter.round(AppContext.getInstance().getDecimalScale(),
		        shelfCapacity.getHoldingCapacity());
		// Lookups become read-only and the dimension fields are disabled. The holding field stays
		// enabled, so it is the one value an edit can change, and nothing in this class reverses
		// these states.
		itemNameField.setEditable(false);
		typeField.setEditable(false);
		styleField.setEditable(false);
		heightField.setEnabled(false);
		lengthField.setEnabled(false);
		weightField.setEnabled(false);
		widthField.setEnabled(false);
		holdingField.setText(holding.toString());
	}

	// distinct type names of the given specifications
	private ArrayList collectTypes(Vector vector) {
		ArrayList<String> types = new ArrayList<String>();
		// A null vector gives an empty list.
		if (vector != null) {
			for (int i = 0; i < vector.size(); i++) {
				com.as.common.ItemSpecification specification =
					(com.as.common.ItemSpecification) vector.elementAt(i);
				String typeName = DateFormatter.getTypeName(specification.getTypeId(), true);
				// indexOf keeps only the first occurrence, so the order follows the
				// specifications: type names A, B, A give [A, B].
				if (types.indexOf(typeName) == -1) {
					types.add(typeName);
				}
			}
		}
		return types;
	}

	// style names of the specifications that belong to the given type
	private ArrayList collectStyles(Vector vector, String type) {
		ArrayList<String> styles = new ArrayList<String>();
		if (vector != null) {
			for (int i = 0; i < vector.size(); i++) {
				com.as.common.ItemSpecification specification =
					(com.as.common.ItemSpecification) vector.elementAt(i);
				String typeName = DateFormatter.getTypeName(specification.getTypeId(), true);
				// Only the specification's type name is trimmed before comparing, not the type
				// argument; a null type matches nothing, so the list comes back empty.
				typeName = typeName.trim();
				if (typeName.equals(type)) {
					// Duplicates are not filtered here, unlike collectTypes: two specifications
					// with the same type and style add that style twice.
					styles.add(DateFormatter.getStyleName(specification.getStyleId(), true));
				}
			}
		}
		return styles;
	}

	/**
	 * Chooses the branch SubmitActionListener takes. The Boolean is unboxed, so passing null
	 * throws NullPointerException.
	 */
	public final void setEditMode(Boolean editMode) {
		this.editing = editMode;
	}

	final void onSaveResponse(int responseCode) {
		// 377: the shelf capacity was modified
		if (responseCode == 377) {
			com.as.client.asui.common.DialogUtil.showMessage(this,
			        "Shelf Capacity has Successfully Modified ", "Information");
			this.dialog.dispose();
		}
	}

	/**
	 * Called with false by SubmitActionListener once a create request is sent, and with true by
	 * reset(); no other code here enables the button again.
	 */
	void setSubmitEnabled(boolean state) {
		submitButton.setEnabled(state);
	}

	void holdingFieldFocusGained(FocusEvent event) {
		// Selecting all the text on focus means typing replaces the whole value instead of
		// inserting into it.
		holdingField.selectAll();
	}

	// makes the entered value positive and rounds it; invalid input is cleared
	void holdingFieldFocusLost(FocusEvent event) {
		// Whitespace-only text is left untouched. Example: "-2.5" parses, signum is -1, so it
		// becomes 2.5 and is then rounded to AppContext's scale; "abc" makes the BigDecimal
		// constructor throw, and the field is emptied.
		if (holdingField.getText().trim().length() != 0) {
			try {
				BigDecimal value = new BigDecimal(holdingField.getText().trim());
				// negate is applied only to negative values, which gives the same result as abs()
				// in AbsFocusListener.
				if (value.signum() == -1) {
					value = value.negate();
				}
				holdingField.setText(formatter
				        .round(AppContext.getInstance().getDecimalScale(), value)
				        .toString());
			} catch (Exception e) {
				holdingField.setText("");
			}
		}
	}

	void lengthFieldFocusGained(FocusEvent event) {
		lengthField.selectAll();
	}

	// makes the entered value positive and rounds it; invalid input is cleared
	void lengthFieldFocusLost(FocusEvent event) {
		// The same normalization as holdingFieldFocusLost, applied to the length field.
		if (lengthField.getText().trim().length() != 0) {
			try {
				BigDecimal value = new BigDecimal(lengthField.getText().trim());
				if (value.signum() == -1) {
					value = value.negate();
				}
				lengthField.setText(formatter
				        .round(AppContext.getInstance().getDecimalScale(), value)
				        .toString());
			} catch (Exception e) {
				lengthField.setText("");
			}
		}
	}

	void widthFieldFocusGained(FocusEvent event) {
		widthField.selectAll();
	}

	// makes the entered value positive and rounds it; invalid input is cleared
	void widthFieldFocusLost(FocusEvent event) {
		// The same normalization as holdingFieldFocusLost, applied to the width field.
		if (widthField.getText().trim().length() != 0) {
			try {
				BigDecimal value = new BigDecimal(widthField.getText().trim());
				if (value.signum() == -1) {
					value = value.negate();
				}
				widthField.setText(formatter
				        .round(AppContext.getInstance().getDecimalScale(), value)
				        .toString());
			} catch (Exception e) {
				widthField.setText("");
			}
		}
	}

	void heightFieldFocusGained(FocusEvent event) {
		heightField.selectAll();
	}

	// makes the entered value positive and rounds it; invalid input is cleared
	void heightFieldFocusLost(FocusEvent event) {
		// The same normalization as holdingFieldFocusLost, applied to the height field.
		if (heightField.getText().trim().length() != 0) {
			try {
				BigDecimal value = new BigDecimal(heightField.getText().trim());
				if (value.signum() == -1) {
					value = value.negate();
				}
				heightField.setText(formatter
				        .round(AppContext.getInstance().getDecimalScale(), value)
				        .toString());
			} catch (Exception e) {
				heightField.setText("");
			}
		}
	}

	/**
	 * Creates every child component, attaches its listeners and lays out the titled inner panel
	 * with GroupLayout; the outer panel only holds that inner panel.
	 */
	private void initComponents() {
		capacityPanel = new javax.swing.JPanel();
		itemNameLabel = new javax.swing.JLabel();
		holdingLabel = new javax.swing.JLabel();
		styleLabel = new javax.swing.JLabel();
		specLabel = new javax.swing.JLabel();
		holdingField = new javax.swing.JTextField();
		lengthLabel = new javax.swing.JLabel();
		lengthField = new javax.swing.JTextField();
		submitButton = new javax.swing.JButton();
		closeButton = new javax.swing.JButton();
		typeLabel = new javax.swing.JLabel();
		widthField = new javax.swing.JTextField();
		heightField = new javax.swing.JTextField();
		widthLabel = new javax.swing.JLabel();
		heightLabel = new javax.swing.JLabel();
		weightLabel = new javax.swing.JLabel();
		separator = new javax.swing.JSeparator();
		weightField = new javax.swing.JTextField();
		kgsLabel = new javax.swing.JLabel();
		unitsLabel = new javax.swing.JLabel();
		itemNameField = new com.as.client.asui.common.LookupField();
		typeField = new com.as.client.asui.common.LookupField();
		styleField = new com.as.client.asui.common.LookupField();
		// Font style 1 is bold; the titled border frames every field and both buttons.
		capacityPanel
		.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
		        "Capacity Master",
		        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
			javax.swing.border.TitledBorder.DEFAULT_POSITION,
			new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153)));

		capacityPanel.addFocusListener(new PanelFocusListener(this));
		itemNameLabel.setText("Item Name");
		holdingLabel.setText("Shelf  holding");
		styleLabel.setText("Style");
		specLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
		specLabel.setText("Item Specification");
		// The holding field and each dimension field get their own focus listener class, while the
		// weight field uses AbsFocusListener, which does its normalization inside the listener
		// itself.
		holdingField.addFocusListener(new CapacityHoldingFocusListener(this));
		lengthLabel.setText("Length");
		lengthField.addFocusListener(new CapacityLengthFocusListener(this));
		submitButton.setText("Submit");
		// A click on Submit goes through CapacitySubmitButtonListener; Ctrl+S is bound separately
		// to SubmitActionListener in setSubmitAction.
		submitButton.addActionListener(new CapacitySubmitButtonListener(this));
		closeButton.setText("Close");
		// In the same way, a click on Close goes through CapacityCloseButtonListener, while Ctrl+W
		// reaches CloseActionListener.
		closeButton.addActionListener(new CapacityCloseButtonListener(this));
		typeLabel.setText("Type");
		widthField.addFocusListener(new CapacityWidthFocusListener(this));
		heightField.addFocusListener(new CapacityHeightFocusListener(this));
		widthLabel.setText("Width");
		heightLabel.setText("Height");
		weightLabel.setText("Weight of Item");
		weightField.addFocusListener(new AbsFocusListener(this));
		kgsLabel.setText("In Kgs ");
		unitsLabel.setText("Units");
		GroupLayout capacityPanelLayout = new GroupLayout(capacityPanel);
		capacityPanel.setLayout(capacityPanelLayout);
		// Horizontally, the first column holds the labels together with lengthField; the next
		// column holds Submit, widthLabel, widthField and weightField; and the last holds
		// heightLabel, heightField, the kg label and Close. Holding and the three lookups sit to
		// the right of the labels.
		capacityPanelLayout.setHorizontalGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(GroupLayout.Alignment.TRAILING, capacityPanelLayout.createSequentialGroup()
		            .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
		                .addGroup(GroupLayout.Alignment.LEADING, capacityPanelLayout.createSequentialGroup()
		                    .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                        .addComponent(lengthLabel)
		                        .addComponent(weightLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                        .addComponent(lengthField, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
		                        .addComponent(holdingLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                        .addComponent(itemNameLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                        .addComponent(typeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                        .addComponent(styleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                        .addGroup(capacityPanelLayout.createSequentialGroup()
		                            .addComponent(holdingField, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
		                            .addGap(19, 19, 19)
		                            .addComponent(unitsLabel)
		                            .addGap(102, 102, 102))
		                        .addGroup(capacityPanelLayout.createSequentialGroup()
		                            .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                                .addGroup(capacityPanelLayout.createSequentialGroup()
		                                    .addComponent(submitButton)
		                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
		                                .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                                    .addGroup(capacityPanelLayout.createSequentialGroup()
		                                        .addComponent(widthLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
		                                    .addGroup(capacityPanelLayout.createSequentialGroup()
		                                        .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
		                                            .addComponent(weightField, GroupLayout.Alignment.LEADING)
		                                            .addComponent(widthField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE))
		                                        .addGap(20, 20, 20))))
		                            .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                                .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                                    .addComponent(kgsLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                                    .addComponent(heightLabel, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
		                                    .addComponent(heightField, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE))
		                                .addComponent(closeButton, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE))
		                            .addGap(24, 24, 24))
		                        .addGroup(capacityPanelLayout.createSequentialGroup()
		                            .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
		                                .addComponent(itemNameField, GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE)
		                                .addComponent(typeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                                .addComponent(styleField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		                            .addGap(0, 0, Short.MAX_VALUE))))
		                .addComponent(specLabel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
		                .addComponent(separator, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE))
		            .addContainerGap()));
		// Vertically, the rows run item name, type, style, holding, separator, specification
		// heading, the length and width/height block, weight, and then both buttons on one
		// baseline. The leading container gap stretches, so any extra height goes above the first
		// row.
		capacityPanelLayout.setVerticalGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(capacityPanelLayout.createSequentialGroup()
		            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		            .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                .addComponent(itemNameLabel)
		                .addComponent(itemNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		            .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                .addComponent(typeLabel)
		                .addComponent(typeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		            .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                .addComponent(styleLabel)
		                .addComponent(styleField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		            .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		                .addComponent(holdingField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		                .addComponent(unitsLabel)
		                .addComponent(holdingLabel))
		            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		            .addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		            .addComponent(specLabel)
		            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		            .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                .addGroup(capacityPanelLayout.createSequentialGroup()
		                    .addComponent(lengthLabel)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(lengthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		                .addGroup(capacityPanelLayout.createSequentialGroup()
		                    .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		                        .addComponent(widthLabel)
		                        .addComponent(heightLabel, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		                        .addComponent(widthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		                        .addComponent(heightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
		            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		            .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		                .addComponent(weightLabel)
		                .addComponent(weightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		                .addComponent(kgsLabel))
		            .addGap(12, 12, 12)
		            .addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		                .addComponent(submitButton)
		                .addComponent(closeButton))));
		// The outer layout only places capacityPanel, fixing its width at 265 and its height at
		// its preferred size.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addComponent(capacityPanel, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addComponent(capacityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
	}

	private void setSubmitAction() {
		// Registered on submitButton with WHEN_IN_FOCUSED_WINDOW, so Ctrl+S fires
		// SubmitActionListener from anywhere in the focused window without the button having
		// focus.
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK);

        SubmitActionListener submitActionListener = new SubmitActionListener(this);
	    submitButton.registerKeyboardAction(submitActionListener, stroke,
			WHEN_IN_FOCUSED_WINDOW);
	}

	private void setCloseAction() {
		// Ctrl+W opens CloseActionListener's confirmation in the same way, bound to closeButton.
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK);

		CloseActionListener closeActionListener = new CloseActionListener(this);

		closeButton.registerKeyboardAction(closeActionListener, stroke, WHEN_IN_FOCUSED_WINDOW);
	}

	private javax.swing.JButton closeButton;
	private javax.swing.JButton submitButton;
	/**
	 * Components declared without private are read and written directly by the listener classes in
	 * this package.
	 */
	javax.swing.JTextField heightField;
	javax.swing.JTextField holdingField;
	/**
	 * Lookup fields: their getValue text is checked for emptiness on create and mapped to ids
	 * through AppContext on submit.
	 */
	com.as.client.asui.common.LookupField itemNameField;
	com.as.client.asui.common.LookupField typeField;
	com.as.client.asui.common.LookupField styleField;
	private javax.swing.JLabel itemNameLabel;
	private javax.swing.JLabel kgsLabel;
	private javax.swing.JLabel unitsLabel;
	private javax.swing.JLabel holdingLabel;
	private javax.swing.JLabel styleLabel;
	private javax.swing.JLabel specLabel;
	private javax.swing.JLabel lengthLabel;
	private javax.swing.JLabel typeLabel;
	javax.swing.JTextField lengthField;
	javax.swing.JTextField weightField;
	javax.swing.JTextField widthField;
	private javax.swing.JLabel widthLabel;
	private javax.swing.JLabel heightLabel;
	private javax.swing.JLabel weightLabel;
	private javax.swing.JPanel capacityPanel;
	private javax.swing.JSeparator separator;

}
