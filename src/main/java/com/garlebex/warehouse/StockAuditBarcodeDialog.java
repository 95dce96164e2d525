/*
 * Shows one stock-audit window where the user picks a shelf and a date, scans barcodes into a
 * ';'-separated list and sends them to the server as one warehouse request. At most one dialog is
 * shared: getInstance creates and shows it, and the window listener resets the shared instance
 * once the window closes. On submit, each code is resolved through BarcodeStore and the user is
 * asked before unknown codes are skipped. Plain item quantities are summed per item, type and
 * style, while purchase and receipt transaction ids are collected separately. Small listener
 * classes in this package read the package-visible barcode fields and call back into the dialog.
 */
package com.garlebex.warehouse;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BarcodeStore;
import com.as.client.asui.common.ClientRegistry;
import com.as.client.asui.common.DialogUtil;
import com.as.client.asui.common.LocationPicker;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.ScreenUtil;
import com.as.client.asui.common.SessionStore;
import com.as.common.messages.BarcodeComponent;
import com.as.common.messages.MessageBatch;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.WarehouseRequest;
import com.as.common.utils.BarcodeItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class StockAuditBarcodeDialog extends javax.swing.JDialog {

    private WarehouseMessageHandler session = null;
    /**
     * Package-visible so StockAuditWindowListener can set it back to null when the window closes;
     * while it is non-null, getInstance returns this same dialog.
     */
    static StockAuditBarcodeDialog instance = null;
    /**
     * Stays null unless setMode is called; only the value "Fin_Modify" changes what submitAudit
     * sends.
     */
    private String mode;

    /**
     * Private so that getInstance is the only way to create the dialog. The message handler comes
     * from its own singleton, and the shelf lookup is filled from ClientRegistry before the dialog
     * is shown.
     */
    private StockAuditBarcodeDialog(WarehouseMessageHandler wmh){
        super(AppContext.getInstance().getMainFrame());
        this.session = WarehouseMessageHandler.getInstance();
        initComponents();
        shelfSelector.setLookupData(ClientRegistry.getInstance().getShelfData());
        this.setTitle("Stock Audit www.ledgersuite.example");
        // Centering works here because initComponents ends with pack(), so getSize already holds
        // the laid-out size.
        this.setLocation(ScreenUtil.getCenteredLocation(this.getSize()));
        this.setVisible(true);
        this.setResizable(false);
        // Ctrl+S moves focus to the Submit button and then runs the same submitAudit the button
        // triggers.
        ActionListener submitAction = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                    submitButton.requestFocus();
                    submitAudit();
            }
        };
        KeyStroke submitActionKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        // WHEN_IN_FOCUSED_WINDOW lets the shortcut fire from any component in the dialog, not only
        // while the button itself has focus.
        submitButton.registerKeyboardAction(submitAction, submitActionKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        ActionListener cancelAction = new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                confirmClose();
            }
        };
        // Ctrl+W goes through confirmClose, the same path as the Cancel button, so the user is
        // asked before the dialog closes.
        KeyStroke cancelActionKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        cancelButton.registerKeyboardAction(cancelAction, cancelActionKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        // When the window closes, this listener clears the static instance, so the next
        // getInstance call builds a fresh dialog.
        addWindowListener(new StockAuditWindowListener(this));
    }
    /**
     * Creates and shows the dialog only on the first call, or after the previous one was closed;
     * any later call returns the existing instance as it is.
     */
    public static StockAuditBarcodeDialog getInstance(WarehouseMessageHandler wmh){
        if (instance == null)
            instance = new StockAuditBarcodeDialog(wmh);
        return instance;
    }

    /**
     * Only a YES answer closes the dialog. dispose fires windowClosed, which resets the static
     * instance, and the fields of the disposed dialog are then emptied.
     */
    final void confirmClose(){
        if (DialogUtil.showConfirmDialog(null, "Do you want to close this Dialog ", "cancel") == JOptionPane.YES_OPTION){
            this.dispose();
            clearFields();
        }
    }

    /**
     * Checks for a shelf and at least one barcode, resolves the codes and builds three message
     * batches. It then sends a single warehouse request and clears the inputs, while the dialog
     * stays open for the next audit.
     */
    final void submitAudit() {
        if (shelfSelector.getSelectedKey().isEmpty() || shelfSelector.getSelectedKey() == null) {
                DialogUtil.showMessage(this, "Please Select Shelf First");
                // The user is sent back to the missing input, and nothing is sent.
                shelfSelector.requestFocus();
        } else {
            if (barcodeArea.getText().isEmpty() || barcodeArea.getText() == null) {
                DialogUtil.showMessage(this, "Please Enter Barcode Value");
                barcodeArea.requestFocus();
            } else {
                List<String> warningListOfBarcodeValue;
                // String.split drops trailing empty strings, so "A1;B2;" yields ["A1", "B2"] with
                // no empty last entry.
                String[] barcodeData = this.barcodeArea.getText().split(";");
                // Maps the key "itemId#typeId#styleId" to the total quantity scanned for that
                // combination.
                Hashtable<String, BigDecimal> amountHashTable = new Hashtable<String, BigDecimal>();
                // Maps a transaction id to its kind, "P" or "R"; scanning the same transaction
                // twice leaves one entry.
                Hashtable<Long, String> codeHashTable = new Hashtable<Long, String>();

                BarcodeItem item;
                warningListOfBarcodeValue = new ArrayList<String>();
                // First pass: every code that BarcodeStore cannot resolve is collected, so the
                // user can be warned before anything is built.
                for (String code : barcodeData) {
                        if ((item = BarcodeStore.getInstance().findItem(code, false)) == null) {
                            warningListOfBarcodeValue.add(code);
                        }
                }

                if (warningListOfBarcodeValue.size() > 0) {
                    int areYouSure = DialogUtil.showConfirmDialog(AppContext.getInstance().getMainFrame(),
                            warningListOfBarcodeValue.toString() + " These Values are Wrong ! \n Do you want to continue Except these Enteries ?",
                            "Confirmation");
                    // NO aborts and leaves the text area unchanged so the codes can be corrected;
                    // any other answer continues and leaves out the listed codes.
                    if (areYouSure == JOptionPane.NO_OPTION) {
                        return;
                    }
                }
                BigDecimal amount = null;
                String key;
                // Second pass: codes in the warning list are skipped, so findItem returns an item
                // for every code that gets this far.
                for (String code : barcodeData) {
                    if (!warningListOfBarcodeValue.contains(code)) {
                        item = BarcodeStore.getInstance().findItem(code, false);
                        // Codes of kind "P" or "R" stand for a whole transaction and are stored by
                        // transaction id; any other code adds its quantity to its item, type and
                        // style combination.
                        if (item.getTransactionKind() != null && (item.getTransactionKind().equals("P") || item.getTransactionKind().equals("R"))) {
                            codeHashTable.put(item.getTransactionId(), item.getTransactionKind());
                        } else {
                            key = item.getItemId() + "#" + item.getTypeId() + "#" + item.getStyleId();
                            amount = amountHashTable.get(key);
                            AppContext.getInstance().getDateFormatter();
                            // Each scan adds the item's quantity to the amount already stored
                            // under the key. For example, two scans of item 5, type 0, style 2
                            // with quantity 1 each store 2 under "5#0#2".
                            amount = AdcNumberFormatter.getDefault().setAmount(amount).add(item.getQuantity());
                            amountHashTable.put(key, amount);
                        }
                    }
                }

                MessageBatch itemBatch;
                MessageBatch purchaseBatch;
                Vector<MessageBatch> batches = new Vector<MessageBatch>();

                BarcodeComponent component;
                Vector<BarcodeComponent> codeList = new Vector<BarcodeComponent>();

                Vector<Long> POTranList = new Vector<Long>();
                Vector<Long> SOTranList = new Vector<Long>();

                String[] entryData;
                // Rebuilds one component per key by splitting it back on '#'. The parts are read
                // in the order item, type, style, which must match the order used when the key was
                // built.
                for (Map.Entry<String, BigDecimal> entry : amountHashTable.entrySet()) {
                    component = new BarcodeComponent();
                    entryData = entry.getKey().split("#");
                    component.setItemId(Long.parseLong(entryData[0]));
                    component.setTypeId(Long.parseLong(entryData[1]));
                    component.setStyleId(Long.parseLong(entryData[2]));
                    component.setQuantity(entry.getValue());
                    codeList.add(component);
                }
                // Transaction ids of kind "P" go to POTranList and ids of kind "R" go to
                // SOTranList.
                for (Map.Entry<Long, String> entry : codeHashTable.entrySet()) {
                    if (entry.getValue().equals("P")) {
                        POTranList.add(entry.getKey());
                    } else {
                        if (entry.getValue().equals("R")) {
                            SOTranList.add(entry.getKey());
                        }
                    }
                }
                
                // The item batch has no batch type set; the two transaction batches are marked "P"
                // and "R".
                itemBatch = new MessageBatch();
                itemBatch.setItems(codeList);
                
                purchaseBatch = new MessageBatch();
                purchaseBatch.setItems(POTranList);
                purchaseBatch.setBatchType("P");
                
                MessageBatch receiptBatch;
                receiptBatch = new MessageBatch();
                receiptBatch.setItems(SOTranList);
                receiptBatch.setBatchType("R");

                
                // All three batches are added in this fixed order (items, "P", "R") on every
                // submit, even when a list is empty.
                batches.add(itemBatch);
                batches.add(purchaseBatch);
                batches.add(receiptBatch);

                WarehouseRequest request = new WarehouseRequest();

                request.setBatches(batches);
                // The audit date is the location picker's value, formatted by the application's
                // date formatter.
                request.setAuditDate(AppContext.getInstance().getDateFormatter().formatDate(locationPicker.getValue()));
                // The selected shelf key is looked up in the application's shelf map and cast to
                // ShelfMaster to get the shelf id.
                request.setShelfId(((ShelfMaster) AppContext.getInstance().getShelfMap().get(shelfSelector.getSelectedKey())).getShelfId());
                request.setRequestType("SET_STOCK_AUDIT");
                // In "Fin_Modify" mode the request type becomes SET_STOCK_AUDIT_TRAN. If the
                // session holds a "Stock_Audit_Detail" request, its transaction id is copied into
                // this request and the entry is removed, so it is used only once.
                if (mode != null) {
                    if (mode.equals("Fin_Modify")){
                        ReportRequest detailRequest = (ReportRequest)SessionStore.getInstance().getValue("Stock_Audit_Detail");
                        if(detailRequest!=null){
                            request.setTransactionId(detailRequest.getTransactionId());
                            SessionStore.getInstance().removeValue("Stock_Audit_Detail");
                        }
                        request.setRequestType("SET_STOCK_AUDIT_TRAN");
                    }
                }
                request.setModuleName("WH");
                AppContext.getInstance().sendRequest(request);
                // Inputs are cleared right after sending, while the dialog stays open for another
                // audit.
                clearFields();

            }

        }

    }

    /**
     * Resets the shelf selection and both barcode inputs; the date picker and mode keep their
     * values.
     */
    private void clearFields() {

        this.shelfSelector.setSelectedKey("");
        this.barcodeField.setText("");
        this.barcodeArea.setText("");
    }

    /**
     * Takes effect on the next submitAudit and is never reset by this class, so it applies to
     * every later submit of this instance.
     */
    public final void setMode(String mode) {
        this.mode = mode;
    }


    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        mainPanel = new javax.swing.JPanel();
        auditLabel = new javax.swing.JLabel();
        shelfLabel = new javax.swing.JLabel();
        shelfSelector = new LookupField();
        barcodeLabel = new javax.swing.JLabel();
        scrollPane = new javax.swing.JScrollPane();
        barcodeArea = new javax.swing.JTextArea();
        cancelButton = new javax.swing.JButton();
        submitButton = new javax.swing.JButton();
        barcodeField = new javax.swing.JTextField();
        locationPicker = new LocationPicker();

        // Closing from the title bar disposes the dialog without the confirmation or clearFields
        // step, but windowClosed still resets the static instance.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(StockAuditBarcodeDialog.class, "StockAuditBarcodeDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N

        auditLabel.setText(org.openide.util.NbBundle.getMessage(StockAuditBarcodeDialog.class, "StockAuditBarcodeDialog.jLabel2.text")); // NOI18N

        shelfLabel.setText(org.openide.util.NbBundle.getMessage(StockAuditBarcodeDialog.class, "StockAuditBarcodeDialog.jLabel1.text")); // NOI18N

        // Shelf selection events are ignored here; the selected key is read only when submitting.
        shelfSelector.addSelectionListener(new NoOpActionListener(this));

        barcodeLabel.setText(org.openide.util.NbBundle.getMessage(StockAuditBarcodeDialog.class, "StockAuditBarcodeDialog.jLabel19.text")); // NOI18N

        barcodeArea.setColumns(20);
        barcodeArea.setRows(5);
        scrollPane.setViewportView(barcodeArea);

        cancelButton.setText(org.openide.util.NbBundle.getMessage(StockAuditBarcodeDialog.class, "StockAuditBarcodeDialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new CancelActionListener(this));

        submitButton.setText(org.openide.util.NbBundle.getMessage(StockAuditBarcodeDialog.class, "StockAuditBarcodeDialog.btnSubmit.text")); // NOI18N
        // The Submit button gets its own listener, separate from the Ctrl+S action set up in the
        // constructor.
        submitButton.addActionListener(new AuditSubmitActionListener(this));

        barcodeField.setText(org.openide.util.NbBundle.getMessage(StockAuditBarcodeDialog.class, "StockAuditBarcodeDialog.txtBarcode.text")); // NOI18N
        // Pressing Enter in the barcode field (or a scanner that ends its input with Enter)
        // appends the code to the list.
        barcodeField.addActionListener(new BarcodeFieldActionListener(this));

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPane)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(submitButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(barcodeLabel)
                            .addComponent(auditLabel))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(locationPicker, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                .addComponent(shelfLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(shelfSelector, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(barcodeField, javax.swing.GroupLayout.PREFERRED_SIZE, 197, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(auditLabel)
                            .addComponent(shelfLabel)
                            .addComponent(shelfSelector, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(14, 14, 14))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(locationPicker, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)))
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(barcodeLabel)
                    .addComponent(barcodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 157, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(submitButton))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack() sets the dialog size that the constructor then uses to center the window.
        pack();
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel auditLabel;
    private javax.swing.JLabel barcodeLabel;
    /**
     * Package-visible so BarcodeFieldActionListener can read and update the list directly.
     */
    javax.swing.JTextArea barcodeArea;
    /**
     * Package-visible for BarcodeFieldActionListener, which reads it and clears it after each
     * entry.
     */
    javax.swing.JTextField barcodeField;
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel mainPanel;
    private LocationPicker locationPicker;
    private LookupField shelfSelector;
    private javax.swing.JLabel shelfLabel;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JButton submitButton;
    // End of variables declaration//GEN-END:variables
}
