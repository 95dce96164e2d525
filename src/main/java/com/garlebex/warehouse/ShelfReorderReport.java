/*
 * Shows the ShelfStock rows of a loaded re-order WarehouseRequest in an eight-column table, with
 * group, item, type, style and shelf names resolved through the item handler and AppContext maps.
 * The constructor registers a ReorderMenuListener as popup listener 514 on the table, and that
 * listener reads the selection through the package-private reportView field. The last request is
 * kept so that refreshTable can resend it as WH_REORDER, which requires onDataLoaded to have run
 * first.
 */
package com.garlebex.warehouse;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.MenuManager;
import com.as.client.asui.common.TablePanel;
import com.as.common.Message;
import com.as.common.ShelfStock;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.WarehouseRequest;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.AmountRenderer;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * Shelf re-order report: lists re-order levels against balance quantities per shelf.
 */
public final class ShelfReorderReport implements ReportTableModel {

    WarehouseMessageHandler dataService;
    /**
     * Package-private so that ReorderMenuListener can read the table selection.
     */
    TablePanel reportView;
    private DateFormatter labelFormatter;
    private String title;
    private Vector rows;
    /**
     * Last loaded request, reused by refreshTable.
     */
    private WarehouseRequest request;
    /**
     * Created during field initialisation with this as owner; the listener reaches reportView only
     * when a menu action fires, after construction has finished.
     */
    private ActionListener actionListener = new ReorderMenuListener(this);

    public ShelfReorderReport(WarehouseMessageHandler dataService, TablePanel reportView) {
        this.dataService = dataService;
        this.reportView = reportView;
        this.labelFormatter = AppContext.getInstance().getDateFormatter();
        // Attaches the popup menu with id 514 to the table component, wired to the Allocate and Re
        // Fill handler.
        MenuManager.getInstance().addPopupListener(514, this.reportView.getTable().getTableComponent(), this.actionListener);
        reportView.getTable().setReportModel(this);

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

    /**
     * Shows the rows of the loaded re-order request.
     */
    @Override
    public final void onDataLoaded(Message messages) {
        if (messages instanceof WarehouseRequest) {

            this.request = (WarehouseRequest) messages;

            // The request's data vector is used directly as the table rows.
            this.rows = this.request.getData();

            this.reportView.setTitle("Shelf Re-Order Report");
            this.reportView.getTable().setRows(this.rows);
            this.title = "Shelf Re-Order Report";
        }
    }


    @Override
    public final boolean showTotalForColumn(int col) {
        // Totals appear for the serial number, re-order level and balance quantity columns.
        return col == 0 || col == 6 || col == 7;
    }

    @Override
    public final String[] getColumnNames() {
        return (new String[]{"S.No",
                "Item Group",
                "Item",
                "Type",
                "Style",
                "Shelf",
                "Re-Order Level",
                "Bal.Qty"});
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
        // Each entry matches the column of the same index in getColumnNames.
        return (new Class[]{AmountRenderer.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                BigDecimal.class,
                BigDecimal.class})[column];
    }

    /**
     * This will return the value of the given row and column
     *
     * @param rowIndex
     * @param colIndex
     *
     * @return
     */
    @Override
    public final Object getValueAt(int rowIndex, int colIndex) {

        ShelfStock reorderBal = ( ShelfStock )rows.elementAt(rowIndex);

        switch (colIndex) {
            case 0: {
                return (rowIndex + 1);
            }
            case 1: {
                // An item id of 0 or less leaves the group cell empty.
                if (reorderBal.getItemId() > 0L) {
                    // Resolves the group by looking up the item, reading its group id, then
                    // fetching that ItemGroup from the AppContext map.
                    return ((com.as.common.ItemGroup) AppContext.getInstance().getItemGroups().get(dataService.getItemById(reorderBal.getItemId()).getGroupId())).getName();
                }

                return "";
            }
            case 2: {
                if (reorderBal.getItemId() > 0L) {
                    return dataService.getItemById(reorderBal.getItemId()).getName();
                }

                return "";
            }
            case 3: {
                // A type id of 0 or less is shown as "General".
                if (reorderBal.getTypeId() > 0L) {
                    return ((com.as.common.ItemType) AppContext.getInstance().getTypes().get(Long.valueOf(reorderBal.getTypeId())))
                            .getName();
                }

                return "General";
            }
            case 4: {
                // A style id of 0 or less is shown as General.
                return (reorderBal.getStyleId() > 0L) ? (((com.as.common.ItemStyle) AppContext.getInstance().getStyles().get(reorderBal.getStyleId()))
                        .getName()) : "General";
            }

            case 5: {
                // The shelf name is looked up without an id check, unlike the item, type and style
                // columns.
                return ((ShelfMaster) AppContext.getInstance().getShelfMasters()
                        .get(reorderBal.getShelfId())).getName();
            }

            case 6: {
                BigDecimal min = reorderBal.getReorderLevel();
                return AdcNumberFormatter.getDefault().setAmount(min);
            }
            case 7: {
                BigDecimal balQty = reorderBal.getBalanceQuantity();
                return AdcNumberFormatter.getDefault().setAmount(balQty);
            }
        }

        // Columns outside 0 to 7 give null.
        return null;
    }

    @Override
    public final void tableMouseClickedAction(MouseEvent mouseEvent) {
    }

    @Override
    public final void setTableAttributes() {

        this.reportView.getTable().setColumnWidth( 0, 45, 45);
    }

    /**
     * this will refresh table by resending the last request
     *
     */
    @Override
    public final void refreshTable() {
        // Changes the stored request in place and sends it again; request is only set by
        // onDataLoaded.
        this.request.setRequestType("WH_REORDER");
        AppContext.getInstance().send(this.request);
    }

    @Override
    public final String getReportTitle() {
        // Null until the first WarehouseRequest is loaded.
        return this.title;
    }

    @Override
    public final void setValueAt(Object value, int row, int col) {
    }

    /**
     * this will get ParentName
     */
    @Override
    public final String getParentName() {

        // Returns the fully qualified class name.
        return getClass().getName();
    }

    @Override
    public final void getAddBtnAction() {

    }
}
