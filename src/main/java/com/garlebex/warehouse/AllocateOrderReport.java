/*
 * Builds an allocation table by matching the order lines of a loaded WarehouseRequest against the
 * "Order_Data" lines in SessionStore that have the same ledger id. It then shares out the free
 * stock from "Order_Stock" per item, type and style key, line by line, until that key's stock runs
 * out. The allocated OrderLine objects become the table rows, and getValueAt maps each one to
 * eight columns. Both session entries are read and then removed during a load that carries data,
 * so they must be stored again before the next such load.
 */
package com.garlebex.warehouse;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.TablePanel;
import com.as.common.Message;
import com.as.common.OrderLine;
import com.as.common.OrderStock;
import com.as.common.messages.WarehouseRequest;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.AmountRenderer;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * Allocate Order Report: allocates the stored "Order_Stock" quantities against the stored "Order_Data" lines
 * of the loaded ledgers.
 */
public final class AllocateOrderReport implements ReportTableModel {
    /**
     * Gives the item name for column 2 through getItemById.
     */
    private WarehouseMessageHandler dataService;
    private TablePanel reportView;
    private DateFormatter labelFormatter;
    private String title;
    /**
     * Allocated order lines in the order they were produced; getValueAt indexes this vector by
     * row.
     */
    private Vector rows;
    /**
     * Order lines taken from the last WarehouseRequest; they pick which ledgers take part in the
     * allocation.
     */
    private Vector sourceRows;

    public AllocateOrderReport(WarehouseMessageHandler dataService, TablePanel reportView) {
        this.dataService = dataService;
        this.reportView = reportView;
        this.labelFormatter = AppContext.getInstance().getDateFormatter();
        // Registers this object as the table's model, so the table calls back into these methods.
        this.reportView.getTable().setReportModel(this);
    }

    @Override
    public final void onActionChanged(int index) {
    }

    @Override
    public final void onRefreshFlag(Boolean isRefreshed) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final ComboBoxModel getComboModel() {
        return null;
    }

    @Override
    public final void onDataLoaded( Message message) {
        if (message instanceof WarehouseRequest) {

            // A fresh rows vector on each load means earlier allocations never carry over into the
            // new table.
            this.sourceRows = (( WarehouseRequest ) message).getData();
            this.rows = new Vector();

            if (null != this.sourceRows) {

                // Maps each "item#type#style" key to the stock balance still left to hand out.
                Hashtable keyTable = new Hashtable();

                Vector storeStock = SessionStore.getInstance().get("Order_Stock");
                Vector data = SessionStore.getInstance().get("Order_Data");

                // free stock per item#type#style key
                for (OrderStock stock : (Vector<OrderStock>) storeStock) {

                    // For item 12, type 3, style 0 the key is "12#3#0"; a later stock entry with
                    // the same key replaces the earlier balance.
                    String key = stock.getItemId() + "#" + stock.getTypeId() + "#" + stock.getStyleId();
                    keyTable.put(key, DateFormatter.toDecimal(stock.getQuantity()));
                }

                // For each source order line, every stored data line of the same ledger is offered
                // the remaining stock of its key.
                for (OrderLine storeOrder : (Vector<OrderLine>) this.sourceRows) {

                    for (OrderLine storeData : (Vector<OrderLine>) data) {

                        if (storeData.getLedgerId() == storeOrder.getLedgerId()) {

                           String key = storeData.getItemId() + "#" + storeData.getTypeId() + "#" + storeData.getStyleId();

                           // A key that has no stock, or whose stock is used up and removed,
                           // returns null here.
                           BigDecimal balQty = (BigDecimal) keyTable.get(key);

                            // Only keys whose balance compares greater than zero (compare returns
                            // 1) allocate anything.
                            if (DateFormatter.compare(balQty, BigDecimal.ZERO) == 1) {

                                // If the balance exceeds the line's available quantity, the line
                                // keeps its own quantity and the balance shrinks: a balance of 10
                                // against 4 leaves 6 for later lines.
                                if (DateFormatter.compare(balQty, storeData.getAvailableQuantity()) == 1) {

                                    storeData.setAvailableQuantity(storeData.getAvailableQuantity());

                                    keyTable.put(key, balQty.subtract(storeData.getAvailableQuantity()));

                                    // The stored session object itself is added, so the row shows
                                    // the quantity it was left with.
                                    this.rows.add(storeData);
                                } else {
                                    // the remaining stock only covers part of this line
                                    storeData.setAvailableQuantity(balQty);
                                    keyTable.remove(key);
                                    this.rows.add(storeData);
                                }
                            }
                        }
                    }
                }
                // Both entries are removed only when the request carried data.
                SessionStore.getInstance().remove("Order_Stock");
                SessionStore.getInstance().remove("Order_Data");
            }

            // The title and rows are set even when the request had no data, which leaves an empty
            // table.
            this.reportView.setTitle("Allocate Order Report");

            this.reportView.getTable().setRows(this.rows);
            this.title = "Allocate Order Report";
        }
    }


