/*
 * Shows the ShelfStock rows of a loaded shelf or branch stock-on-date WarehouseRequest in twelve
 * columns. When the filter box is ticked, rows with zero quantity are left out. The request is
 * kept so that rows can be rebuilt when the refresh flag fires and the request can be resent by
 * refreshTable. Action 0, the popup's "Show Detail" and a double click send attribute-detail
 * requests to FIN for selected items that have attributes; a double click on an item without
 * attributes opens ITEM_TRACK_SHELF instead. Action 1 sends a LAST_RATE_VALUE batch of variant ids
 * and stores the matched rows under "ShelfStockOnDate". Most of these paths read the request's
 * date, so a load must come first.
 */
package com.garlebex.warehouse;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.DialogUtil;
import com.as.client.asui.common.ItemCatalog;
import com.as.client.asui.common.LabelResolver;
import com.as.client.asui.common.MasterLookup;
import com.as.client.asui.common.MenuManager;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.TablePanel;
import com.as.common.Message;
import com.as.common.ItemVariant;
import com.as.common.ShelfStock;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.MessageBatch;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.WarehouseRequest;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.AmountRenderer;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Shelf or branch stock on date report; the two differ only in the title and the refresh request type.
 * Also offers the "LBH Detail" and "Last Rate Value" actions.
 */
public final class ShelfStockOnDateReport implements ReportTableModel {

    private final WarehouseMessageHandler dataService;
    private final TablePanel reportView;
    private final DateFormatter labelFormatter;
    private final ActionListener detailListener;
    private String title;
    private Vector rows;
    /**
     * Last loaded request; its data is the source for applyZeroFilter and its date feeds the
     * detail and last-rate requests.
     */
    private WarehouseRequest request;

    public ShelfStockOnDateReport(WarehouseMessageHandler warehouseDataService, TablePanel reportView) {
        this.dataService = warehouseDataService;
        this.reportView = reportView;
        // Popup handler that matches "Show Detail" in any letter case and needs a selected row
        // before it calls openAttributeDetails.
        this.detailListener = event -> {
            if ((event.getActionCommand() != null) && (event.getActionCommand()
                    .equalsIgnoreCase("Show Detail")) ) {

                if (this.reportView.getTable()
                        .getSelectedRow() < 0) {
                    DialogUtil.showWarning(this.reportView, "Please select a row first" );

                    return;
                }

                openAttributeDetails();
            }
        };

        this.labelFormatter = AppContext.getInstance().getDateFormatter();
        this.reportView.getTable().setReportModel(this);
        // Shows the filter checkbox and labels it; applyZeroFilter reads its state on every
        // rebuild.
        this.reportView.getFilterCheckBox().setVisible(true);
        this.reportView.getFilterCheckBox().setText("Remove Zero Quantities");

        // Attaches popup menu 509 to the table, wired to the detail listener.
        MenuManager.getInstance().addPopupListener(509, this.reportView.getTable().getTableComponent(), this.detailListener);
    }

    @Override
    public final void onActionChanged(int action) {
        // Action indexes follow getComboModel: 0 is "LBH Detail" and 1 is "Last Rate Value".
        switch (action) {
            case 0:
                openAttributeDetails();
                break;
            case 1: {
                MessageBatch message ;
                (message = new MessageBatch()).setRequestType("LAST_RATE_VALUE" );

                // The report date is sent as the FY-from date of the rate query.
                message.setFy_from_date(request.getDate());

                Vector variantIds = new Vector();
                Vector storedRows = new Vector();
                Vector selected = this.reportView.getTable()
                        .getSelectedRows();
                Iterator iterator = selected.iterator();

                while (iterator.hasNext()) {
                    ShelfStock stock = ( ShelfStock ) iterator.next();

                    // Finds the variant that matches the row's item, type and style; a row with no
                    // match is skipped.
                    ItemVariant variant
                            = ItemCatalog.getInstance()
                            .findVariant(stock.getItemId(),
                                    stock.getTypeId(),
                                    stock.getStyleId());

                    if (null == variant) {
                        System.out.println("Not Found");
                        continue;
                    }

                    // Writes the variant id back onto the row object, so the stored rows carry it.
                    stock.setVariantId(variant.getId());
                    variantIds.add(Long.valueOf(variant.getId()));
                    storedRows.add(stock);
                }

                // The batch is sent only when at least one variant was found.
                if (variantIds.size() > 0) {
                    message.setMessages(variantIds);
                    message.setModuleName("FIN" );
                    AppContext.getInstance().send(message);
                }

                // Stored even when empty, replacing any earlier list under this key.
                SessionStore.getInstance().put("ShelfStockOnDate", storedRows);
                break;
            }
        }
    }

