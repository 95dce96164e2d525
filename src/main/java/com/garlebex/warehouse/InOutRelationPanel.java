/*
 * Builds the input-output tab of the warehouse slip dialog. Input stock lines (item, type, style,
 * batch, shelf, quantity) are collected first, then tied to one output item that has its own type,
 * style, quantity and job rate. Input lines build up in inputModel through the input Add button.
 * Output Add runs saveEntries, which copies every input line into a new row of outputModel and
 * clears the input side. Double-clicking an output row moves its lines back to the input table for
 * editing, and the "Add"/"Modify" text on both add buttons serves as the edit-mode flag that
 * submit, delete and save check. Event handlers are static methods that take the panel and work on
 * its fields directly.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.ItemListLoader;
import com.as.client.asui.common.MessageDialog;
import com.as.client.asui.common.OrderedFocusPolicy;
import com.as.client.asui.common.ScreenUtil;
import com.as.common.messages.BatchListRequest;
import com.as.common.messages.ShelfInfoRequest;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Input-Output relation panel of the warehouse entry dialog.
 */
public final class InOutRelationPanel extends JPanel {
   // controller class
   WarehouseMessageHandler controller = null;

   // master window of entry form
   WarehouseSlipDialog window = null;

   // input-output panel items
   com.as.client.asui.common.LookupField inputStyle;
   /**
    * The input type and style lookups are filled per item: types come from the selected item's
    * type-style combinations, and styles come from the chosen type. The output type and style
    * lookups start with every known type and style name.
    */
   com.as.client.asui.common.LookupField inputType;
   com.as.client.asui.common.LookupField inputItem;
   com.as.client.asui.common.LookupField outputStyle;
   com.as.client.asui.common.LookupField outputType;
   /**
    * The batch and shelf lists are filled only by setInputBatches and setInputShelves. Their
    * selected index is read back as a position in inputBatches or inputShelves, so each list must
    * keep the same order as its vector.
    */
   com.as.client.asui.common.LookupField batchNo;
   com.as.client.asui.common.LookupField shelf;
   /**
    * Filled with item names at the end of initComponents. outputItemActionPerformed resolves the
    * typed name to outputItemId through the item-by-name map.
    */
   com.as.client.asui.common.LookupField outputItem;

   // input and output table models
   SlipLinesTableModel inputModel = new SlipLinesTableModel(this);
   /**
    * Each output row is one InOutDetail per input line of an output item. Several rows share one
    * output item id, and delete and modify act on all rows with that id together.
    */
   SlipDetailTableModel outputModel =
       new SlipDetailTableModel(this);

   // input item id
   long inputItemId;

   // type and style combinations of the input item
   Vector inputTypeStyles;

   // batch details of the input item
   Vector inputBatches;

   // shelf details of the input item
   Vector inputShelves;

   // transaction id of the selected shelf line
   long shelfTransactionId;

   // against type of the input line
   String againstType;

   // input unit type
   int inputUnitType;

   // output item id
   long outputItemId;

   // input units
   String inputUnits;

   // output units
   String outputUnits;

   // output unit type
   int outputUnitType;

   // entry object
   com.as.common.messages.VoucherMessage entryRecord = null;

   // selected input row and input row under edit
   int selectedInputEntry;
   /**
    * selectedInputRow is set by a double click and names the row that input Modify rewrites.
    * selectedInputEntry, set by a single click, names the row that input Delete removes.
    */
   int selectedInputRow;

   // selected output row and whether the output header was set
   int selectedOutputRow;
   /**
    * Cleared at the start of every saveEntries run and after an output is loaded for editing. Set
    * once the first line of a save has been built.
    */
   boolean headerSet;

   // status message
   String statusMessage = "";

   // output quantity entered
   BigDecimal outputQuantity;

   // components
   JTable inputTable;
   /**
    * Shows outputModel after initComponents, with eight of its thirteen named columns counted as
    * shown.
    */
   JTable outputTable;
   private JButton cancelButton;
   /**
    * The text of this button, "Add" or "Modify", is the input edit mode. A double click on an
    * input row switches it to Modify, and submit, input delete, output add and shelf selection all
    * read it.
    */
   JButton inputAddButton;
   private JButton inputDeleteButton;
   private JButton outputDeleteButton;
   /**
    * "Modify" here means an output's lines have been moved from the output table into the input
    * table. clearForm, submit, output delete and output add all check this text.
    */
   JButton outputAddButton;
   private JButton addExpenseButton;
   /**
    * Also fired by Ctrl+S anywhere in the window, through the keyboard action registered at the
    * end of initComponents.
    */
   JButton submitButton;
   private JLabel outputItemLabel;
   private JLabel inputQuantityLabel;
   private JLabel inputStyleLabel;
   private JLabel batchNoLabel;
   private JLabel typeLabel;
   private JLabel styleLabel;
   private JLabel shelfLabel;
   private JLabel jobRateLabel;
   private JLabel outputQuantityLabel;
   private JLabel inputItemLabel;
   private JLabel inputTypeLabel;
   /**
    * Shows the unit name of the selected input item once the quantity field loses focus or a line
    * is loaded for editing.
    */
   JLabel inputUnitsLabel;
   JLabel outputUnitsLabel;
   private JPanel inputOutputPanel;
   private JPanel inputPanel;
   private JScrollPane inputScrollPane;
   private JScrollPane outputScrollPane;
   private JSeparator separator;
   /**
    * Its text is parsed as a BigDecimal for the positive-quantity check and then converted with
    * quantityFormatter using inputUnitType before it is stored on the line.
    */
   JTextField inputQuantityField;
   /**
    * Rounded on focus loss for the output unit type. saveEntries reads it through
    * FieldValidator.getDecimal into every line of the output.
    */
   JTextField outputQuantityField;
   /**
    * A positive value while no entry is attached makes output Add open the expense dialog.
    * Emptying the field drops entryRecord when it loses focus.
    */
   JTextField jobRateField;
   
   /**
    * roundQuantity and toQuantity both take a unit type, so the same typed value may be shown or
    * stored differently depending on the selected item's unit.
    */
   DateFormatter quantityFormatter;
   private FieldValidator formatter = new FieldValidator();

   // input output relation panel constructor
   public InOutRelationPanel(WarehouseMessageHandler controller, 
           WarehouseSlipDialog window) {
       // The controller resolves unit types, unit names, shelves and warehouses by id or name for
       // the handlers below.
       this.controller = controller;
       this.window = window;
       this.quantityFormatter = 
           AppContext.getInstance().getQuantityFormatter();
       // The input-side lookups and the output item start with empty lists. They are filled as
       // selections go on: item names at the end of initComponents, then types, styles, batches
       // and shelves.
       this.inputItem = new com.as.client.asui.common.LookupField(window, new ArrayList());
       this.inputType = new com.as.client.asui.common.LookupField(window, new ArrayList());
       this.inputStyle = new com.as.client.asui.common.LookupField(window, new ArrayList());
       // Output style and type start with the full global name lists, since any existing
       // combination is allowed for an output and output Add only checks that the names exist.
       this.outputStyle = new com.as.client.asui.common.LookupField(window, AppContext.getInstance().getStyleNames());
       this.outputType = new com.as.client.asui.common.LookupField(window, AppContext.getInstance().getTypeNames());
       this.shelf = new com.as.client.asui.common.LookupField(window, new ArrayList());
       this.batchNo = new com.as.client.asui.common.LookupField(window, new ArrayList());
       this.outputItem = new com.as.client.asui.common.LookupField(window, new ArrayList());
       this.outputType.setText("");
       this.outputStyle.setText("");

       // Runs after every lookup field exists, because it attaches labels, listeners and the focus
       // order to them.
       this.initComponents();
   }

   // clears input-output panel
   public final void clearForm() {
       // save existing record
       if (this.outputAddButton.getText().equals("Modify")) {
           // An output being modified has its lines sitting in the input table. Saving them first
           // returns them to the output table before the input table is cleared below.
           saveEntries();
       }
       // clear input panel
       this.inputItem.setText("");
       // The output table is left untouched here. Submit and cancel dispose the window right after
       // calling this method.
       this.inputItemId = 0;
       this.inputStyle.setText("");
       this.inputType.setText("");
       this.outputStyle.setText("");
       this.outputType.setText("");
       this.inputQuantityField.setText("");
       // clear input panel table
       inputModel.clearRows();
       // control buttons
       this.inputAddButton.setText("Add");
       // control variables
       this.inputItemId = 0;
       // Both item ids go back to 0, which input Add and output Add treat as "no item selected".
       this.outputItemId = 0;
   }

   // sets entry object
   public final void setEntryRecord(com.as.common.messages.VoucherMessage ent) {
       // The entry is attached to the first line of the next saveEntries run and then reset to
       // null. Clearing the job rate field also drops it.
       this.entryRecord = ent;
   }

