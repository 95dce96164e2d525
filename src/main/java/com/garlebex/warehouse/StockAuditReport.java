/*
 * Builds a stock audit report. It takes an audit's book rows from an incoming WarehouseRequest,
 * matches the barcodes stored in the SessionStore under "LocalBarcodeData" against them to fill
 * audit quantities, and shows the rows in a TablePanel for which it acts as both model and
 * controller. Scanned quantity left unmatched becomes extra "Un-Audited Qty" rows. Command 0
 * groups the table rows per item, type and style and prints them, while command 1 groups them the
 * same way and posts a summary of differences with their track ids. Refreshing, the detail request
 * and posting all read auditHeader, so onDataLoaded must have run first.
 */
package com.garlebex.warehouse;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.DialogUtil;
import com.as.client.asui.common.MenuManager;
import com.as.client.asui.common.ScreenUtil;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.TablePanel;
import com.as.client.asui.common.Util;
import com.as.common.ConversionRow;
import com.as.common.ProductGroup;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LedgerAccount;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.StockAuditDetail;
import com.as.common.messages.ToolTipEntry;
import com.as.common.messages.WarehouseRequest;
import com.as.common.utils.BarcodeItem;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.WarehouseController;
import com.as.interfaces.cellRenderer.AmountRenderer;
import com.as.interfaces.utilities.ColorPalette;
import com.as.warehouseprint.StockAuditPrinter;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public final class StockAuditReport implements ReportTableModel, WarehouseController {

    private WarehouseMessageHandler context;
    private TablePanel tablePanel;
    private DateFormatter numberHelper; // for Formating the Decimal and Date Data
    private Vector detailRows;
    private Vector unmatchedRows;
    private String reportTitle;
    // Audit Fields
    private WarehouseRequest auditHeader = null;
    /**
     * Grouped rows built by loadAuditRows, one per item, type and style key, with qty holding book
     * minus audit. auditPosting reads them.
     */
    private Vector stockRows = null;
    /**
     * Sum of book minus audit over rows with no invoice number or with invoice "Un-Audited Qty".
     * loadAuditRows resets it to 0.00 on each call.
     */
    private BigDecimal pendingTotal = null;
    private Hashtable trackIds = null; // track ids of the rows merged into each stockRows row
    /**
     * Handles the table's popup menu, attached through MenuManager in the constructor.
     */
    private ActionListener popupListener = new StockTypeActionListener(this);

    /**
     * Hides the panel's buttons, takes over the table as listener and controller, and starts it on
     * an empty vector.
     */
    public StockAuditReport(WarehouseMessageHandler context, TablePanel tablePanel) {
        this.context = context;
        this.tablePanel = tablePanel;
        numberHelper = AppContext.getInstance().getDateFormatter();
        this.tablePanel.getButtonPanel().setVisible(false);
        this.tablePanel.getTable().setTableListener(this);
        this.tablePanel.getTable().setController(this);
        detailRows = new Vector();
        this.tablePanel.getTable().setData(detailRows);
        // The table's built-in popup is turned off, so only the MenuManager popup for id 548
        // appears, and its actions go to popupListener.
        this.tablePanel.getTable().setPopupEnabled(false);
        MenuManager.getInstance().addPopupListener(548, this.tablePanel.getTable().getTableComponent(), popupListener);
    }

    @Override
    public void onActionChanged(int cmd) {
        // Command 0 prints and command 1 posts. Any other value is ignored.
        switch (cmd) {
            case 0:
                loadAuditRows(true);
                break;
            case 1:
                auditPosting();
                break;
        }
    }

    @Override
    public void onDataLoaded(com.as.common.Message msg) {
        // Messages other than WarehouseRequest are ignored, and auditHeader and the rows stay as
        // they were.
        if (msg instanceof WarehouseRequest) {
            WarehouseRequest request = (WarehouseRequest) msg;
            auditHeader = request;
            // From here detailRows is the request's own vector, and the scanned quantities below
            // are written into its detail objects in place.
            detailRows = auditHeader.getDetails();
            if (unmatchedRows == null) {
                unmatchedRows = new Vector();
            }
            // Clearing on every load stops leftovers from an earlier load from being added again.
            unmatchedRows.clear();
            // Maps a group code to the Vector of BarcodeItems collected for it.
            Hashtable matchRows = new Hashtable(3);
            BarcodeItem barcodeItem;
            // Each entry is a barcode string looked up in BarcodeStore. The vector is read without
            // a null check.
            Vector barCodes = SessionStore.getInstance().get("LocalBarcodeData");
            for (int i = 0; i < barCodes.size(); i++) {
                barcodeItem = com.as.client.asui.common.BarcodeStore.getInstance().findItem((String) barCodes.elementAt(i), true);
                // A barcode that BarcodeStore cannot find is skipped silently.
                if (barcodeItem != null) {
                    if (barcodeItem.getComponentInfo() == null) {
                        // Plain barcodes are grouped by their group code. Values other than 2, 4 and 5 are
                        // dropped without being counted.
                        if (barcodeItem.getTypeInfo().getCode() == 2 || barcodeItem.getTypeInfo().getCode() == 4 || barcodeItem.getTypeInfo().getCode() == 5) {
                            Vector items = (Vector) matchRows.get(barcodeItem.getTypeInfo().getCode());
                            if (items == null) {
                                items = new Vector();
                            }
                            items.add(barcodeItem);
                            matchRows.put(barcodeItem.getTypeInfo().getCode(), items);
                        }
                    } else {
                        // Items that carry components are expanded into one BarcodeItem per component.
                        // Every component goes into group 4, whatever its own type.
                        Vector components = barcodeItem.getComponentInfo().getComponents();
                        for (com.as.common.messages.BarcodeComponent component : (Vector<com.as.common.messages.BarcodeComponent>) components) {
                            BarcodeItem componentItem = new BarcodeItem();
                            componentItem.setItemId(component.getItemId());
                            componentItem.setTypeId(component.getTypeId());
                            componentItem.setStyleId(component.getStyleId());
                            componentItem.setQuantity(component.getQuantity());
                            Vector compRow = (Vector) (matchRows.get(4));
                            if (compRow == null) {
                                compRow = new Vector();
                            }
                            compRow.add(componentItem);
                            matchRows.put(4, compRow);
                        }
                    }
                }
            }
            // Hashtable gives no fixed order, so groups 2, 4 and 5 may update audit quantities in
            // any order. Groups 4 and 5 compute shortfall from the audit qty already counted, so
            // the order can change how much each row takes.
            for (Map.Entry<Integer, Vector> entry : (Set<Map.Entry>) matchRows.entrySet()) {
                // Group 2 matches on track id against transaction id and adds the whole scanned
                // quantity to the first matching row, with no limit at the book qty.
                if (entry.getKey().intValue() == 2) {
                    Vector items = entry.getValue();
                    for (int i = 0; i < items.size(); i++) {
                        barcodeItem = (BarcodeItem) items.elementAt(i);
                        boolean isMatched = false;
                        for (int j = 0; j < detailRows.size(); j++) {
                            StockAuditDetail detail = (StockAuditDetail) detailRows.elementAt(j);
                            if (detail.getTrackId() == barcodeItem.getTransactionId()) {
                                detail.setActualQty(AdcNumberFormatter.getDefault().setAmount(detail.getActualQty()).add(AdcNumberFormatter.getDefault().setAmount(barcodeItem.getQuantity())));
                                isMatched = true;
                                break;
                            }
                        }
                        // Group 2 items with no row of the same track id are listed as unmatched
                        // with their full quantity.
                        if (!isMatched) {
                            unmatchedRows.add(barcodeItem);
                        }
                    }

                } else if (entry.getKey().intValue() == 4) {
                    Vector items = entry.getValue();
                    items = Util.mergeSameItems(items);
                    for (int i = 0; i < items.size(); i++) {
                        BarcodeItem bItem = (BarcodeItem) items.elementAt(i);
                        boolean isMatched = false;
                        // The quantity still to place, with null read as zero, reduced as matching
                        // rows absorb it.
                        BigDecimal totalQty = DateFormatter.nullToZero(bItem.getQuantity());
                        for (int j = 0; j < detailRows.size(); j++) {
                            StockAuditDetail detail = (StockAuditDetail) detailRows.elementAt(j);
                            // Only rows with the same item, type and style count, and they are
                            // visited in detailRows order, so earlier rows are filled first.
                            if (detail.getItemId() == bItem.getItemId() && detail.getTypeId() == bItem.getTypeId() && detail.getStyleId() == bItem.getStyleId()) {
                                // The shortfall is the book qty getQty() minus the audit qty getActualQty()
                                // already counted, and none for a row already counted above its book.
                                BigDecimal short_Qty = (DateFormatter.nullToZero(detail.getQty()).subtract(DateFormatter.nullToZero(detail.getActualQty()))).max(BigDecimal.ZERO);
                                // For example, if 10 are scanned against matching rows short by 4
                                // and 3, those rows are filled to their book qty and 3 are left
                                // over. The leftover is written back to the item with setQuantity(), and the
                                // item is listed as unmatched.
                                if (short_Qty.compareTo(totalQty) >= 0) {
                                    detail.setActualQty(DateFormatter.nullToZero(detail.getActualQty()).add(totalQty));
                                    totalQty = BigDecimal.ZERO;
                                    isMatched = true;
                                    break;
                                } else {
                                    detail.setActualQty(DateFormatter.nullToZero(detail.getActualQty()).add(short_Qty));
                                    totalQty = (totalQty.subtract(short_Qty));
                                    isMatched = false;
                                    bItem.setQuantity(totalQty);
                                }

                            }
                        }
                        // An item with no matching row at all, or whose matching rows were already
                        // at book qty, stays unmatched with whatever is left.
                        if (!isMatched) {
                            unmatchedRows.add(bItem);
                        }
                    }
                } else if (entry.getKey().intValue() == 5) {
                    Vector items = entry.getValue();
                    for (int i = 0; i < items.size(); i++) {
                        BarcodeItem bItem = (BarcodeItem) items.elementAt(i);
                        BigDecimal totalQty = bItem.getQuantity();
                        totalQty = AdcNumberFormatter.getDefault().setAmount(totalQty);
                        boolean isMatched = false;
                        for (int j = 0; j < detailRows.size(); j++) {
                            StockAuditDetail detail = (StockAuditDetail) detailRows.elementAt(j);
                            if (bItem.getItemId() == detail.getItemId()) {
                                BigDecimal short_Qty = DateFormatter.nullToZero(detail.getQty()).subtract(DateFormatter.nullToZero(detail.getActualQty())).max(BigDecimal.ZERO);
                                if (short_Qty.compareTo(totalQty) >= 0) {
                                    detail.setActualQty(DateFormatter.nullToZero(detail.getActualQty()).add(totalQty));
                                    totalQty = BigDecimal.ZERO;
                                    isMatched = true;
                                    break;
                                } else {
                                    detail.setActualQty(DateFormatter.nullToZero(detail.getActualQty()).add(short_Qty));
                                    totalQty = (totalQty.subtract(short_Qty));
                                    isMatched = false;
                                    bItem.setQuantity(totalQty);
                                }

                            }
                        }
                        if (!isMatched) {
                            unmatchedRows.add(bItem);
                        }
                    }
                }
            }
            // Runs once, after all groups are placed, so unmatchedRows holds every leftover.
            rebuildRowsAndTitle();
        }
    }

    /**
     * Adds an "Un-Audited Qty" row for the scanned barcode quantities that
     * matched no audit row, then refreshes the table and its title.
     */
    private void rebuildRowsAndTitle() {
        // Keys are "item;type;style", so leftovers for the same combination add up into one row.
        // For example, leftovers 3 and 2 for item 7, type 0, style 0 give key "7;0;0" with 5.
        Hashtable batchQty = new Hashtable();
        for (int i = 0; i < unmatchedRows.size(); i++) {
            BarcodeItem barcodeItem = (BarcodeItem) unmatchedRows.elementAt(i);
            String keyVal = barcodeItem.getItemId() + ";" + barcodeItem.getTypeId() + ";" + barcodeItem.getStyleId();
            // The first get for a key returns null, and DateFormatter.nullToZero is relied on to turn that
            // into a starting amount.
            batchQty.put(keyVal, DateFormatter.nullToZero((BigDecimal) batchQty.get(keyVal)).add(DateFormatter.nullToZero(barcodeItem.getQuantity())));
        }
        // Each key becomes a new row appended to the loaded detailRows, carrying only ids, the
        // header's shelf and the summed audit qty.
        for (Map.Entry<String, BigDecimal> entry : (Set<Map.Entry>) batchQty.entrySet()) {
            String key = entry.getKey();
            // The ids are numeric, so the split gives three parts, which are parsed back to longs.
            String[] values = key.split(";");
            BigDecimal qty = entry.getValue();
            StockAuditDetail detail = new StockAuditDetail();
            detail.setInvoiceNo("Un-Audited Qty");
            detail.setItemId(DateFormatter.toBigDecimal(values[0]).longValue());
            detail.setTypeId(DateFormatter.toBigDecimal(values[1]).longValue());
            detail.setStyleId(DateFormatter.toBigDecimal(values[2]).longValue());
            detail.setShelfId(auditHeader.getShelfId());
            detail.setActualQty(qty);
            detailRows.add(detail);
        }
        // Set after appending, so the table shows the audit rows followed by the un-audited ones.
        tablePanel.getTable().setData(detailRows);
        // A shelf id of 0 or less is reported as "Store".
        String shelfName = auditHeader.getShelfId() > 0 ? WarehouseMessageHandler.getShelfById(auditHeader.getShelfId()).getName() : "Store";
        // The title uses today's date, not the audit date. Printing reuses the title, and the
        // border shows it.
        reportTitle = "Stock Audit Report for " + shelfName + " As on " + this.numberHelper.formatDate(new java.util.Date());
        tablePanel.setBorder(WarehouseMessageHandler.createHeaderBorder(reportTitle));

    }

    @Override
    public void onRefreshFlag(Boolean flag) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public boolean showTotalForColumn(int column) {
        // now finally to show total for these columns...
        return ((column == 0)
                || (column == 8) || (column == 10));
    }

    @Override
    public String[] getColumnNames() {
        // Thirteen names, matching getVisibleColumnCount and the thirteen classes in
        // getcolumnClass.
        return new String[]{"S.No",
                    "Inv Date",
                    "Inv No.",
                    "Book",
                    "Supplier",
                    "Item",
                    "Type",
                    "Style",
                    "Qty",
                    "Shelf",
                    "Audit Qty",
                    "Difference",
                    "TrackId"
                };
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return 13;
    }

    @Override
    public Class getcolumnClass(int columnIndex) {
        return new Class[]{AmountRenderer.class,
                    java.util.Date.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    java.math.BigDecimal.class,
                    String.class,
                    java.math.BigDecimal.class,
                    java.math.BigDecimal.class,
                    Long.class
                }[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row outside detailRows falls through to an empty string.
        if (rowIndex >= 0 && rowIndex < detailRows.size()) {
            StockAuditDetail detail = ((StockAuditDetail) detailRows.elementAt(rowIndex));
            switch (columnIndex) {
                case 0:
                    // The serial number is the 1-based row position.
                    return rowIndex + 1;
                case 1:
                    return detail.getInvoiceDate();
                case 2:
                    return detail.getInvoiceNo();
                case 3:
                    // Book and supplier names come from the ledger account map, and an id of 0 or
                    // less shows blank.
                    return detail.getBookId() > 0 ? ((LedgerAccount) AppContext.getInstance().getLedgerAccounts().get(detail.getBookId())).getName() : "";
                case 4:
                    return detail.getSupplierId() > 0 ? ((LedgerAccount) AppContext.getInstance().getLedgerAccounts().get(detail.getSupplierId())).getName() : "";
                case 5:
                    return detail.getItemId() > 0 ? ((ItemMaster) AppContext.getInstance().getItemsById().get(detail.getItemId())).getName() : "";
                case 6:
                    // A type or style id of 0 or less shows "General".
                    return detail.getTypeId() > 0 ? context.getReferenceById(detail.getTypeId()).getName() : "General";
                case 7:
                    return detail.getStyleId() > 0 ? context.getEntryById(detail.getStyleId()).getName() : "General";
                case 8:
                    return AdcNumberFormatter.getDefault().setAmount(detail.getQty());
                case 9:
                    // Uses the same rule as the title: a shelf id of 0 or less is shown as
                    // "Store".
                    return detail.getShelfId() > 0 ? WarehouseMessageHandler.getShelfById(detail.getShelfId()).getName() : "Store";
                case 10:
                    return AdcNumberFormatter.getDefault().setAmount(detail.getActualQty());
                case 11:
                    // Book minus audit, so a positive value means short and a negative one means
                    // excess. For example, book 10 with audit 7 gives 3.
                    return AdcNumberFormatter.getDefault().setAmount(detail.getQty()).subtract(AdcNumberFormatter.getDefault().setAmount(detail.getActualQty()));
                case 12:
                    return detail.getTrackId();
            }
        }
        return "";
    }

    @Override
    public void tableMouseClickedAction(MouseEvent e) {
    }

    @Override
    public void setTableAttributes() {
        // These renderers ask getCellColor for the background of the Qty and Audit Qty columns.
        tablePanel.getTable().setColumnRenderer(8, new com.as.interfaces.cellRenderer.RowColorRenderer(this));
        tablePanel.getTable().setColumnRenderer(10, new com.as.interfaces.cellRenderer.RowColorRenderer(this));
    }

    @Override
    public void refreshTable() {
        // Asks again for the same shelf, audit id and audit date taken from the last loaded
        // header.
        WarehouseRequest request = new WarehouseRequest();
        request.setShelfId(auditHeader.getShelfId());
        request.setAuditId(auditHeader.getAuditId());
        request.setAuditDate(auditHeader.getAuditDate());
        request.setRequestType("GET_BARCODE_STOCK_AUDIT");
        request.setModuleName("WH");
        AppContext.getInstance().send(request);
    }

    @Override
    public String getReportTitle() {
        return "";
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
    }

    @Override
    public String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
    }

    @Override
    public Color getCellColor(int rowIndex, int columnIndex) {
        // Rows are read from getRows(), like buildConversionRows and printing.
        StockAuditDetail detail = (StockAuditDetail) tablePanel.getTable().getRows().elementAt(rowIndex);
        // Rows are looked up by the given index, but the column is converted from view to model,
        // so moved columns still get the right colour.
        columnIndex = tablePanel.getTable().getTable().convertColumnIndexToModel(columnIndex);
        if (columnIndex == 8 && (detail.getQty() != null)) {
            // For example, book 10 with audit 12 gives -1 and yellow, an equal audit gives the OK
            // colour, and audit 8 gives the missing colour. A null book qty leaves column 8 white.
            if (detail.getQty().compareTo(AdcNumberFormatter.getDefault().setAmount(detail.getActualQty())) == -1) {
                return Color.YELLOW;
            } else if (detail.getQty().compareTo(AdcNumberFormatter.getDefault().setAmount(detail.getActualQty())) == 0) {
                return ColorPalette.getInstance().getOkColor();
            } else if (detail.getQty().compareTo(AdcNumberFormatter.getDefault().setAmount(detail.getActualQty())) == 1) {
                return ColorPalette.getInstance().getMissingColor();
            }
        } else if (columnIndex == 10 && (DateFormatter.compare(detail.getActualQty(), null) == 0)) {
            return ColorPalette.getInstance().getMissingColor();

        }

        return Color.WHITE;
    }

    @Override
    public Vector getToolTipForColor() {
        // These entries list the same colours getCellColor uses, with a label for each, for
        // columns 8 and 10.
        Vector list = new Vector();
        list.add(new ToolTipEntry(8, ScreenUtil.toColorCode(ColorPalette.getInstance().getMissingColor()), "Short Stock"));
        list.add(new ToolTipEntry(8, ScreenUtil.toColorCode(ColorPalette.getInstance().getOkColor()), "Stock Verified"));
        list.add(new ToolTipEntry(8, ScreenUtil.toColorCode(Color.YELLOW), "Excess Stock"));
        list.add(new ToolTipEntry(10, ScreenUtil.toColorCode(ColorPalette.getInstance().getMissingColor()), "Stock Not Found"));
        return list;
    }

    /**
     * Asks for the audit's counted against book quantities; the reply opens the Stock Audit Detail
     * Report.
     */
    public void showDetail() {
        WarehouseRequest request = new WarehouseRequest();
        // The audit id travels as the transaction id.
        request.setTransactionId(auditHeader.getAuditId());
        request.setRequestType("GET_STOCK_AUDIT_DETAIL");
        request.setModuleName("WH");
        AppContext.getInstance().sendRequest(request);
    }

    /**
     * Sends the rows whose difference quantity is above zero for conversion
     * into an issue.
     */
    public void issueConversion() {
        // A selection is required, but every row from getRows() is converted, not just the selected
        // ones.
        if (tablePanel.getTable().getSelectedRow() < 0) {
            DialogUtil.showWarning(AppContext.getInstance().getMainFrame(),
                    "Please select at least One row");
            return;
        }
        Vector confirmRows = new Vector();
        // Only rows where getQuantity() minus getUnit() is above zero are sent for an issue.
        Vector rows = buildConversionRows(true);
        for (int i = 0; i < rows.size(); i++) {
            ConversionRow row = (ConversionRow) rows.elementAt(i);
            // For example, book 5 gives 5 minus 1 = 4 and is sent, while book 1 gives 0 and is
            // not.
            BigDecimal amount = AdcNumberFormatter.getDefault().setAmount(row.getQuantity());
            amount = amount.subtract(AdcNumberFormatter.getDefault().setAmount(row.getUnit()));
            if (amount.compareTo(BigDecimal.ZERO) == 1) {
                confirmRows.add(row);
            }
        }
        if (confirmRows.size() > 0) {
            // The kept rows go to the FIN module as an issue conversion request.
            ReportRequest reportRequest = new ReportRequest();
            reportRequest.setRows(confirmRows);
            reportRequest.setRequestType("Stock_Audit_Convert_Issue");
            reportRequest.setModuleName("FIN");
            AppContext.getInstance().sendMessage(reportRequest);
        } else {
            DialogUtil.showWarning(AppContext.getInstance().getMainFrame(),
                    "There is no data to process");
        }
    }

    /**
     * This method is used to build Rows based on Stock Audit Report Rows and
     * Also will called in Issue and Receipt.
     *
     * @param isIssue whether the rows are built for an issue
     * @return Vector
     */
    private Vector buildConversionRows(boolean isIssue) {
        // Every row's item must be found in getItemsById() and its group in getItemGroups(). A missing entry stops the
        // build with an exception.
        Vector rows = new Vector();
        // Reads the table's rows, including any "Un-Audited Qty" rows added by
        // rebuildRowsAndTitle.
        Vector stockAuditReportRows = tablePanel.getTable().getRows();
        if (stockAuditReportRows != null && stockAuditReportRows.size() > 0) {
            StockAuditDetail detail;
            int len = stockAuditReportRows.size();
            for (int i = 0; i < len; i++) {
                detail = (StockAuditDetail) stockAuditReportRows.elementAt(i);
                DateFormatter helper = AppContext.getInstance().getDateFormatter();
                AppContext context = AppContext.getInstance();
                ConversionRow newRow = new ConversionRow();
                // The item's product group supplies the scale used to round the book qty.
                ProductGroup group = (ProductGroup) context.getItemGroups().get(((ItemMaster) context.getItemsById().get(detail.getItemId())).getGroupId());
                newRow.setItemId(detail.getItemId());
                newRow.setItemName(((ItemMaster) context.getItemsById().get(detail.getItemId())).getName());
                newRow.setTypeId(detail.getTypeId());
                newRow.setStyleId(detail.getStyleId());
                newRow.setQuantity(helper.round(group.getScale(), detail.getQty()));
                newRow.setTrackId(detail.getTrackId());
                newRow.setShelfId(detail.getShelfId());
                // The audit qty is copied as is, without rounding.
                newRow.setAuditQty(detail.getActualQty());
                // The unit is always 1 on these rows, and the issue and receipt filters subtract it.
                newRow.setUnit(1L);
                // Only issue rows carry the ledger and account ids from the audit row.
                if (isIssue) {
                    newRow.setLedgerId(detail.getLedgerId());
                    newRow.setAccountId(detail.getAccountId());
                }
                rows.add(newRow);
            }
        }
        return rows;
    }

    /**
     * Sends the rows whose difference quantity is below zero for conversion
     * into a receipt.
     */
    public void receiptConversion() {
        // Mirrors issueConversion but keeps rows whose getQuantity() minus getUnit() is below zero.
        if (tablePanel.getTable().getSelectedRow() < 0) {
            DialogUtil.showWarning(AppContext.getInstance().getMainFrame(),
                    "Please select at least One row");
            return;
        }
        Vector confirmRows = new Vector();
        // Issue and receipt build the same rows, but only issue rows carry ledger and account ids.
        Vector rows = buildConversionRows(false);
        for (int i = 0; i < rows.size(); i++) {
            ConversionRow row = (ConversionRow) rows.elementAt(i);
            BigDecimal amount = AdcNumberFormatter.getDefault().setAmount(row.getQuantity());
            amount = amount.subtract(AdcNumberFormatter.getDefault().setAmount(row.getUnit()));
            // For example, book 0 gives -1 and is sent, while a row with book exactly 1 gives 0
            // and goes into neither the issue nor the receipt.
            if (amount.compareTo(BigDecimal.ZERO) == -1) {
                confirmRows.add(row);
            }
        }
        if (confirmRows.size() > 0) {
            ReportRequest reportRequest = new ReportRequest();
            reportRequest.setRows(confirmRows);
            reportRequest.setRequestType("Stock_Audit_Convert_Receipt");
            reportRequest.setModuleName("FIN");
            AppContext.getInstance().sendMessage(reportRequest);
        } else {
            DialogUtil.showWarning(AppContext.getInstance().getMainFrame(),
                    "There is no data to process");
        }
    }

    private void loadAuditRows(boolean isPrint) {
        // All three results are rebuilt on each call, so every print or post starts from the
        // current table rows.
        stockRows = new Vector();
        pendingTotal = new BigDecimal("0.00");
        trackIds = new Hashtable();
        StockAuditDetail detail;
        Hashtable dataTable = new Hashtable();
        Vector rows;
        // Printing and posting both read the getRows() rows.
        if (isPrint) {
            rows = tablePanel.getTable().getRows();
        } else {
            rows = tablePanel.getTable().getRows();
        }
        Iterator it = rows.iterator();
        while (it.hasNext()) {
            detail = (StockAuditDetail) it.next();
            ItemMaster itemMaster = (ItemMaster) AppContext.getInstance().getItemsById().get(detail.getItemId());
            // Rows with no invoice number and un-audited rows are not grouped and only add book
            // minus audit to pendingTotal. For example, with no book qty, an audit qty of 5 adds
            // -5.
            if (detail.getInvoiceNo() == null || detail.getInvoiceNo().equals("Un-Audited Qty")) {
                pendingTotal = pendingTotal.add(AdcNumberFormatter.getDefault().setAmount(DateFormatter.nullToZero(detail.getQty()).subtract(AdcNumberFormatter.getDefault().setAmount(detail.getActualQty()))));
            } else {
                // Rows are grouped by the item master's id, type and style.
                String keyVal = itemMaster.getId() + ";" + detail.getTypeId() + ";" + detail.getStyleId() + ";";
                StockAuditDetail tempDetail = (StockAuditDetail) dataTable.get(keyVal);
                if (tempDetail != null) {
                    // The running difference written with setQty() is read back through getQty(). For
                    // example, book 5 with audit 3, plus book 2 with audit 4, merges to 0 with audit 7.
                    BigDecimal qty = DateFormatter.nullToZero(tempDetail.getQty());
                    qty = qty.add(DateFormatter.nullToZero(AdcNumberFormatter.getDefault().setAmount(detail.getQty()).subtract(AdcNumberFormatter.getDefault().setAmount(detail.getActualQty()))));
                    // After the first row, a grouped row's qty holds the running difference, not a
                    // book qty.
                    tempDetail.setQty(qty);
                    tempDetail.setActualQty(DateFormatter.nullToZero(tempDetail.getActualQty()).add(DateFormatter.nullToZero(detail.getActualQty())));
                    ((Vector) trackIds.get(tempDetail)).add(detail.getTrackId());
                } else {
                    tempDetail = new StockAuditDetail();
                    tempDetail.setItemId(detail.getItemId());
                    tempDetail.setTypeId(detail.getTypeId());
                    tempDetail.setStyleId(detail.getStyleId());
                    tempDetail.setShelfId(detail.getShelfId());
                    // The first row for a key supplies the shelf and track id. Later rows add
                    // their audit qty, difference and track id.
                    tempDetail.setActualQty(DateFormatter.nullToZero(detail.getActualQty()));
                    tempDetail.setTrackId(detail.getTrackId());
                    // Maps each grouped row object to the track ids merged into it, and
                    // auditPosting looks these up with the same objects taken from stockRows.
                    trackIds.put(tempDetail, new Vector(Collections.singletonList(detail.getTrackId())));
                    // The first row also stores book minus audit, so a grouped qty always means a
                    // difference.
                    BigDecimal qty = DateFormatter.nullToZero(detail.getQty());
                    qty = qty.subtract(AdcNumberFormatter.getDefault().setAmount(detail.getActualQty()));
                    tempDetail.setQty(AdcNumberFormatter.getDefault().setAmount(qty));
                    dataTable.put(keyVal, tempDetail);
                }
            }
        }
        // The empty-bodied loop copies every grouped row into stockRows in Hashtable order, which
        // is not fixed, so the sort below sets the final order.
        for (Enumeration elements = dataTable.elements(); elements.hasMoreElements(); stockRows.add(elements.nextElement())) {
        }
        Collections.sort(stockRows, new DatedMessageComparator(this));
        if (isPrint) {
            (new StockAuditPrinter()).print(stockRows, reportTitle);
        }
    }

    /**
     * Options offered in the print combo box.
     *
     * @return ComboBoxModel
     */
    @Override
    public ComboBoxModel getComboModel() {
        // Two choices, "Print" and "Save Report".
        return new DefaultComboBoxModel(new String[]{"Print", "Save Report"});
    }

    /**
     * Posts the stock audit summary together with the scanned barcodes held in
     * the SessionStore.
     */
    private void auditPosting() {
        // batchShort and batchRel collect track ids, split by the sign of each grouped difference.
        Vector batchRel = new Vector();
        Vector batchShort = new Vector();
        BigDecimal qtyOverAll = new BigDecimal("0.00");
        BigDecimal batchOverqty = new BigDecimal("0.00");
        BigDecimal batchShortqty = new BigDecimal("0.00");
        // Regroups the current table rows without printing.
        loadAuditRows(false);
        // Read without a null check and sent as the barcodes text.
        Vector barcodeDetails = SessionStore.getInstance().get("LocalBarcodeData");
        if (stockRows != null) {
            for (int i = 0; i < stockRows.size(); i++) {
                StockAuditDetail detail = (StockAuditDetail) stockRows.elementAt(i);
                // Grouped audit quantities are never null, because grouping turns null into zero.
                // Un-audited rows are left out, since they went to pendingTotal.
                qtyOverAll = qtyOverAll.add(detail.getActualQty());
                // A negative difference goes to the short side and zero or positive to the other.
                // For example, -2 adds -2 to batchShortqty and its ids to shortIds, while 3 adds 3
                // to batchOverqty and its ids to relIds.
                if (DateFormatter.compare(DateFormatter.nullToZero(detail.getQty()), BigDecimal.ZERO) == -1) {
                    batchShortqty = batchShortqty.add(detail.getQty());
                    batchShort.addAll((Vector) trackIds.get(detail));
                } else {
                    batchRel.addAll((Vector) trackIds.get(detail));
                    batchOverqty = batchOverqty.add(detail.getQty());
                }
            }
        }
        StockAuditDetail detail = new StockAuditDetail();
        // The audit id is carried in the item id field, and the audit date in auditRef.
        detail.setItemId(auditHeader.getAuditId());
        detail.setAuditRef(auditHeader.getAuditDate());
        detail.setShelfId(auditHeader.getShelfId());
        detail.setShortQty(batchShortqty);
        detail.setOverQty(batchOverqty);
        detail.setTotalQty(qtyOverAll);
        detail.setPendingQty(DateFormatter.nullToZero(pendingTotal));
        // Vector.toString gives "[4, 9]", and stripping the brackets leaves "4, 9". An empty
        // vector gives an empty string.
        detail.setShortIds(batchShort.toString().replace("[", "").replace("]", "").trim());
        detail.setRelIds(batchRel.toString().replace("[", "").replace("]", "").trim());
        detail.setBarcodes(barcodeDetails.toString().replace("[", "").replace("]", "").trim());
        // The posting is stamped with the start of the current day.
        detail.setAuditDate(DateFormatter.startOfDay(new java.util.Date()));
        detail.setMsg_key("SET_STOCK_AUDIT_DETAIL");
        AppContext.getInstance().send(detail);
    }
}