    @Override
    public final void onRefreshFlag(Boolean isRefreshed) {
        // Rebuilds the rows from the kept request, so ticking or clearing the checkbox takes
        // effect; the flag value itself is not used.
        applyZeroFilter();
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final ComboBoxModel getComboModel() {
        return new DefaultComboBoxModel(new String[]{"LBH Detail",
                "Last Rate Value"});
    }

    @Override
    public final void onDataLoaded( Message message) {
        if (message instanceof WarehouseRequest) {

            this.request = (WarehouseRequest) message;

            // A BRANCH_STOCK_ON_DATE request gives the branch titles; any other type, including
            // null, gives the shelf titles.
            if ((this.request.getRequestType() != null) && (this.request.getRequestType()
                    .equals("BRANCH_STOCK_ON_DATE" ))) {
                this.reportView.setTitle("Branch Stock On Date Report as on: "      + this.labelFormatter.formatDate(this.request.getDate()));
                this.title = ("Branch Stock On Date Report as on: "          + this.labelFormatter.formatDate(this.request.getDate()));
                this.reportView.getContentPanel()
                        .setName("Branch Stock On Date Report");
            } else {
                this.reportView.setTitle("Shelf Stock On Date Report as on: " + this.labelFormatter.formatDate(this.request.getDate()));
                this.title = ("Shelf Stock On Date Report as on: "     + this.labelFormatter.formatDate(this.request.getDate()));
                this.reportView.getContentPanel()
                        .setName("Shelf Stock On Date Report");
            }

            // Builds the visible rows from the new request with the current filter state.
            applyZeroFilter();
        }
    }

    /**
     * Refills the one rows vector in place from the request data. With quantities 5, 0 and 2 and
     * the box ticked, 2 rows show; unticked, all 3 show. When the data is null, rows are cleared
     * but the table is not given them.
     */
    private void applyZeroFilter() {
        if (this.rows == null) {
            this.rows = new Vector();
        }

        this.rows.clear();
        if (this.request.getData() != null) {
            for (Iterator iterator = ((Vector) this.request.getData())
                    .iterator(); iterator.hasNext(); ) {
                ShelfStock stock = (ShelfStock) iterator.next();

                // "Remove Zero Quantities" hides rows without stock
                if ((this.reportView.getFilterCheckBox()
                                .isSelected()) && (stock.getQuantity() == 0.0D)) {
                    continue;
                }

                this.rows.add(stock);
            }

            this.reportView.getTable().setRows(this.rows);
        }
    }

    @Override
    public final boolean showTotalForColumn(int col) {
        // Totals are shown only for the serial number and quantity columns.
        return (col == 0) || (col == 6);
    }

    @Override
    public final String[] getColumnNames() {
        String[] columnNames;
        (columnNames = new String[12])[0] =  "S.No";
        columnNames[1] =  "Group";
        columnNames[2] =  "Item";
        columnNames[3] =  "Type";
        columnNames[4] =  "Style";
        columnNames[5] =  "Input Type";
        columnNames[6] =  "Qty";
        // The shelf column header comes from LabelResolver instead of a fixed string.
        columnNames[7] =  LabelResolver.getInstance().getLabel("Shelf");
        columnNames[8] =  "Desc";
        columnNames[9] =  "HSN Code";
        columnNames[10] = "MRP";
        columnNames[11] = "Item Comment";

        return columnNames;
    }

    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public final int getVisibleColumnCount() {
        return 12;
    }

    @Override
    public final Class getcolumnClass(int column) {
        // Each entry matches the column of the same index in getColumnNames.
        return (new Class[]{AmountRenderer.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                BigDecimal.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class})[column];
    }

    @Override
    public final Object getValueAt(int rowIndex, int colIndex) {

        ShelfStock shelfStock =  (ShelfStock) rows.elementAt(rowIndex);

        switch (colIndex) {
            case 0: {
                return (rowIndex + 1);
            }

            // The group cell is empty when the item id or the item's group id is 0 or less.
            case 1: { if ((shelfStock.getItemId() > 0L)) {
                    if ((this.dataService.getItemById(shelfStock.getItemId())
                            .getGroupId() <= 0L)) {
                        return "";
                    }

                    return ((com.as.common.ItemGroup) AppContext.getInstance().getItemGroups().get(this.dataService.getItemById(shelfStock.getItemId())
                            .getGroupId())).getName();
                }

                return "";
            }

            case 2: {
                return this.labelFormatter.getItemName(shelfStock.getItemId(), 0L, 0L);
            }

            case 3: {
                return this.labelFormatter.getTypeName(shelfStock.getTypeId(),     true);
            }

            case 4: {
                return this.labelFormatter.getStyleName(shelfStock.getStyleId(),     true);
            }

            case 5: {
                // Reads the input type from the item master map for positive item ids only.
                return (shelfStock.getItemId() > 0L) ? (((ItemMaster) AppContext.getInstance()
                        .getItemMasters()
                        .get(shelfStock.getItemId()))
                        .getInputType()) : "";
            }

            case 6: {
                // The quantity is boxed as a Double before it is formatted.
                return this.labelFormatter.formatQuantity(Double.valueOf(shelfStock.getQuantity()));
            }

            case 7: {
                return MasterLookup.getInstance()
                        .getShelfName(shelfStock.getShelfId(),     null);
            }

            case 8: {
                return (shelfStock.getItemId() > 0L) ? (this.dataService.getItemById(shelfStock.getItemId()).getDescription()) : "";
            }

            case 9: {
                // Rows without an item show a single space here, where the other columns show an
                // empty string.
                return (shelfStock.getItemId() > 0L) ? (MasterLookup.getInstance()
                        .getHsnCode(shelfStock.getItemId(),     null)) : " ";
            }

            case 10: {
                BigDecimal mrp ;
                // The MRP lookup runs for every row, including rows whose item id is not positive.
                mrp = ItemCatalog.getInstance().getMrp(shelfStock.getItemId(),shelfStock.getTypeId(),shelfStock.getStyleId(),     true);

                return AdcNumberFormatter.getDefault().setAmount(mrp);
            }

            case 11: {
                return (shelfStock.getItemId() > 0L) ? (this.dataService.getItemById(shelfStock.getItemId()).getComment()) : "";
            }
        }

        // Columns outside 0 to 11 give null.
        return null;
    }

    /**
     * Collects one ITS_ATTRIBUTE_DETAIL ReportRequest for each selected row whose item has
     * attributes and sends them together as one FIN batch. Nothing is sent when no selected item
     * has attributes.
     */
    private void openAttributeDetails() {
        MessageBatch messages = new MessageBatch();
        messages.setRequestType("ITS_ATTRIBUTE_DETAIL"  );

        Vector diffMessages = new Vector();
        Iterator iterator = this.reportView.getTable()
                .getSelectedRows()
                .iterator();

        while (iterator.hasNext()) {
            ShelfStock stock = ( ShelfStock ) iterator.next();

            if (ItemCatalog.hasAttributes(stock.getItemId()) ) {

                ReportRequest detailRequest = new ReportRequest();
                detailRequest.setItemId(stock.getItemId());
                detailRequest.setTypeId(stock.getTypeId());
                detailRequest.setStyleId(stock.getStyleId());
                detailRequest.setShelfId(stock.getShelfId());
                // Every detail request uses the date of the last loaded report.
                detailRequest.setDate(this.request.getDate());
                detailRequest.setRequestType("ITS_ATTRIBUTE_DETAIL"    );

                diffMessages.add(detailRequest);
            }
        }

        if (diffMessages.size() > 0) {
            messages.setMessages(diffMessages);
            messages.setModuleName("FIN"      );
            AppContext.getInstance().send(messages);
        }
    }

    @Override
    public final void tableMouseClickedAction(MouseEvent mouseEvent) {
        // A double click acts on the first selected row: items with attributes get a detail
        // request, others open ITEM_TRACK_SHELF for the row's shelf. Without a selected row it does nothing.
        if ((mouseEvent.getClickCount() == 2) && (this.reportView.getTable().getSelectedRow() >= 0)) {

            ShelfStock element = (ShelfStock) this.reportView.getTable()
                    .getSelectedRows()
                    .elementAt(0);

            if (ItemCatalog
                    .hasAttributes(element.getItemId())) {
                ReportRequest detailRequest = new ReportRequest();
                detailRequest.setItemId(element.getItemId());
                detailRequest.setTypeId(element.getTypeId());
                detailRequest.setStyleId(element.getStyleId());
                detailRequest.setShelfId(element.getShelfId());
                detailRequest.setDate(this.request.getDate());
                detailRequest.setRequestType("ITS_ATTRIBUTE_DETAIL");
                // A double click sends one request straight to FIN, where the other detail paths
                // send a batch.
                detailRequest.setModuleName("FIN" );

                AppContext.getInstance().send(detailRequest);
            } else {
                // Items without attributes open the shelf-tracking view with just this row and its
                // shelf id.
                Vector allocates = new Vector();
                allocates.add(element);

                WarehouseReportController warehouseController = WarehouseReportController.getInstance();
                warehouseController.configureView("ITEM_TRACK_SHELF"  );
                warehouseController.setShelfId(element.getShelfId());
                warehouseController.setSelectedItems(allocates);
            }
        }
    }

    @Override
    public final void setTableAttributes() {
    }

    @Override
    public final void refreshTable() {

        // An alias of the stored request, so the type change below alters the kept request too.
        WarehouseRequest request = this.request;

        // BRANCH_STOCK_ON_DATE is kept; any other type, including null, is replaced by
        // WH_STOCK_ON_DATE before sending.
        if ((null != this.request.getRequestType()) && (this.request.getRequestType().equals("BRANCH_STOCK_ON_DATE" ))) {

            request.setRequestType("BRANCH_STOCK_ON_DATE"    );
        } else {
            request.setRequestType("WH_STOCK_ON_DATE"        );
        }

        AppContext.getInstance().send(request);
    }

    @Override
    public final String getReportTitle() {
        // Holds the dated title built by the last load.
        return this.title;
    }

    @Override
    public final void setValueAt(Object value, int row, int col) {
    }

    @Override
    public final String getParentName() {
        return getClass().getName();
    }

    @Override
    public final void getAddBtnAction() {

    }
}