   // saves all entries
   final void saveEntries() {
       try {
           int i;
           com.as.common.InOutDetail detail;
           // Rows are InOutDetail objects, either added by input Add or moved back from the output
           // table by a double click on an output row.
           Vector inputRows = inputModel.rows;
           // headerSet works as a flag for the first line. It is reset here so that only the
           // first line of each save gets the header name and the entry.
           this.headerSet = false;
           // if there are entries to save
           if ((inputRows == null) || (inputRows.size() <= 0)) {
               // With no input lines, nothing is saved and the output fields keep their values.
               return;
           }
           // loop through input lines
           for (i = 0; i < inputRows.size(); i++) {
               // The line is only read. Its input-side fields and stock references are copied into
               // a fresh detail.
               com.as.common.InOutDetail entryLine = (com.as.common.InOutDetail) inputRows.elementAt(i);
               // A new object is built for each line, so output values come from the current
               // output fields and not from whatever the input line carried. For example, input
               // lines A and B saved under output X with quantity 10 give two output rows, both X
               // with quantity 10, one with input A and one with input B.
               detail = new com.as.common.InOutDetail();
               // only the first line carries the header name and entry
               if (!this.headerSet) {
                   detail.setHeaderName(this.outputItem.getText().trim());
                   detail.setEntry(this.entryRecord);
               }
               this.headerSet = true;
               // Every line gets the output name, even though only the first gets the header name.
               detail.setOutputName(this.outputItem.getText().trim());
               detail.setOutputTypeId(AppContext.getInstance().getTypeId(
                       this.outputType.getText()));
               detail.setOutputStyleId(AppContext.getInstance().getStyleId(
                       this.outputStyle.getText()));
               // Output quantity and job rate are read again for every line, so all rows of one
               // output repeat the same totals.
               detail.setOutputQuantity(FieldValidator.getDecimal(this.outputQuantityField));
               detail.setJobRate(FieldValidator.getDecimal(this.jobRateField));
               detail.setInputName(entryLine.getInputName());
               detail.setInputTypeId(entryLine.getInputTypeId());
               detail.setInputStyleId(entryLine.getInputStyleId());
               detail.setInputQuantity(entryLine.getInputQuantity());
               // outputItemId comes from outputItemActionPerformed or from a double click on an
               // output row. Output delete and modify group rows by this value.
               detail.setOutputItemId(this.outputItemId);
               detail.setInputItemId(entryLine.getInputItemId());
               // The transaction id, against type, batch and source shelf are copied unchanged, so
               // the output row keeps the stock reference chosen on the input side.
               detail.setTransactionId(entryLine.getTransactionId());
               detail.setAgainstType(entryLine.getAgainstType());
               detail.setBatchNo(entryLine.getBatchNo());
               detail.setFromShelfId(entryLine.getFromShelfId());
               detail.setShelfName(entryLine.getShelfName());
               // add detail line to output model
               this.outputModel.addRow(detail);
           }
           // set output model to output table
           this.outputTable.setModel(this.outputModel);
           // clear input items
           this.inputModel.clearRows();
           // clear output details
           this.outputItem.setText("");
           // Output fields go back to their defaults for the next output. entryRecord becomes null
           // so the same expense entry is not attached to the next output.
           this.outputItemId = 0;
           this.outputType.setText("");
           this.outputStyle.setText("");
           this.outputQuantityField.setText("0.00");
           this.jobRateField.setText("0.00");
           this.entryRecord = null;
           this.outputUnitsLabel.setText("Units");
       }// try ends
       catch (Exception ex) {
           // An exception is printed and swallowed. Rows added before it stay in the output model,
           // and the input lines and output fields are left as they were.
           ex.printStackTrace();
       }// catch ends
   }// saveentry ends

   // loads the shelves of the input item
   public final void setInputShelves(Vector inputShelves) {
       // Kept so shelfActionPerformed can map the selected list index back to a StockDetail. The
       // loop below builds labels in vector order, so list position i always matches element i.
       this.inputShelves = inputShelves;
       // This initial ShelfMaster is replaced by the lookup result on every pass of the loop.
       com.as.common.messages.ShelfMaster shelfMaster = new com.as.common.messages.ShelfMaster();
       ArrayList shelves = new ArrayList();
       // With a null vector the shelf list keeps its old items, but inputShelves is still set to
       // null.
       if (inputShelves != null) {
           for (int i = 0; i < inputShelves.size(); i++) {
               com.as.common.StockDetail detail =
                   (com.as.common.StockDetail) inputShelves.elementAt(i);
               // The shelf is resolved by id through the static controller lookup, and its name
               // becomes the start of the label.
               shelfMaster = WarehouseMessageHandler.getShelfById(detail.getShelfId());
               // With a reference number the label becomes name + " :- Inv No.(" + reference +
               // ")"; for example shelf R1 with reference 55 shows "R1 :- Inv No.(55)". Input Add
               // splits the text on ":-" to get "R1" back.
               if (detail.getReferenceNo() != null) {
                   shelves.add(shelfMaster.getName() + " :- Inv No.(" +
                       detail.getReferenceNo() + ")");
               } else {
                   shelves.add(shelfMaster.getName());
               }
           }
           // Replaces all items in the shelf lookup, so shelves of an earlier batch are not kept.
           this.shelf.setItems(shelves);
       }
   }

   // loads the batches of the input item
   public final void setInputBatches(Vector inputBatches) {
       // Kept so batchNoActionPerformed can read the StockDetail at the selected list index. The
       // labels below are added in vector order.
       this.inputBatches = inputBatches;
       ArrayList batches = new ArrayList();
       if (inputBatches != null) {
           for (int i = 0; i < inputBatches.size(); i++) {
               com.as.common.StockDetail detail =
                   (com.as.common.StockDetail) inputBatches.elementAt(i);
               String storeName;
               if (detail.getStoreId() == 0L) {
                   storeName = "Selling Store";
               } else {
                   storeName = this.controller.getWarehouseById(detail.getStoreId()).getName();
               }
               if (0L == 0L) {
                   // Each label is the trimmed reference number followed by ",Qty: " and the
                   // quantity. The batch number saved on a line is the lookup text, and a double
                   // click selects it again by that same text.
                   batches.add(detail.getReferenceNo().trim() + ",Qty: " + detail.getQuantity());
               } else {
                   batches.add(detail.getReferenceNo().trim() + " ( " + storeName + " )");
               }
           }
       }
       // Unlike setInputShelves, a null vector still reaches this call with an empty list, so the
       // batch lookup is cleared.
       this.batchNo.setItems(batches);
   }

   /**
    * Returns style names of the item type combinations that match a type
    *
    * @param typeStyles type and style combinations of an item
    * @param typeName type name to match
    *
    * @return style names
    */
   final ArrayList stylesByType(Vector typeStyles,
                                       String typeName) {
       long styleId;
       ArrayList styles = new ArrayList();
       // A null combination list gives an empty style list.
       if (typeStyles!=null) {
           for (int i = 0; i < typeStyles.size(); i++) {
               com.as.common.ItemTypeStyle detail =
                   (com.as.common.ItemTypeStyle) typeStyles.elementAt(i);
               styleId = detail.getStyleId();
               boolean process =
                   false;
               // The type name is found by id in the global type map and trimmed. The typeName
               // argument is not trimmed, so it must match exactly apart from trailing blanks on
               // the stored name.
               String detailType =
                   ((com.as.common.ItemType) AppContext.getInstance().getTypes().get(detail.getTypeId())).getName()
                   .trim();
               //  if the type matches
               if (detailType.equals(typeName)) {
                   // Style names are not de-duplicated. For combinations (Shirt, Red), (Shirt,
                   // Blue), (Pant, Red) and type "Shirt", the result is [Red, Blue].
                   process = true;
               }
               if (process) {
                   String styleName =
                       ((com.as.common.ItemStyle) AppContext.getInstance().getStyles().get(styleId)).getName();
                   // add style name to list
                   styles.add(styleName);
               }
           }
       }      
       return styles;
   }

   /*
    * Loads required input item types.
    *
    * @param itemId input item id
    */
   private void loadItemTypes(long itemId) {
       // The item master is looked up by id in the global map, and its type-style combinations
       // feed both the type list and later style lists.
       com.as.common.messages.ItemMaster itemMaster =
           (com.as.common.messages.ItemMaster) AppContext.getInstance().getItemsById().get(itemId);
       if (itemMaster != null) {
           // inputTypeStyles is the source that stylesByType filters when a type is chosen.
           this.inputTypeStyles = itemMaster.getTypeStyles();
           this.inputType.setItems(distinctTypes(this.inputTypeStyles));
       } else {
           // An unknown item id leaves the type lookup empty, so no type can be picked from the
           // list.
           this.inputType.setItems(new ArrayList());
       }
   }

   /**
    * Returns distinct Item types
    *
    * @param typeStyles type and style combinations of an input item
    *
    * @return distinct type names
    */
   private ArrayList distinctTypes(Vector typeStyles) {
       long typeId;
       ArrayList types = new ArrayList();
       if (typeStyles!=null) {
           for (int i = 0; i < typeStyles.size(); i++) {
               com.as.common.ItemTypeStyle detail =
                   (com.as.common.ItemTypeStyle) typeStyles.elementAt(i);
               typeId = detail.getTypeId();
               // get distinct type name
               String typeName =
                   ((com.as.common.ItemType) AppContext.getInstance().getTypes().get(typeId)).getName();
               // indexOf keeps only the first occurrence, in the order first seen. Combinations
               // (Shirt, Red), (Shirt, Blue), (Pant, Red) give [Shirt, Pant].
               if (types.indexOf(typeName) == -1) {
                   types.add(typeName);
               }
           }
       }
       return types;
   }