    @Override
    public final boolean showTotalForColumn(int col) {

        // Totals are shown for the serial number, order quantity and available quantity columns.
        return col == 0 || col == 6 || col == 7;
    }

    @Override
    public final String[] getColumnNames() {

        return new String[]{"S.No",
                "Ledger",
                "Item",
                "Type",
                "Style",
                "Order No.",
                "Order Qty",
                "Available Qty"};
    }

    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public final int getVisibleColumnCount() {
        return 8;
    }

    @Override
    public final Class getcolumnClass(int column) {
        // The class array follows getColumnNames index by index; a column above 7 runs past the
        // array and throws.
        return (new Class[]{AmountRenderer.class,
                String.class,
                String.class,
                String.class,
                String.class,
                BigDecimal.class,
                BigDecimal.class,
                BigDecimal.class})[column];
    }

    /**
     * This will return the value of the allocated order line for rowIndex, colIndex
     *
     */
    @Override
    public final Object getValueAt(int rowIndex, int colIndex) {

        // rows must already be filled by onDataLoaded, and rowIndex must lie within it.
        OrderLine allocate = (OrderLine)rows.elementAt(rowIndex);

        switch (colIndex) {
            case 0: {
                // Serial numbers are 1-based: row 0 shows 1.
                return (rowIndex + 1);
            }

            case 1: {
                return this.labelFormatter.getLedgerName(allocate.getLedgerId(), "" );
            }

            case 2: {
                return this.dataService.getItemById(allocate.getItemId())
                        .getName();
            }

            case 3: {
                return this.labelFormatter.getTypeName(allocate.getTypeId(), true);
            }

            case 4: {
                return this.labelFormatter.getStyleName(allocate.getStyleId(), true);
            }

            case 5: {
                return allocate.getOrderNo();
            }

            case 6: {
                BigDecimal orderQty = allocate.getOrderQuantity();
                // Both quantity columns are returned as the output of the shared
                // AdcNumberFormatter.
                return AdcNumberFormatter .getDefault().setAmount(orderQty);
            }

            case 7: {
                BigDecimal availableQty = allocate.getAvailableQuantity();
                return AdcNumberFormatter .getDefault().setAmount(availableQty);
            }
        }

        // Column indexes outside 0 to 7 yield null.
        return null;
    }

    @Override
    public final void tableMouseClickedAction(MouseEvent mouseEvent) {
    }

    @Override
    public final void setTableAttributes() {

        // Sets the serial-number column's width values to 45 and 45.
        this.reportView.getTable().setColumnWidth( 0, 45, 45);
    }

    @Override
    public final void refreshTable() {
    }

    @Override
    public final String getReportTitle() {
        // Stays null until a WarehouseRequest has been loaded.
        return  this.title;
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
