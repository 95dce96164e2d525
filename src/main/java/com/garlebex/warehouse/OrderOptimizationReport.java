/*
 * Report model that compares ordered quantities per ledger with available stock. onDataLoaded
 * takes order rows from the session entry "Order_Optimization". It takes stock rows either from
 * the response or from the item list's stock statuses. buildRows then sums orders per ledger,
 * item, grade and fill, attaches the matching stock and rolls everything up into one summary row
 * per ledger, which the table shows. Choosing a combo entry calls showReport, which sorts a copy
 * of those rows and sends it to the "Allocation Order Report" component. onDataLoaded must
 * therefore run before any combo choice, because showReport reads rows, stockItems and orderData.
 */
package com.garlebex.warehouse;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.TablePanel;
import com.as.common.Message;
import com.as.common.OrderRow;
import com.as.common.OrderStockRow;
import com.as.common.StockStatus;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LedgerMaster;
import com.as.common.messages.WarehouseRequest;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.AmountRenderer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public final class OrderOptimizationReport implements ReportTableModel {

    WarehouseMessageHandler service;
    private TablePanel view;
    DateFormatter formatter;
    private String reportTitle;
    Vector rows;
    String orderType;
    private WarehouseRequest orderRequest;
    /**
     * Ledger id to that ledger's aggregated item, grade and fill rows; replaced on every buildRows
     * call.
     */
    private Hashtable<Long, Vector<OrderStockRow>> rowsByLedger = null;
    private Vector<OrderStockRow> stockItems = null;
    private Vector orderData ;

    public OrderOptimizationReport(WarehouseMessageHandler service, TablePanel view) {
        this.service = service;
        this.view = view;
        formatter = AppContext.getInstance().getFormatter();
        this.view.getTable().setTableModel(this);

    }

    /**
     * Indexes 0 to 3 follow the order in getComboModel; any other index shows nothing.
     */
    public final void onActionChanged(int type) {
        if (type == 0) {
            orderType = "Grade Wise";
            showReport();
        } else if (type == 1) {
            orderType = "Fill Wise";
            showReport();
        } else if (type == 2) {
            orderType = "Case Wise";
            showReport();
        } else if (type == 3) {
            orderType = "Order Qty Wise";
            showReport();
        }
    }

    public final void onRefreshFlag(Boolean status) {
    };

    public final void onReset() {
    }

    public final ComboBoxModel getComboModel() {
        // The entry order must match the indexes in onActionChanged.
        String[] data = new String[4];
        data[0] = "Grade Wise";
        data[1] = "Fill Wise";
        data[2] = "Case Wise";
        data[3] = "Order Qty Wise";
        return new DefaultComboBoxModel(data);
    }

    public final void onDataLoaded(Message message) {
        if (message instanceof WarehouseRequest) {
            WarehouseRequest request = (WarehouseRequest) message;
            orderRequest = request;
            orderData = SessionStore.getInstance().get("Order_Optimization");
            // A positive request id means the response carries the stock rows. Otherwise stock is
            // rebuilt from every item's stock statuses in AppContext.
            if (request.getRequestId() > 0) {
                stockItems = request.getItems();
            } else {
                // Collect every positive stock entry of all items
                Vector<OrderStockRow> stockRows = new Vector<OrderStockRow>();
                Vector<ItemMaster> itemList = AppContext.getInstance().getItemList();
                for (ItemMaster itm : itemList) {
                    if (itm != null && itm.getStockStatuses() != null && !itm.getStockStatuses().isEmpty()) {
                        for (int j = 0; j < itm.getStockStatuses().size(); j++) {
                            StockStatus status = (StockStatus) itm.getStockStatuses().elementAt(j);
                            // Entries pass only when compare returns 1 against zero. Zero and
                            // other results are skipped.
                            if (DateFormatter.compare(status.getQuantity(), BigDecimal.ZERO) == 1) {
                                OrderStockRow row = new OrderStockRow();
                                row.setItemId(status.getItemId());
                                row.setGradeId(status.getGradeId());
                                row.setFillId(status.getFillId());
                                row.setStockQty(status.getQuantity());
                                stockRows.add(row);
                            }
                        }
                    }
                }
                stockItems = stockRows;
            }
            // Vector.clone is shallow, so buildRows gets new vectors that still share their row
            // objects. The "Order_Optimization" session entry must be set before this response
            // arrives.
            buildRows((Vector) orderData.clone(), (Vector) stockItems.clone());
            view.setTitle("Optimized Order Report");
            view.getTable().setRows(rows);
            reportTitle = "Optimize Order Report";
            // The session entry is dropped once consumed, so each stored order set feeds a single
            // load.
            SessionStore.getInstance().remove("Order_Optimization");
        }
    }

    public final boolean showTotalForColumn(int columnIndex) {
        if (columnIndex == 0) {
            return true;
        } else {
            return false;
        }
    }

    public final String[] getColumnNames() {
        String[] headers = new String[]{"S.No", "Ledger",  "Grade","Fill", "Cases", "Order Qty", "Available Qty"};
        return headers;
    }

    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public final int getVisibleColumnCount() {
        return 7;
    }

    public final Class getcolumnClass(int columnIndex) {
        Class[] classes = new Class[]{
            AmountRenderer.class,
            String.class, String.class, BigDecimal.class,Integer.class, BigDecimal.class , BigDecimal.class
        };
        return classes[columnIndex];
    }

    public final Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is a per-ledger summary. orderQty is the summed ordered quantity, and quantity
        // is the summed available quantity.
        OrderRow row = (OrderRow) rows.elementAt(rowIndex);
        switch (columnIndex) {
            case 0: {
                return rowIndex + 1;
            }
            case 1: {
                return formatter.getLedgerName(row.getLedgerId(), "");
            }
            case 2: {                
                // The grade comes from the ledger's master record. A grade id of 0 shows an empty
                // cell.
                if (((LedgerMaster) AppContext.getInstance().getLedgerMasters().get(row.getLedgerId())).getGradeId() != 0) 
                {
                    return AppContext.getInstance().getGrade(
                            ((LedgerMaster) AppContext.getInstance().getLedgerMasters().get(row.getLedgerId())).getGradeId()).getName();
                } 
                else 
                {
                    return "";
                }
            }
            case 3: {                
                // Fill percentage is available over ordered times 100, to two decimals with
                // half-up rounding, and capped at 100 when available exceeds ordered. Example: 45
                // available of 60 ordered gives 75.00, while 80 of 60 gives 100.
                return formatter.format((row.getQuantity().compareTo(row.getOrderQty()) == 1) ? new BigDecimal(100) : row.getQuantity().multiply(new BigDecimal(100)).divide(row.getOrderQty(), 2, RoundingMode.HALF_UP));
            }            
            case 4:
                {
                    // The smaller of available and ordered quantity, divided by the row count
                    // (as the Case Wise sort does) and rounded down. Example: 95 over 12 rows gives 7.
                    return  ((row.getQuantity().compareTo(row.getOrderQty()) == 1) ? row.getOrderQty() : row.getQuantity())
                            .divide(DateFormatter.toBigDecimal(String.valueOf(rows.size())), 0, RoundingMode.FLOOR);                    
                }
            
            case 5: {
                BigDecimal amt = row.getOrderQty();                
                return AdcNumberFormatter.getDefault().setAmount(amt);
            }

            case 6: {
                BigDecimal amt1=row.getQuantity();                
                return AdcNumberFormatter.getDefault().setAmount(amt1);
            }
            
            
            default: {
                return null;
            }
        }
    }

    public final void tableMouseClickedAction(java.awt.event.MouseEvent evt) {
    }

    public final void setTableAttributes() {
        view.getTable().setColumnWidth(0, 45, 45);
    }

    public final void refreshTable() {
    }

    public final String getReportTitle() {
        return reportTitle;
    }

    public final void setValueAt(Object value, int rowIndex, int columnIndex) {
    }

    public final String getParentName() {
        return this.getClass().getName();
    }

    public final void getAddBtnAction() {
    }

    /**
     * Works in three passes. First it sums order quantities by a composite key. Next it turns each
     * key into a row carrying the first matching stock quantity and groups those rows by ledger.
     * Finally it builds one summary OrderRow per ledger into rows.
     */
    private void buildRows(Vector<OrderRow> data, Vector<OrderStockRow> stockData) {
        rows = new Vector<OrderRow>();
        rowsByLedger = new Hashtable<Long, Vector<OrderStockRow>>();
        Hashtable aggerateOrders = new Hashtable();
        // Sum the order quantity per ledger, item, grade and fill
        for (OrderRow row : data) {
            // Example: two order rows for ledger 7, item 3, grade 1, fill 2 with quantities 10 and
            // 5 share key "7#3#1#2" and sum to 15.
            String key = row.getLedgerId() + "#" + row.getItemId() + "#" + row.getGradeId() + "#" + row.getFillId();
            BigDecimal amt = DateFormatter.nullToZero((BigDecimal) aggerateOrders.get(key)).add(row.getQuantity());
            aggerateOrders.put(key, amt);
        }
        //Prepare aggerated data with include matching stock data as well.
        Set<Map.Entry> entries = aggerateOrders.entrySet();
        for (Map.Entry entry : entries) {

            OrderStockRow orderRow = new OrderStockRow();            
            String[] keys = ((String) entry.getKey()).split("#");
            // The key parts are strings, so ids are parsed back to long through BigDecimal before
            // lookup.
            Vector<OrderStockRow> ledgerOrders = rowsByLedger.get(DateFormatter.toBigDecimal(keys[0]).longValue());
            if (ledgerOrders == null) {
                ledgerOrders = new Vector<OrderStockRow>();
            }
            orderRow.setLedgerId(DateFormatter.toBigDecimal(keys[0]).longValue());
            orderRow.setItemId(DateFormatter.toBigDecimal(keys[1]).longValue());
            orderRow.setGradeId(DateFormatter.toBigDecimal(keys[2]).longValue());
            orderRow.setFillId(DateFormatter.toBigDecimal(keys[3]).longValue());
            orderRow.setOrderQty(DateFormatter.nullToZero((BigDecimal) entry.getValue()));
            // Only the first stock row with the same item, grade and fill is used, because of the
            // break. With no match, availableQty stays unset and reaches the summary pass through
            // nullToZero.
            for (OrderStockRow row : stockData) {
                if (row.getItemId() == orderRow.getItemId() && row.getGradeId() == orderRow.getGradeId() && row.getFillId() == orderRow.getFillId()) {
                    BigDecimal amt = row.getStockQty();
                    orderRow.setAvailableQty(AdcNumberFormatter.getDefault().setAmount(amt));
                    break;
                }
            }
            ledgerOrders.add(orderRow);
            // Storing the vector on every pass also registers a vector that was just created for a
            // new ledger.
            rowsByLedger.put(orderRow.getLedgerId(), ledgerOrders);
        }
        //Add Ledgerwise summary Information 
        Set<Map.Entry<Long, Vector<OrderStockRow>>> ledgerMaps = rowsByLedger.entrySet();
        for (Map.Entry<Long, Vector<OrderStockRow>> entry : ledgerMaps) {
            // Example: a ledger whose rows order 15 and 20 with 12 and 30 available gets orderQty
            // 35 and quantity 42.
            OrderRow orderRow = new OrderRow();
            orderRow.setLedgerId(entry.getKey());
            Vector<OrderStockRow> ledgereRows = entry.getValue();
            for (OrderStockRow row : ledgereRows) {
                orderRow.setOrderQty(DateFormatter.nullToZero(orderRow.getOrderQty()).add(DateFormatter.nullToZero(row.getOrderQty())));
                orderRow.setQuantity(DateFormatter.nullToZero(orderRow.getQuantity()).add(DateFormatter.nullToZero(row.getAvailableQty())));
            }
            // Rows follow Hashtable iteration order, so S.No numbering has no set order. Only
            // showReport sorts a copy.
            rows.add(orderRow);
        }
    }

    /**
     * Puts the stock and order vectors in the session under "Order_Stock" and "Order_Data" for the
     * receiving component. It reuses an open or registered "Allocation Order Report" component, or
     * creates one with that report type.
     */
    private void showReport() {
        SessionStore.getInstance().put("Order_Stock", stockItems);
        SessionStore.getInstance().put("Order_Data", orderData);
        // Sorting a clone leaves this table's own row order unchanged.
        Vector list =(Vector) rows.clone();
        Collections.sort(list, new RowSortComparator(this));
        WarehouseRequest report = new WarehouseRequest();
        report.setTitle(orderType);
        report.setData(list);

        AsuiReportPanelTopComponent view = (AsuiReportPanelTopComponent) AppContext.getInstance().findReportComponent("Allocation Order Report");
        if (view == null) {
            view = new AsuiReportPanelTopComponent();
            view.setReportType("Allocation Order Report");
        }
        // The open call is skipped for a component already open.
        if (!view.isOpened()) {
            view.open();
        }
        view.setResponse(report);
        view.requestActive();
        view.setVisible(true);
        
    }
}