   // creates and lays out the panel components
   private void initComponents() {
	   // inputOutputPanel is the titled container. It holds the input sub-panel, the output
	   // fields, the output table and the bottom buttons, and it fills this panel.
	   inputOutputPanel = new JPanel();
       // output panel construction
       outputItemLabel = new JLabel();
       typeLabel = new JLabel();
       styleLabel = new JLabel();
       outputQuantityField = new JTextField();
       outputUnitsLabel = new JLabel();
       outputQuantityLabel = new JLabel();
       // input panel construction
       inputPanel = new JPanel();
       inputScrollPane = new JScrollPane();
       inputTable = new JTable();
       inputItemLabel = new JLabel();
       inputTypeLabel = new JLabel();
       inputQuantityLabel = new JLabel();
       inputStyleLabel = new JLabel();
       inputQuantityField = new JTextField();
       inputAddButton = new JButton();
       inputDeleteButton = new JButton();
       shelfLabel = new JLabel();
       inputUnitsLabel = new JLabel();
       batchNoLabel = new JLabel();
       outputAddButton = new JButton();
       outputDeleteButton = new JButton();
       outputScrollPane = new JScrollPane();
       outputTable = new JTable();
       separator = new JSeparator();
       submitButton = new JButton();
       cancelButton = new JButton();
       jobRateLabel = new JLabel();
       jobRateField = new JTextField();
       addExpenseButton = new JButton();

       // The title, bold font and dark blue colour apply only to the outer container. The input
       // sub-panel gets an etched border below.
       inputOutputPanel.setBorder(BorderFactory.createTitledBorder(null,
               "Input-Output (W/H)", TitledBorder.DEFAULT_JUSTIFICATION,
               TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14),
               new Color(0, 0, 153)));
       outputItemLabel.setDisplayedMnemonic('P');
       outputItemLabel.setLabelFor(outputItem);
       outputItemLabel.setText("Output Item Name");
       // Each listener registered here receives this panel.
       outputItem.addLookupListener(new OutputItemListener(this));
       typeLabel.setDisplayedMnemonic('E');
       typeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
       typeLabel.setLabelFor(outputType);
       typeLabel.setText("Type");
       styleLabel.setDisplayedMnemonic('Y');
       styleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
       styleLabel.setLabelFor(outputStyle);
       styleLabel.setText("Style");
       outputQuantityField.addFocusListener(new OutputQuantityFocusListener(this));
       outputUnitsLabel.setText("Units");
       outputQuantityLabel.setText("Quantity");
       inputPanel.setBorder(BorderFactory.createEtchedBorder());
       // A placeholder model with four empty rows and six headers. It is replaced by inputModel
       // near the end of this method.
       inputTable.setModel(new DefaultTableModel(new Object[][] {
           { null, null, null, null, null, null }, {null, null, null, null, null, null},
           {null, null, null, null, null, null},{null, null, null, null, null, null}
       },
               new String[] {
               "Item", "Type", "Style", "Quantity", "Shelf", "Batch No"}));
       inputTable.addMouseListener(new InputTableMouseListener(this));
       inputScrollPane.setViewportView(inputTable);
       inputItemLabel.setDisplayedMnemonic('I');
       inputItemLabel.setLabelFor(inputItem);
       inputItemLabel.setText("Input Item");
       inputItem.addLookupListener(new InputItemListener(this));
       inputItem.addFocusListener(new InputItemFocusListener(this));
       inputTypeLabel.setDisplayedMnemonic('T');
       inputTypeLabel.setLabelFor(inputType);
       inputTypeLabel.setText("Type ");
       inputQuantityLabel.setDisplayedMnemonic('N');
       inputQuantityLabel.setLabelFor(inputQuantityField);
       inputQuantityLabel.setText("Qnty.");
       inputStyleLabel.setDisplayedMnemonic('S');
       inputStyleLabel.setLabelFor(inputStyle);
       inputStyleLabel.setText("Style");
       inputStyle.addLookupListener(new InputStyleListener(this));
       inputType.addLookupListener(new InputTypeListener(this));
       inputQuantityField.addFocusListener(new InputQuantityFocusListener(this));
       inputAddButton.setText("Add");
       // After the input add or delete button, focus moves back to the input item so the next line
       // can start at once.
       inputAddButton.setNextFocusableComponent(inputItem);
       inputAddButton.addActionListener(new InputAddButtonListener(this));
       inputDeleteButton.setText("Delete");
       inputDeleteButton.setNextFocusableComponent(inputItem);
       inputDeleteButton.addActionListener(new InputDeleteButtonListener(this));
       shelfLabel.setDisplayedMnemonic('W');
       shelfLabel.setLabelFor(shelf);
       shelfLabel.setText("Shelf");
       shelf.addLookupListener(new InOutShelfListener(this));
       inputUnitsLabel.setText("Units");
       batchNoLabel.setDisplayedMnemonic('B');
       batchNoLabel.setLabelFor(batchNo);
       batchNoLabel.setText("Batch No.");
       batchNo.addLookupListener(new BatchNoListener(this));

