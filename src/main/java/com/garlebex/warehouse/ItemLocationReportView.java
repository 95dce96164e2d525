/*
 * Read-only seven-column report table model, one row per ShelfStock. The constructor registers it
 * as the table's report model. onDataLoaded then stores the WarehouseRequest reply and hands its
 * data vector to the table. getValueAt builds each cell, looking up the shelf and warehouse
 * through WarehouseMessageHandler and the labels through the app's DateFormatter. refreshTable
 * resends the stored request, and a new reply comes back through onDataLoaded; the remaining
 * interface callbacks do nothing.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.TablePanel;
import com.as.common.Message;
import com.as.common.ShelfStock;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.Warehouse;
import com.as.common.messages.WarehouseRequest;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.AmountRenderer;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * Item location report: the stock of each item, type and style per warehouse and shelf, as the
 * IW, BIW and LI replies carry it.
 */
public final class ItemLocationReportView implements ReportTableModel {

    /**
     * Used for the warehouse lookup in column 4; shelves are found through a static method of the
     * same class instead.
     */
    private WarehouseMessageHandler dataService;
    private TablePanel reportView;
    /**
     * App-wide formatter for item, type and style names and quantity text, fetched once at
     * construction.
     */
    private DateFormatter labelFormatter;
    /**
     * Current row data; it starts empty, so getValueAt returns blanks before any reply, and each
     * reply replaces it as a whole.
     */
    private Vector rows;
    /**
     * Last reply received; while it is null, refreshTable sends nothing.
     */
    private WarehouseRequest request;

    public ItemLocationReportView(WarehouseMessageHandler dataService, TablePanel reportView) {
        this.dataService = dataService;
        this.reportView = reportView;
        this.labelFormatter = AppContext.getInstance().getDateFormatter();
        this.rows = new Vector();
        // Registering here makes the table call this model for column names, classes and cell
        // values.
        reportView.getTable().setReportModel(this);
    }

    @Override
    public final void onActionChanged(int index) {
    }

    @Override
    public final void onRefreshFlag(Boolean flag) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final ComboBoxModel getComboModel() {
        return null;
    }

    /**
     * Shows the stock rows of the reply; getValueAt casts every element to ShelfStock.
     */
    @Override
    public final void onDataLoaded(Message message) {
        // Other message types are ignored and leave the previous rows in place.
        if (message instanceof WarehouseRequest) {
            this.request = (WarehouseRequest) message;
            // A null data vector becomes an empty one, so the size check in getValueAt always has
            // a vector to read.
            this.rows = (this.request.getData() != null) ? this.request.getData() : new Vector();
            this.reportView.setTitle("Item Location Report");
            this.reportView.getTable().setRows(this.rows);
        }
    }

    @Override
    public final boolean showTotalForColumn(int col) {
        // Totals are shown for S.No and Quantity.
        return col == 0 || col == 6;
    }

    @Override
    public final String[] getColumnNames() {
        return new String[]{"S.No", "Item", "Type", "Style", "Warehouse", "Shelf", "Quantity"};
    }

    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public final int getVisibleColumnCount() {
        return 7;
    }

    @Override
    public final Class getcolumnClass(int column) {
        // Column 0 reports AmountRenderer as its class; an index outside 0 to 6 throws
        // ArrayIndexOutOfBoundsException.
        return (new Class[]{AmountRenderer.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                BigDecimal.class})[column];
    }

    @Override
    public final Object getValueAt(int rowIndex, int colIndex) {
        // Rows out of range read as blank text; for example, row 3 of a three-row vector returns
        // "".
        if (rowIndex < 0 || rowIndex >= rows.size()) {
            return "";
        }
        ShelfStock stock = (ShelfStock) rows.elementAt(rowIndex);
        // The shelf lookup runs on every cell call and may return null, which columns 4 and 5
        // handle.
        ShelfMaster shelf = WarehouseMessageHandler.getShelfById(stock.getShelfId());

        switch (colIndex) {
            case 0:
                // Serial numbers are 1-based: row index 0 shows 1.
                return (rowIndex + 1);
            case 1:
                return this.labelFormatter.getItemName(stock.getItemId(), 0L, 0L);
            case 2:
                return this.labelFormatter.getTypeName(stock.getTypeId(), true);
            case 3:
                return this.labelFormatter.getStyleName(stock.getStyleId(), true);
            case 4: {
                // A shelf or warehouse no longer cached shows blank.
                Warehouse warehouse = (shelf != null) ? this.dataService.getWarehouseById(shelf.getWarehouseId()) : null;
                return (warehouse != null) ? warehouse.getName() : "";
            }
            case 5:
                return (shelf != null) ? shelf.getName() : "";
            case 6:
                // The quantity is boxed as a Double before formatting.
                return this.labelFormatter.formatQuantity(Double.valueOf(stock.getQuantity()));
        }
        // Any column outside 0 to 6 yields null.
        return null;
    }

    @Override
    public final void setValueAt(Object value, int rowIndex, int colIndex) {
    }

    @Override
    public final void tableMouseClickedAction(MouseEvent mouseEvent) {
    }

    @Override
    public final void setTableAttributes() {
        // Only column 0's width is set here.
        this.reportView.getTable().setColumnWidth(0, 45, 45);
    }

    /**
     * Sends the last reply back as a request of the same type, so the server computes it again
     * with the same filters.
     */
    @Override
    public final void refreshTable() {
        if (this.request != null) {
            // Copies the trimmed request type into the report type before the same request is
            // resent.
            this.request.setReportType(this.request.getRequestType().trim());
            AppContext.getInstance().sendRequest(this.request);
        }
    }

    @Override
    public final String getReportTitle() {
        return "Item Location Report";
    }

    @Override
    public final String getParentName() {
        return getClass().getName();
    }

    @Override
    public final void getAddBtnAction() {
    }
}