       // set input panel layout
       GroupLayout inputPNLLayout = new GroupLayout(inputPanel);
       inputPanel.setLayout(inputPNLLayout);
       // Horizontal layout: a column of labels, a column of lookups whose type and quantity fields
       // share a row with the style lookup and units label, and the add and delete buttons
       // underneath. The input table scroll pane sits to the right.
       inputPNLLayout.setHorizontalGroup(inputPNLLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(inputPNLLayout.createSequentialGroup()
                   .addContainerGap()
                   .addGroup(inputPNLLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                       .addGroup(inputPNLLayout.createSequentialGroup()
                           .addGroup(inputPNLLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                               .addComponent(inputItemLabel)
                               .addComponent(inputQuantityLabel)
                               .addComponent(inputTypeLabel)
                               .addComponent(batchNoLabel)
                               .addComponent(shelfLabel))
                           .addGap(7)
                           .addGroup(inputPNLLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                               .addComponent(shelf,
                                   GroupLayout.Alignment.TRAILING, 0, 251, Short.MAX_VALUE)
                               .addComponent(batchNo,
                                   0, 251, Short.MAX_VALUE)
                               .addComponent(inputItem,
                                   0, 251, Short.MAX_VALUE)
                               .addGroup(inputPNLLayout.createSequentialGroup()
                                  .addGroup(inputPNLLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                   .addComponent(inputQuantityField, GroupLayout.Alignment.LEADING)
                                   .addComponent(inputType, GroupLayout.Alignment.LEADING, 0, 97, Short.MAX_VALUE))
                                   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                   .addGroup(inputPNLLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(inputPNLLayout.createSequentialGroup()
                                     .addComponent(inputStyleLabel)
                                     .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                     .addComponent(inputStyle, 0, 122, Short.MAX_VALUE))
                                     .addComponent(inputUnitsLabel, 
                                         GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))))
                           )
                       .addGroup(inputPNLLayout.createSequentialGroup()
                           .addComponent(inputAddButton, GroupLayout.PREFERRED_SIZE,
                               63, GroupLayout.PREFERRED_SIZE)
                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                           .addComponent(inputDeleteButton, GroupLayout.PREFERRED_SIZE,
                               63, GroupLayout.PREFERRED_SIZE)
                                   ))
                   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                   .addComponent(inputScrollPane, GroupLayout.DEFAULT_SIZE,
                               428, Short.MAX_VALUE)
                   .addContainerGap())
       );
       // Vertical layout: the item, type/style, batch, shelf and quantity rows stack on the left
       // with the buttons last, next to an input table with a fixed height of 159.
       inputPNLLayout.setVerticalGroup(inputPNLLayout.
               createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(inputPNLLayout.createSequentialGroup()
                   .addContainerGap()
                   .addGroup(inputPNLLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                       .addGroup(inputPNLLayout.createSequentialGroup()
                               .addGroup(inputPNLLayout.
                               createParallelGroup(GroupLayout.Alignment.BASELINE)
                                   .addComponent(inputItemLabel)
                                   .addComponent(inputItem, GroupLayout.PREFERRED_SIZE, 
                                               GroupLayout.DEFAULT_SIZE, 
                                               GroupLayout.PREFERRED_SIZE))
                               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                               .addGroup(inputPNLLayout.
                                   createParallelGroup(GroupLayout.Alignment.BASELINE)
                                   .addComponent(inputTypeLabel)
                                   .addComponent(inputStyleLabel)
                                   .addComponent(inputType, GroupLayout.PREFERRED_SIZE, 
                                               GroupLayout.DEFAULT_SIZE, 
                                               GroupLayout.PREFERRED_SIZE)
                                   .addComponent(inputStyle, GroupLayout.PREFERRED_SIZE, 
                                               GroupLayout.DEFAULT_SIZE, 
                                               GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                   .addGroup(inputPNLLayout.
                                       createParallelGroup(GroupLayout.Alignment.BASELINE)
                                       .addComponent(batchNoLabel)
                                       .addComponent(batchNo, GroupLayout.PREFERRED_SIZE, 
                                                     GroupLayout.DEFAULT_SIZE, 
                                                      GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                   .addGroup(inputPNLLayout.
                                       createParallelGroup(GroupLayout.Alignment.BASELINE)
                                       .addComponent(shelf, GroupLayout.PREFERRED_SIZE, 
                                                     GroupLayout.DEFAULT_SIZE, 
                                                      GroupLayout.PREFERRED_SIZE)
                                       .addComponent(shelfLabel))
                                   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                   .addGroup(inputPNLLayout.
                                       createParallelGroup(GroupLayout.Alignment.BASELINE)
                                       .addComponent(inputQuantityLabel)
                                       .addComponent(inputQuantityField, GroupLayout.PREFERRED_SIZE, 
                                               GroupLayout.DEFAULT_SIZE, 
                                               GroupLayout.PREFERRED_SIZE)
                                       .addComponent(inputUnitsLabel))
                                   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                                                     12, Short.MAX_VALUE)
                                   .addGroup(inputPNLLayout.
                                       createParallelGroup(GroupLayout.Alignment.BASELINE)
                                       .addComponent(inputDeleteButton)
                                       .addComponent(inputAddButton)))
                       .addComponent(inputScrollPane,
                               GroupLayout.PREFERRED_SIZE, 159,
                               GroupLayout.PREFERRED_SIZE))
                   .addContainerGap(GroupLayout.DEFAULT_SIZE,
                                   Short.MAX_VALUE)));
       outputType.addLookupListener(new OutputTypeListener(this));
       outputStyle.addLookupListener(new OutputStyleListener(this));
       outputAddButton.setText("Add");
       outputAddButton.setNextFocusableComponent(null);
       outputAddButton.addActionListener(new OutputAddButtonListener(this));
       outputDeleteButton.setText("Delete");
       outputDeleteButton.setNextFocusableComponent(null);
       outputDeleteButton.addActionListener(new OutputDeleteButtonListener(this));
       // A placeholder output model with four empty rows and ten headers. It is replaced by
       // outputModel near the end of this method.
       outputTable.setModel(new DefaultTableModel(new Object[][] {
               { null, null, null, null, null, null, null, null, null, null },
               { null, null, null, null, null, null, null, null, null, null },
               { null, null, null, null, null, null, null, null, null, null },
               { null, null, null, null, null, null, null, null, null, null },
           },
           new String[] {"Output", "Type ", "Style",
            "Quantity", "Input", "Type ", "Style", "Quantity", "Shelf", "Batch No" }));
       outputTable.addMouseListener(new OutputTableMouseListener(this));
       outputScrollPane.setViewportView(outputTable);
       submitButton.setText("Submit");
       submitButton.setNextFocusableComponent(cancelButton);
       submitButton.addActionListener(new InOutSubmitButtonListener(this));
       cancelButton.setText("Cancel");
       // After cancel, focus wraps back to the input item.
       cancelButton.setNextFocusableComponent(inputItem);
       cancelButton.addActionListener(new InOutCancelButtonListener(this));
       jobRateLabel.setText("Job Rate");
       jobRateField.addFocusListener(new JobRateFocusListener(this));
       addExpenseButton.setText("Add Total Output Expense ");
       addExpenseButton.addActionListener(new NoOpPanelActionListener(this));

      // Group the elements on the input-output panel
      GroupLayout gl_inputOutputPNL = new GroupLayout(inputOutputPanel);
      inputOutputPanel.setLayout(gl_inputOutputPNL);
      // The input sub-panel and output table stretch across the full width. The output item,
      // quantity, job rate, type, style and output buttons sit in one block between them, and the
      // expense, submit and cancel buttons sit at the bottom right.
      gl_inputOutputPNL.setHorizontalGroup(
      	gl_inputOutputPNL.createParallelGroup(GroupLayout.Alignment.LEADING)
      		.addComponent(inputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      		.addComponent(outputScrollPane, GroupLayout.DEFAULT_SIZE, 767, Short.MAX_VALUE)
      		.addGroup(gl_inputOutputPNL.createSequentialGroup()
      			.addContainerGap()
      			.addGroup(gl_inputOutputPNL.createParallelGroup(GroupLayout.Alignment.LEADING)
      				.addGroup(gl_inputOutputPNL.createSequentialGroup()
      					.addComponent(separator, GroupLayout.DEFAULT_SIZE, 747, Short.MAX_VALUE)
      					.addContainerGap())
      				.addGroup(GroupLayout.Alignment.TRAILING, gl_inputOutputPNL.createSequentialGroup()
      					.addGroup(gl_inputOutputPNL.createParallelGroup(GroupLayout.Alignment.LEADING)
      						.addComponent(outputItemLabel)
      						.addComponent(outputQuantityLabel))
      					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      					.addGroup(gl_inputOutputPNL.createParallelGroup(GroupLayout.Alignment.LEADING, false)
      						.addGroup(gl_inputOutputPNL.createSequentialGroup()
      							.addComponent(outputQuantityField, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
      							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      							.addComponent(outputUnitsLabel, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
      							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      							.addComponent(jobRateLabel))
      						.addComponent(outputItem, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
      					.addGroup(gl_inputOutputPNL.createParallelGroup(GroupLayout.Alignment.LEADING, false)
      						.addGroup(gl_inputOutputPNL.createSequentialGroup()
      							.addGap(56)
      							.addComponent(typeLabel))
      						.addGroup(gl_inputOutputPNL.createSequentialGroup()
      							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      							.addComponent(jobRateField)))
      					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      					.addComponent(outputType, 0, 200, Short.MAX_VALUE)
      					.addGap(17)
      					.addGroup(gl_inputOutputPNL.createParallelGroup(GroupLayout.Alignment.LEADING, false)
      						.addGroup(GroupLayout.Alignment.TRAILING, gl_inputOutputPNL.createSequentialGroup()
      							.addGap(35)
      							.addComponent(outputAddButton, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
      							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      							.addComponent(outputDeleteButton))
      						.addGroup(gl_inputOutputPNL.createSequentialGroup()
      							.addComponent(styleLabel)
      							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      							.addComponent(outputStyle, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE)))
      					.addGap(15))))
      		.addGroup(GroupLayout.Alignment.TRAILING, gl_inputOutputPNL.createSequentialGroup()
      			.addContainerGap()
      			.addComponent(addExpenseButton, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE)
      			.addGap(436)
      			.addComponent(submitButton)
      			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      			.addComponent(cancelButton))
      );
      // Vertical order: input sub-panel (179 high), output fields in two rows, separator, output
      // table (stretches), bottom buttons.
      gl_inputOutputPNL.setVerticalGroup(
      	gl_inputOutputPNL.createParallelGroup(GroupLayout.Alignment.LEADING)
      		.addGroup(gl_inputOutputPNL.createSequentialGroup()
      			.addComponent(inputPanel, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
      			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      			.addGroup(gl_inputOutputPNL.createParallelGroup(GroupLayout.Alignment.LEADING)
      				.addGroup(gl_inputOutputPNL.createParallelGroup(GroupLayout.Alignment.BASELINE)
      					.addComponent(outputItemLabel)
      					.addComponent(outputItem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
      					.addComponent(outputType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
      					.addComponent(typeLabel))
      				.addGroup(gl_inputOutputPNL.createSequentialGroup()
      					.addGroup(gl_inputOutputPNL.createParallelGroup(GroupLayout.Alignment.BASELINE)
      						.addComponent(outputStyle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
      						.addComponent(styleLabel))
      					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      					.addGroup(gl_inputOutputPNL.createParallelGroup(GroupLayout.Alignment.BASELINE)
      						.addComponent(outputDeleteButton)
      						.addComponent(outputAddButton)
      						.addComponent(outputQuantityLabel)
      						.addComponent(outputQuantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
      						.addComponent(outputUnitsLabel)
      						.addComponent(jobRateLabel)
      						.addComponent(jobRateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
      			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      			.addComponent(separator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
      			.addGap(12)
      			.addComponent(outputScrollPane, GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
      			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      			.addGroup(gl_inputOutputPNL.createParallelGroup(GroupLayout.Alignment.BASELINE)
      				.addComponent(cancelButton)
      				.addComponent(submitButton)
      				.addComponent(addExpenseButton))
      			.addContainerGap())
      );

      // Group the input-output panel in the input-output tab
      GroupLayout gl_inOutRelationPanel = new GroupLayout(this);
      // The outer container fills this panel in both directions.
      this.setLayout(gl_inOutRelationPanel);
      gl_inOutRelationPanel.setHorizontalGroup(
      	gl_inOutRelationPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
      		.addComponent(inputOutputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      );
      gl_inOutRelationPanel.setVerticalGroup(
      	gl_inOutRelationPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
      		.addComponent(inputOutputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      );

      // prepare variables for grid setup
      String header[] = null;

      // load output item names
      outputItem.setItems(
          ItemListLoader.getInstance().loadItemNames(
           ClientSession.getInstance().getStoreId(), 
          true));
      // INTIALIZING TABLE PROPERTIES AT INPUT PANEL

      // initializing input model
      header = new String[] {"Item", "Type", "Style", "Quantity", "Shelf", "tranID",
                             "frshelfID", "agtype", "ItemID", "batch" };
      // set input grid column header array
      inputModel.setColumnNames(header);
      // number of grid model columns shown
      inputModel.setColumnCount(5);
      // set input model to input table
      inputTable.setModel(inputModel);

      // initializing output model
      header = new String[] {"Output", "Type", "Style", "Quantity", "Input",
                             "Type", "Style", "Quantity", "Shelf", "Iid", 
                             "Iname", "InIid", "Object"};
      // set output grid column header array
      this.outputModel.setColumnNames(header);
      // number of grid model columns shown
      this.outputModel.setColumnCount(8);
      // set output model to output table
      this.outputTable.setModel(this.outputModel);

      // Set button keystroke actions
      // submit button
      KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
      // WHEN_IN_FOCUSED_WINDOW makes Ctrl+S fire while any component in the window has focus, not
      // only the button.
      submitButton.registerKeyboardAction(new InOutSubmitKeyListener(this), keyStroke,
                                     JComponent.WHEN_IN_FOCUSED_WINDOW);

      // cancel button
      keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
      // Ctrl+W triggers the cancel action.
      cancelButton.registerKeyboardAction(new InOutCancelKeyListener(this), keyStroke,
                                     JComponent.WHEN_IN_FOCUSED_WINDOW);

      // input add button
      keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK);
      // Ctrl+F1 adds or modifies an input line, and Shift+F1 below deletes one.
      inputAddButton.registerKeyboardAction(new InputAddKeyListener(this), keyStroke,
                                        JComponent.WHEN_IN_FOCUSED_WINDOW);

      // input delete button
      keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.SHIFT_MASK);
      inputDeleteButton.registerKeyboardAction(new InputDeleteKeyListener(this), keyStroke,
                                           JComponent.WHEN_IN_FOCUSED_WINDOW);

      // output delete button
      keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.SHIFT_MASK);
      // Shift+F2 deletes an output, and Ctrl+F2 below adds or modifies one.
      outputDeleteButton.registerKeyboardAction(new OutputDeleteKeyListener(this), keyStroke,
                                            JComponent.WHEN_IN_FOCUSED_WINDOW);

      // output add/modify button
      keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.CTRL_MASK);
      outputAddButton.registerKeyboardAction(new OutputAddKeyListener(this), keyStroke,
                                         JComponent.WHEN_IN_FOCUSED_WINDOW);

      // The focus order is item, type, style, batch, shelf, quantity. This is the same order in
      // which each lookup's list gets filled by the selection before it.
      Vector focusVector = new Vector();
      // add input components
      focusVector.add(this.inputItem.textField);
      focusVector.add(this.inputType.textField);
      focusVector.add(this.inputStyle.textField);
      focusVector.add(this.batchNo.textField);
      focusVector.add(this.shelf.textField);
      focusVector.add(this.inputQuantityField);

      // Applied to the outer container, so Tab follows this order within it.
      OrderedFocusPolicy policy = 
          new OrderedFocusPolicy(focusVector);
      // apply policy for input output panel
      this.inputOutputPanel.setFocusTraversalPolicy(policy);

      // The default unit type formats the input quantity until an input item is selected and
      // replaces it with that item's unit type.
      this.inputUnitType =
          AppContext.getInstance().getSettings().getDefaultUnitType();
   }// initComponents method ends

   // submit button action
   static void submitActionPerformed(InOutRelationPanel panel, ActionEvent event) {
       // Focus moves to the submit button before any check runs.
       panel.submitButton.requestFocus();
       // Submit is accepted only when neither the input side nor the output side is in Modify
       // mode.
       if (!panel.inputAddButton.getText().trim().equals("Modify")
               && !panel.outputAddButton.getText().trim().equals("Modify")) {
           // At least one output row is needed. clearForm does not save anything on this path,
           // because the output button is not in Modify.
           if (panel.outputModel.rows != null && !panel.outputModel.rows.isEmpty()) {
               panel.clearForm();
               panel.window.dispose();
               return;
           }
           // No output rows: the window stays open and a message asks for the relation.
           panel.statusMessage = "Define Input/Output Items relation";
           MessageDialog.showMessage(panel.window, panel.statusMessage);
           return;
       }
       // In Modify mode the message is shown and focus goes to whichever add button must be
       // pressed to finish the edit, the input one first.
       panel.statusMessage = "Please Modify Entry then Try to Submit";
       MessageDialog.showMessage(panel.window, panel.statusMessage);
       if (panel.inputAddButton.getText().trim().equals("Modify")) {
           panel.inputAddButton.requestFocus();
           return;
       }
       panel.outputAddButton.requestFocus();
   }

   // cancel button action
   static void cancelActionPerformed(InOutRelationPanel panel, ActionEvent event) {
       // Only a YES answer clears and closes. Any other answer leaves the form unchanged.
       int answer = MessageDialog.showConfirm(panel,
               "Do you want to close this form", "Cancel");
       if (answer == JOptionPane.YES_OPTION) {
           panel.clearForm();
           panel.window.dispose();
       }
   }

   // adds or modifies an input line
   static void inputAddActionPerformed(InOutRelationPanel panel, ActionEvent event) {
       // The action runs only when its source is the input add button itself. The isFilled checks
       // run in order and stop at the first one that fails.
       panel.inputAddButton.requestFocus();
       if (event.getSource() == panel.inputAddButton
               && FieldValidator.isFilled(panel.inputItem, "Input item")
               && FieldValidator.isFilled(panel.inputType, "Type")
               && FieldValidator.isFilled(panel.inputStyle, "Style")) {
           try {
               // BigDecimal.compareTo returns -1, 0 or 1, so anything other than 1 means the
               // quantity is zero or less. "0.000" gives 0 and "-2" gives -1, and both are
               // rejected.
               if (new BigDecimal(panel.inputQuantityField.getText().trim()).compareTo(new BigDecimal(0)) != 1) {
                   panel.statusMessage = "Quantity must be greater than Zero. ";
                   MessageDialog.showMessage(panel.window, panel.statusMessage);
                   panel.inputQuantityField.requestFocus();
                   return;
               }
           } catch (Exception e) {
               // Text that cannot be parsed, such as an empty field, throws from the BigDecimal
               // constructor and lands here.
               panel.statusMessage = "Enter valid quantity. ";
               MessageDialog.showMessage(panel.window, panel.statusMessage);
               panel.inputQuantityField.requestFocus();
               return;
           }
           // inputItemId is 0 when the typed name did not resolve to an item in
           // inputItemActionPerformed.
           if (panel.inputItemId == 0L) {
               panel.statusMessage = "Input item not Exist";
               MessageDialog.showMessage(panel.window, panel.statusMessage);
               panel.inputItem.requestFocus();
               panel.inputItem.textField.selectAll();
               return;
           }
           // An empty batch text stops the line. The shelf is checked next.
           if (panel.batchNo.getText().length() == 0) {
               MessageDialog.showMessage(panel.window, "Batch Cannot left empty");
               panel.batchNo.requestFocus();
               panel.batchNo.textField.selectAll();
               return;
           }
           // Shelf labels may carry " :- Inv No.(...)". Splitting on ":-" and trimming the first
           // part gives the bare shelf name; for example "R1 :- Inv No.(55)" becomes "R1".
           String[] shelfParts = panel.shelf.getText().split(":-");
           com.as.common.messages.ShelfMaster shelfMaster = panel.controller.getShelfByName(shelfParts[0].trim());
           // A shelf name the controller cannot resolve stops the line, so every saved line has a
           // source shelf id.
           if (shelfMaster == null) {
               MessageDialog.showMessage(panel, "Select a valid shelf");
               return;
           }
           com.as.common.InOutDetail detail;
           if (panel.inputAddButton.getText().trim().equals("Add")) {
               // Duplicate check for new lines only. A line in Modify mode is rewritten in place
               // and is not compared with the others.
               if (panel.inputModel.rows != null && panel.inputModel.rows.size() > 0) {
                   // reject a line with the same item, type and style
                   for (com.as.common.InOutDetail line
                           : (Vector<com.as.common.InOutDetail>) panel.inputModel.rows) {
                       // A line is compared further when either its item id or its trimmed name
                       // matches. It counts as a duplicate only if its type id and style id also
                       // match those of the current fields.
                       if (line.getInputItemId() != panel.inputItemId
                               && !line.getInputName().trim().equals(panel.inputItem.getText().trim())) {
                           continue;
                       }
                       if (line.getInputTypeId() == AppContext.getInstance().getTypeId(panel.inputType.getText())) {
                           if (line.getInputStyleId() == AppContext.getInstance().getStyleId(panel.inputStyle.getText())) {
                               panel.statusMessage = "Duplicate entry Should not be entered";
                               MessageDialog.showMessage(panel.window, panel.statusMessage);
                               panel.inputItem.requestFocus();
                               panel.inputItem.textField.selectAll();
                               return;
                           }
                       }
                   }
               }
               detail = new com.as.common.InOutDetail();
               detail.setInputName(panel.inputItem.getText());
               detail.setInputTypeId(AppContext.getInstance().getTypeId(panel.inputType.getText()));
               detail.setInputStyleId(AppContext.getInstance().getStyleId(panel.inputStyle.getText()));
               // The typed quantity is converted with the selected item's unit type before it is
               // stored.
               detail.setInputQuantity(panel.quantityFormatter.toQuantity(panel.inputUnitType,
                       panel.inputQuantityField.getText()));
               // The full shelf label is stored, so a later double click can select the same list
               // entry by text.
               detail.setShelfName(panel.shelf.getText());
               // The transaction id comes from the last shelf selection, and batch selection
               // resets it to 0 beforehand.
               detail.setTransactionId(panel.shelfTransactionId);
               detail.setFromShelfId(shelfMaster.getId());
               // againstType is set to "W" whenever a batch is selected.
               detail.setAgainstType(panel.againstType);
               detail.setInputItemId(panel.inputItemId);
               detail.setBatchNo(panel.batchNo.getText());
               panel.inputModel.addRow(detail);
               panel.inputTable.setModel(panel.inputModel);
           } else {
               // Modify rewrites the object at selectedInputRow in place. The input table was
               // disabled when that row was loaded, so the index still points to the same line.
               detail = (com.as.common.InOutDetail) panel.inputModel.getRow(panel.selectedInputRow);
               detail.setInputName(panel.inputItem.getText());
               detail.setInputTypeId(AppContext.getInstance().getTypeId(panel.inputType.getText()));
               detail.setInputStyleId(AppContext.getInstance().getStyleId(panel.inputStyle.getText()));
               detail.setInputQuantity(panel.quantityFormatter.toQuantity(panel.inputUnitType,
                       panel.inputQuantityField.getText()));
               detail.setShelfName(panel.shelf.getText());
               detail.setTransactionId(panel.shelfTransactionId);
               detail.setFromShelfId(shelfMaster.getId());
               detail.setAgainstType(panel.againstType);
               detail.setInputItemId(panel.inputItemId);
               detail.setBatchNo(panel.batchNo.getText());
               // A table-changed event is fired so the edited line is redrawn, since only the
               // object was changed.
               panel.inputModel.fireTableChanged(null);
               // Leaving Modify mode re-enables the input table and allows new lines again.
               panel.inputAddButton.setText("Add");
               panel.inputTable.setEnabled(true);
           }
           // After add or modify, the shelf lookup is reset and the item, type, style and batch
           // texts are cleared. The quantity shows "0.000", ready for the next line.
           panel.shelf.reset();
           panel.inputItem.setText("");
           panel.inputItemId = 0L;
           panel.inputStyle.setText("");
           panel.inputType.setText("");
           panel.batchNo.setText("");
           panel.inputQuantityField.setText("0.000");
       }
   }

   // deletes the selected input line
   static void inputDeleteActionPerformed(InOutRelationPanel panel, ActionEvent event) {
       try {
           // Deleting is refused while an input line is being modified, because the row being
           // edited could otherwise be removed.
           if (!panel.inputAddButton.getText().trim().equals("Modify")) {
               if (panel.inputTable.getRowCount() != 0) {
                   // The row removed is the one from the last single click. If no row was ever
                   // clicked, the field's default of 0 removes the first row.
                   panel.inputModel.removeRow(panel.selectedInputEntry);
                   return;
               }
               MessageDialog.showMessage(panel, "The Delete operation Cannot be performed");
               return;
           }
           MessageDialog.showMessage(panel, "The Delete operation Cannot be performed\n Modify entry first");
       } catch (Exception e) {
           // Any exception from the removal, such as a row index no longer present, shows the same
           // refusal message.
           MessageDialog.showMessage(panel, "The Delete operation Cannot be performed");
       }
   }

   // adds or modifies an output item with its input lines
   static void outputAddActionPerformed(InOutRelationPanel panel, ActionEvent event) {
       // Zero used for comparisons. compareTo ignores scale, so "0.000" compares equal to it.
       BigDecimal zero = new BigDecimal(0.0);
       // 0 means the output item name did not resolve in outputItemActionPerformed, or the form
       // was just cleared.
       if (panel.outputItemId == 0L) {
           panel.statusMessage = "Select Output Item";
           MessageDialog.showMessage(panel.window, panel.statusMessage);
           panel.outputItem.requestFocus();
           return;
       }
       if (!FieldValidator.isFilled(panel.outputType, "Type")) {
           return;
       }
       // A type name typed without being chosen from the list is checked against the known types.
       // The style is checked the same way below.
       if (panel.outputType.getText().length() != 0
               && !AppContext.getInstance().typeExists(panel.outputType.getText().trim())) {
           panel.statusMessage = "Type does not exist";
           MessageDialog.showMessage(panel.window, panel.statusMessage);
           panel.outputType.requestFocus();
           panel.outputType.textField.selectAll();
           return;
       }
       if (!FieldValidator.isFilled(panel.outputStyle, "Style")) {
           return;
       }
       if (panel.outputStyle.getText().length() != 0
               && !AppContext.getInstance().styleExists(panel.outputStyle.getText().trim())) {
           panel.statusMessage = "Style does not exist";
           MessageDialog.showMessage(panel.window, panel.statusMessage);
           panel.outputStyle.requestFocus();
           panel.outputStyle.textField.selectAll();
           return;
       }
       try {
           // Output quantity "0.00" compares equal to zero and is rejected. Text that cannot be
           // parsed, such as an empty field, goes to the catch block.
           if (zero.compareTo(new BigDecimal(panel.outputQuantityField.getText())) == 0) {
               panel.statusMessage = "Quantity cannot be left zero";
               MessageDialog.showMessage(panel.window, panel.statusMessage);
               panel.outputQuantityField.setText("0.000");
               panel.outputQuantityField.requestFocus();
               return;
           }
       } catch (Exception e) {
           e.printStackTrace();
           panel.statusMessage = "Enter valid quantity";
           MessageDialog.showMessage(panel.window, panel.statusMessage);
           panel.outputQuantityField.setText("0.000");
           panel.outputQuantityField.requestFocus();
           return;
       }
       // a job rate without an entry opens the expense dialog
       if (panel.entryRecord == null && panel.jobRateField.getText().length() != 0
               && new BigDecimal(panel.jobRateField.getText()).compareTo(zero) == 1) {
           // The dialog is modal, so setVisible blocks until it closes. The duplicate and input
           // checks below run only after that.
           ExpensesDialog expenseDialog = new ExpensesDialog(panel.controller, panel);
           expenseDialog.setLocation(ScreenUtil.centerLocation(expenseDialog.getSize()));
           expenseDialog.setModal(true);
           expenseDialog.setVisible(true);
       }
       // When modifying an output that already has an entry, the dialog opens again showing that
       // entry.
       if (panel.entryRecord != null && panel.outputAddButton.getText().equals("Modify")) {
           ExpensesDialog expenseDialog = new ExpensesDialog(panel.controller, panel);
           expenseDialog.displayMessage(panel.entryRecord);
           expenseDialog.setLocation(ScreenUtil.centerLocation(expenseDialog.getSize()));
           expenseDialog.setModal(true);
           expenseDialog.setVisible(true);
       }
       // The duplicate search runs only with a named and resolved output item and an output table
       // that has rows.
       if (panel.outputItem.getText().trim().length() != 0
               && panel.outputItemId != 0L && panel.outputModel.rows != null
               && panel.outputModel.rows.size() > 0) {
           for (com.as.common.InOutDetail line
                   : (Vector<com.as.common.InOutDetail>) panel.outputModel.rows) {
               try {
                   // A row matches when either its output id or its trimmed name equals the
                   // current one, and its type id and style id also match. While an output is
                   // being modified, its own rows have been taken out of the output table, so they
                   // never match.
                   if (line.getOutputItemId() != panel.outputItemId
                           && !line.getOutputName().trim().equals(
                                   panel.outputItem.getText().trim())) {
                       continue;
                   }
                   if (line.getOutputTypeId() != AppContext.getInstance().getTypeId(panel.outputType.getText())) {
                       continue;
                   }
                   if (line.getOutputStyleId() != AppContext.getInstance().getStyleId(panel.outputStyle.getText())) {
                       continue;
                   }
                   panel.statusMessage = "Duplicate entry Should not be entered\nEntry already exist in table. Try to modify that entry";
                   MessageDialog.showMessage(panel.window, panel.statusMessage);
                   panel.outputItem.requestFocus();
                   panel.outputItem.textField.selectAll();
                   return;
               } catch (Exception e) {
               }
           }
       }
       // An output needs at least one input line, since saveEntries creates one output row per
       // input line.
       if (panel.inputModel.rows == null || panel.inputModel.rows.isEmpty()) {
           panel.statusMessage = "Input Items not exist against output item";
           MessageDialog.showMessage(panel.window, panel.statusMessage);
           return;
       }
       // An input line still being modified must be finished first, so its edited values are the
       // ones copied.
       if (panel.inputAddButton.getText().trim().equals("Modify")) {
           panel.statusMessage = "Please enter modify items";
           MessageDialog.showMessage(panel.window, panel.statusMessage);
           return;
       }
       // saveEntries runs only after every check has passed. Leaving Modify mode re-enables the
       // output table.
       panel.saveEntries();
       panel.outputAddButton.setText("Add");
       panel.outputTable.setEnabled(true);
   }

   // output item selection
   static void outputItemActionPerformed(InOutRelationPanel panel, ActionEvent event) {
       // The output item is resolved by its exact lookup text in the global item-by-name map.
       com.as.common.messages.ItemMaster item = (com.as.common.messages.ItemMaster) AppContext.getInstance()
               .getItemsByName().get(panel.outputItem.getText());
       // A known item sets the id used by saveEntries, plus the unit type and unit name used for
       // rounding and labelling the output quantity.
       if (item != null) {
           panel.outputItemId = item.getItemId();
           panel.outputUnitType = panel.controller.getUnitType(item.getUnitId());
           panel.outputUnits = panel.controller.getUnitName(item.getUnitId());
           return;
       }
       // An unknown name clears the id, so output Add shows "Select Output Item". The units text
       // falls back to "units" and the type text is cleared.
       panel.outputItemId = 0L;
       panel.outputUnits = "units";
       panel.outputType.setText("");
   }

   // formats the output quantity
   static void outputQuantityFocusLost(InOutRelationPanel panel, FocusEvent event) {
       // Only acts for focus events from the output quantity field.
       if (event.getSource() == panel.outputQuantityField) {
           try {
               if (panel.outputQuantityField.getText().trim().length() != 0) {
                   panel.outputQuantity = new BigDecimal(panel.outputQuantityField.getText().trim());
                   // A negative quantity is made positive before rounding; for example "-2.5"
                   // becomes 2.5, which is then rounded for the output unit type.
                   if (panel.outputQuantity.signum() == -1) {
                       panel.outputQuantity = panel.outputQuantity.negate();
                   }
                   panel.outputQuantityField.setText(
                           panel.quantityFormatter.roundQuantity(panel.outputUnitType, panel.outputQuantity).toString());
               }
           } catch (Exception e) {
               e.printStackTrace();
               // Unparsable text empties the field. Output Add then rejects it as an invalid
               // quantity.
               panel.outputQuantityField.setText("");
           }
           // The units label is set even when the field is empty or invalid.
           panel.outputUnitsLabel.setText(panel.outputUnits);
       }
   }

   // double click loads an input line for editing
   static void inputTableMouseClicked(InOutRelationPanel panel, MouseEvent event) {
       // A double click loads the row for editing. Any other click only records the row for Delete
       // at the end.
       if (event.getClickCount() == 2) {
           try {
               panel.selectedInputRow = ((JTable) event.getSource()).getSelectedRow();
               com.as.common.InOutDetail line = (com.as.common.InOutDetail) panel.inputModel.getRow(panel.selectedInputRow);
               panel.inputItem.setText(line.getInputName());
               panel.inputItemId = line.getInputItemId();
               com.as.common.messages.ItemMaster item = (com.as.common.messages.ItemMaster) AppContext.getInstance()
                       .getItemsById().get(panel.inputItemId);
               // Reloads the item's type list and inputTypeStyles before stylesByType filters
               // them, so the style list matches the line's type.
               panel.loadItemTypes(panel.inputItemId);
               panel.inputStyle.setItems(panel.stylesByType(panel.inputTypeStyles,
                       ((com.as.common.ItemType) AppContext.getInstance().getTypes()
                               .get(Long.valueOf(line.getInputTypeId()))).getName()));
               panel.inputType.setText(((com.as.common.ItemType) AppContext.getInstance().getTypes()
                       .get(Long.valueOf(line.getInputTypeId()))).getName());
               panel.inputStyle.setText(((com.as.common.ItemStyle) AppContext.getInstance().getStyles()
                       .get(Long.valueOf(line.getInputStyleId()))).getName());
               // The item is found by id, and its unit type is set before the quantity is rounded,
               // so the quantity is shown with that item's precision.
               panel.inputUnitType = panel.controller.getUnitType(item.getUnitId());
               panel.inputUnits = panel.controller.getUnitName(item.getUnitId());
               panel.inputQuantityField.setText(
                       panel.quantityFormatter.roundQuantity(panel.inputUnitType, line.getInputQuantity()).toString());
               // The shelf and batch are selected by their stored label text. The transaction id
               // and against type are restored from the line, so Modify writes them back unchanged
               // unless a new batch is chosen.
               panel.shelf.selectItem(line.getShelfName());
               panel.againstType = line.getAgainstType();
               panel.inputItemId = line.getInputItemId();
               panel.shelfTransactionId = line.getTransactionId();
               panel.batchNo.selectItem(line.getBatchNo());
               panel.inputUnitsLabel.setText(panel.inputUnits);
               // Entering Modify mode blocks input delete and submit until input Add is pressed
               // again.
               panel.inputAddButton.setText("Modify");
               // The table is disabled so selectedInputRow cannot move to another row while the
               // edit is open.
               panel.inputTable.setEnabled(false);
               panel.inputItem.requestFocus();
               return;
           } catch (Exception e) {
               // Any failure while loading, such as a missing type or style in the global maps, is
               // printed, and the form is left partly filled.
               e.printStackTrace();
               return;
           }
       }
       // A single click records the row that input Delete removes.
       panel.selectedInputEntry = ((JTable) event.getSource()).getSelectedRow();
   }

   // input item selection
   static void inputItemActionPerformed(InOutRelationPanel panel, ActionEvent event) {
       // Every dependent lookup is reset first, so no type, style, batch or shelf from a previous
       // item stays selected.
       panel.inputType.reset();
       panel.inputStyle.reset();
       panel.batchNo.reset();
       panel.shelf.reset();
       // The input item is resolved by its exact lookup text in the global item-by-name map.
       com.as.common.messages.ItemMaster item = (com.as.common.messages.ItemMaster) AppContext.getInstance()
               .getItemsByName().get(panel.inputItem.getText());
       if (item != null) {
           panel.inputItemId = item.getItemId();
           // A known item fills the type list and sets the unit type and unit name used by the
           // quantity field.
           panel.loadItemTypes(panel.inputItemId);
           panel.inputUnitType = panel.controller.getUnitType(item.getUnitId());
           panel.inputUnits = panel.controller.getUnitName(item.getUnitId());
           return;
       }
       // An unknown name clears the id, so input Add reports "Input item not Exist".
       panel.inputItemId = 0L;
       panel.inputType.setText("");
   }

   // moves focus from input item to type
   static void inputItemFocusLost(InOutRelationPanel panel, FocusEvent event) {
       // Leaving the item field always moves focus to the type lookup, following the fill order of
       // the lookups.
       panel.inputType.requestFocus();
   }

   // input style selection requests the batches of the item
   static void inputStyleActionPerformed(InOutRelationPanel panel, ActionEvent event) {
       // Clears the batch lookup before the new request, so batches of the previous type and style
       // are not offered.
       panel.batchNo.reset();
       BatchListRequest request = new BatchListRequest();
       request.setTypeId(AppContext.getInstance().getTypeId(panel.inputType.getText()));
       request.setStyleId(AppContext.getInstance().getStyleId(panel.inputStyle.getText()));
       // The request is for the item's stock with store id 0 across this item, type and style. The
       // batch list is filled only when setInputBatches is called.
       request.setStoreId(0L);
       request.setItemId(panel.inputItemId);
       request.setModuleName("WH");
       request.setSourceScreen("WhInOutRelPanel");
       AppContext.getInstance().sendMessage(request);
   }

   // input type selection reloads the styles
   static void inputTypeActionPerformed(InOutRelationPanel panel, ActionEvent event) {
       // Style and batch lists and texts are emptied, then the style list is refilled with the
       // styles combined with the chosen type.
       panel.inputStyle.setItems(new ArrayList());
       panel.batchNo.setItems(new ArrayList());
       panel.inputStyle.setText("");
       panel.batchNo.setText("");
       panel.inputStyle.setItems(panel.stylesByType(panel.inputTypeStyles, panel.inputType.getText()));
   }

   /**
    * Selects all text on focus, so typing replaces the old quantity.
    */
   static void inputQuantityFocusGained(InOutRelationPanel panel, FocusEvent event) {
       panel.inputQuantityField.selectAll();
   }

   // formats the input quantity
   static void inputQuantityFocusLost(InOutRelationPanel panel, FocusEvent event) {
       try {
           // The text is parsed, then rounded for the current input unit type before being written
           // back.
           BigDecimal quantity = DateFormatter.parseDecimal(panel.inputQuantityField.getText().trim());
           panel.inputQuantityField.setText(
                   panel.quantityFormatter.roundQuantity(panel.inputUnitType, quantity).toString());
       } catch (Exception e) {
           e.printStackTrace();
           // Unparsable text is replaced by "0.000", which input Add then rejects as not greater
           // than zero.
           panel.inputQuantityField.setText("0.000");
       }
       // The units label is updated even when parsing failed.
       panel.inputUnitsLabel.setText(panel.inputUnits);
   }

   // shelf selection
   static void shelfActionPerformed(InOutRelationPanel panel, ActionEvent event) {
       // Only in add mode. In modify mode shelfTransactionId keeps the transaction id loaded from
       // the line.
       if (panel.inputAddButton.getText().equals("Add") && panel.inputShelves != null && panel.inputShelves.size() > 0) {
           // The selected list index is used as a position in inputShelves, which relies on
           // setInputShelves building the list in vector order. The transaction id is stored as
           // text and parsed with Long.parseLong.
           panel.shelfTransactionId = Long.parseLong(((com.as.common.StockDetail) panel.inputShelves
                   .elementAt(panel.shelf.getSelectedItemIndex())).getTransactionId());
       }
   }

   // batch selection requests the shelf info of the batch
   static void batchNoActionPerformed(InOutRelationPanel panel, ActionEvent event) {
       // The selected index is read as a position in inputBatches, matching the order used by
       // setInputBatches.
       int index = panel.batchNo.getSelectedItemIndex();
       long transactionId = 0L;
       if (panel.inputBatches != null) {
           com.as.common.StockDetail detail = (com.as.common.StockDetail) panel.inputBatches.elementAt(index);
           transactionId = new Long(detail.getTransactionId());
       }
       // Every batch selection marks the line as against "W", and input Add copies this value onto
       // the line.
       panel.againstType = "W";
       // Shelf info is requested only for a batch with a positive transaction id and a resolved
       // input item. The shelf list is filled only when setInputShelves is called.
       if (transactionId > 0L && panel.inputItemId > 0L) {
           ShelfInfoRequest request = new ShelfInfoRequest();
           request.setRequestType("WhShelfInfo");
           request.setTransactionId(transactionId);
           request.setItemId(panel.inputItemId);
           request.setModuleName("WH");
           request.setTypeId(AppContext.getInstance().getTypeId(panel.inputType.getText().trim()));
           request.setStyleId(AppContext.getInstance().getStyleId(panel.inputStyle.getText().trim()));
           request.setSourceScreen("WhInOut");
           AppContext.getInstance().sendMessage(request);
       }
       // The shelf choice and its transaction id are cleared, so a shelf belonging to the previous
       // batch cannot be saved with the new one.
       panel.shelf.reset();
       panel.shelfTransactionId = 0L;
   }

   // output type selection
   static void outputTypeActionPerformed(InOutRelationPanel panel, ActionEvent event) {
       // An empty or "General" output type forces the style to "General".
       if (panel.outputType.getText().trim().equals("") || panel.outputType.getText().trim().equals("General")) {
           panel.outputStyle.setText("General");
       }
   }

   // output style selection
   static void outputStyleActionPerformed(InOutRelationPanel panel, ActionEvent event) {
       if (event.getSource() == panel.outputStyle) {
           String type = panel.outputType.getText().trim();
           String style = panel.outputStyle.getText().trim();
           // && binds tighter than ||, so the style is reset when the type is empty, when the
           // style is empty, or when the type is "General" and the style is not. For example, type
           // "General" with style "Red" is reset, and type "Shirt" with style "Red" is kept.
           if (type.equals("") || style.equals("") || type.equals("General") && !style.equals("General")) {
               panel.outputStyle.setText("General");
               panel.statusMessage = "Select Type first against Style";
               MessageDialog.showMessage(panel, panel.statusMessage);
               panel.outputType.requestFocus();
           }
       }
   }

   // deletes all lines of the selected output item
   static void outputDeleteActionPerformed(InOutRelationPanel panel, ActionEvent event) {
       try {
           // While an output is being modified, its rows are already out of the output table, so
           // delete returns without a message.
           if (panel.outputAddButton.getText().trim().equals("Modify")) {
               return;
           }
           if (panel.outputTable.getRowCount() == 0) {
               MessageDialog.showMessage(panel, "The Delete operation Cannot be performed");
               return;
           }
           // The output item id of the last single-clicked row is used. All rows with that id are
           // removed, not just the clicked one.
           long outputId = ((com.as.common.InOutDetail) panel.outputModel.getRow(panel.selectedOutputRow))
                   .getOutputItemId();
           for (int i = 0; i < panel.outputModel.rows.size(); i++) {
               if (outputId == ((com.as.common.InOutDetail) panel.outputModel.rows.elementAt(i)).getOutputItemId()) {
                   panel.outputModel.removeRow(i);
                   // Stepping the index back after a removal re-checks the row that shifted into
                   // place. For ids [5, 5, 7] and id 5: remove at 0 gives [5, 7], 0 is checked
                   // again and removed, giving [7], and the loop ends.
                   i--;
               }
           }
       } catch (Exception e) {
           MessageDialog.showMessage(panel, "The Delete operation Cannot be performed");
       }
   }

   // double click loads an output item with its input lines for editing
   static void outputTableMouseClicked(InOutRelationPanel panel, MouseEvent event) {
       if (event.getClickCount() == 2) {
           try {
               // The double-clicked row provides the output item id. Every row with that id is
               // moved, not only the clicked one.
               panel.selectedOutputRow = ((JTable) event.getSource()).getSelectedRow();
               com.as.common.InOutDetail selected =
                   (com.as.common.InOutDetail) panel.outputModel.getRow(panel.selectedOutputRow);
               long outputId = selected.getOutputItemId();
               // A row with output id 0 is ignored, and nothing is loaded.
               if (outputId == 0L) {
                   return;
               }
               // The unit type and unit name come from the output item's unit and are used when
               // rounding and labelling the output quantity.
               com.as.common.messages.ItemMaster item = (com.as.common.messages.ItemMaster) AppContext.getInstance()
                       .getItemsById().get(outputId);
               panel.outputUnitType = panel.controller.getUnitType(item.getUnitId());
               panel.outputUnits = panel.controller.getUnitName(item.getUnitId());
               if (panel.selectedOutputRow != -1) {
                   // move the input lines of this output back to the input table
                   int firstLine = panel.inputModel.getRowCount();
                   for (int i = 0; i < panel.outputModel.rows.size(); i++) {
                       com.as.common.InOutDetail line =
                           (com.as.common.InOutDetail) panel.outputModel.rows.elementAt(i);
                       try {
                           if (outputId == line.getOutputItemId()) {
                               // The output row objects themselves go into the input table. A
                               // later saveEntries builds new objects from them.
                               panel.inputModel.addRow(line);
                           }
                       } catch (Exception e) {
                       }
                   }
                   panel.inputTable.setModel(panel.inputModel);
                   panel.outputItem.setText(selected.getOutputName());
                   panel.outputItemId = selected.getOutputItemId();
                   // Output type and style names are looked up by id in the global maps, and the
                   // quantity and job rate are written back into the fields.
                   panel.outputType.setText(((com.as.common.ItemType) AppContext.getInstance().getTypes()
                           .get(Long.valueOf(selected.getOutputTypeId()))).getName());
                   panel.outputStyle.setText(((com.as.common.ItemStyle) AppContext.getInstance().getStyles()
                           .get(Long.valueOf(selected.getOutputStyleId()))).getName());
                   FieldValidator.setDecimal(panel.outputQuantityField, selected.getOutputQuantity());
                   FieldValidator.setDecimal(panel.jobRateField, selected.getJobRate());
                   // saveEntries sets the entry only on the first line it saves, so the entry is
                   // taken from the first line of this output, whichever line was clicked.
                   panel.entryRecord = ((com.as.common.InOutDetail) panel.inputModel.getRow(firstLine)).getEntry();
                   // The moved rows are taken out of the output table, so saving again does not
                   // duplicate them and the output duplicate check does not match them. The index
                   // is stepped back after each removal, as in output delete.
                   for (int i = 0; i < panel.outputModel.rows.size(); i++) {
                       if (outputId == ((com.as.common.InOutDetail) panel.outputModel.rows.elementAt(i))
                               .getOutputItemId()) {
                           panel.outputModel.removeRow(i);
                           i--;
                       }
                   }
                   panel.outputUnitsLabel.setText(panel.outputUnits);
                   // The output table is disabled and the output side enters Modify mode. Submit
                   // and output delete stay blocked until output Add saves the lines again.
                   panel.outputTable.setEnabled(false);
                   panel.outputAddButton.setText("Modify");
                   // Cleared so the next save starts a new first line.
                   panel.headerSet = false;
               }
               return;
           } catch (Exception e) {
               e.printStackTrace();
               return;
           }
       }
       // A single click records the row whose output item output Delete removes.
       panel.selectedOutputRow = ((JTable) event.getSource()).getSelectedRow();
   }

   /**
    * Selects all text on focus, so typing replaces the old job rate.
    */
   static void jobRateFocusGained(InOutRelationPanel panel, FocusEvent event) {
       panel.jobRateField.selectAll();
   }

   // formats the job rate; an empty rate drops the entry
   static void jobRateFocusLost(InOutRelationPanel panel, FocusEvent event) {
       // Non-empty text is made positive with abs and rounded with the application's rate unit
       // type. For example, "-12.5" becomes 12.5 before rounding.
       if (panel.jobRateField.getText().trim().length() != 0) {
           try {
               BigDecimal rate = new BigDecimal(panel.jobRateField.getText().trim()).abs();
               panel.jobRateField.setText(panel.quantityFormatter.roundQuantity(
                       AppContext.getInstance().getRateUnitType(), rate).toString());
               return;
           } catch (Exception e) {
               // Unparsable text becomes "0.00", which does not open the expense dialog in output
               // Add.
               panel.jobRateField.setText("0.00");
               return;
           }
       }
       // An empty job rate drops the attached entry, so the next save sends no entry with its
       // first line.
       panel.entryRecord = null;
   }

}// InOutRelationPanel class ends
