/*
 * Supplies the columns, values and colours of a read-only table that compares actual with recorded
 * stock for each item, type and style. onDataLoaded takes the detail list from a WarehouseRequest,
 * and the table then pulls rows through getValueAt and colours through getCellColor. The
 * Difference column is actual quantity minus recorded quantity. Its sign picks the colour shown:
 * zero is ok, negative is missing, positive is yellow; a matching tooltip legend is also provided.
 */
package com.garlebex.warehouse;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.ScreenUtil;
import com.as.client.asui.common.TablePanel;
import com.as.common.Message;
import com.as.common.messages.StockAuditDetail;
import com.as.common.messages.ToolTipEntry;
import com.as.common.messages.WarehouseRequest;
import com.as.interfaces.WarehouseController;
import com.as.interfaces.utilities.ColorPalette;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class StockAuditDetailReport implements com.as.interfaces.UiFiles.ReportTableModel, WarehouseController {

    private WarehouseMessageHandler session;
    private TablePanel table;
    private DateFormatter engine;
    private String reportTitle;
    /**
     * Holds StockAuditDetail rows; getValueAt and getCellColor index into it by row, so it must be
     * loaded before the table asks for values.
     */
    private java.util.Vector details;

    /**
     * Registers itself as both the table model and the controller of the report table it is given.
     */
    public StockAuditDetailReport(WarehouseMessageHandler session, TablePanel table){
        this.session = session;
        this.table = table;
        this.engine = AppContext.getInstance().getDateFormatter();
        table.getReportTable().setTableListener(this);
        table.getReportTable().setController(this);
    }
    @Override
    public final void onActionChanged(int mode) {
        
    }

    @Override
    public final void onRefreshFlag(Boolean isItemAfected) {
        
    }

    @Override
    public final void onReset() {
        
    }

    @Override
    public final ComboBoxModel getComboModel() {
        return null;
    }

    /**
     * Only WarehouseRequest messages fill the table; the details vector is replaced and passed to
     * the table together with the title.
     */
    @Override
    public final void onDataLoaded(Message message) {
        if (message instanceof WarehouseRequest){
            WarehouseRequest request = (WarehouseRequest)message;
            this.details = request.getDetails();
            table.setReportTitle("Stock Audit Detail Report");
            table.getReportTable().setData(details);
            this.reportTitle = "Stock Audit Detail Report";
        }
    }

    @Override
    public final boolean showTotalForColumn(int column) {
        // Columns 0, 4, 5 and 6 get a total row.
        return column == 0 || column == 4 || column == 5 || column == 6;
    }

    @Override
    public final Class getcolumnClass(int column) {
        // One entry per visible column (0 to 6); any other index throws
        // ArrayIndexOutOfBoundsException.
        Class[] dataClasses = {
            com.as.interfaces.cellRenderer.AmountRenderer.class,
            java.lang.String.class,
            java.lang.String.class,
            java.lang.String.class,
            java.math.BigDecimal.class,
            java.math.BigDecimal.class,
            java.math.BigDecimal.class
        };
        return dataClasses[column];
    }

    @Override
    public final String[] getColumnNames() {
        String[] columnNames = {"S.No", "Item", "Type","Style", "Actual Qty", "Qty", "Difference"};
        return columnNames;
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public final int getVisibleColumnCount() {
        return 7;
    }

    @Override
    public final Object getValueAt(int row, int col) {
        StockAuditDetail detail = (StockAuditDetail)details.elementAt(row);
        BigDecimal bigdecimaldata;
        switch(col){
            case 0:
                // Serial numbers start at 1, so row 0 shows 1.
                return row + 1;
            case 1:    
                // An id of 0 or less shows an empty item name; type and style show "General" in
                // that case instead.
                return detail.getItemId() > 0 ? session.getItemById(detail.getItemId()).getName() : "";
            case 2:
                return detail.getTypeId() > 0 ? ((com.as.common.ItemType) AppContext.getInstance().getTypes().get(detail.getTypeId())).getName() : "General";
            case 3:    
                return detail.getStyleId() > 0 ? ((com.as.common.ItemStyle) AppContext.getInstance().getStyles().get(detail.getStyleId())).getName() : "General";
            case 4:
                bigdecimaldata = detail.getActualQty();
                return AdcNumberFormatter.getDefault().setAmount(bigdecimaldata);
            case 5:
                bigdecimaldata = detail.getQty();
                return AdcNumberFormatter.getDefault().setAmount(bigdecimaldata);
            case 6:
                // Difference is actual minus recorded quantity; for example, actual 8 and recorded
                // 10 gives -2.
                bigdecimaldata = detail.getActualQty().subtract(detail.getQty());
                return AdcNumberFormatter.getDefault().setAmount(bigdecimaldata);
            default:
                return null;

        }
    }

   @Override
    public final void tableMouseClickedAction(MouseEvent me) {
    }

    @Override
    public final void setTableAttributes() {
        table.getReportTable().setColumnWidth(0, 45, 45);
        // Column 6 gets a renderer built on this model, which is how the colours from getCellColor
        // appear.
        table.getReportTable().setColumnRenderer(6, new com.as.interfaces.cellRenderer.RowColorRenderer(this));

    }
    @Override
    public final void refreshTable() {
    }

    @Override
    public final String getReportTitle() {
        return reportTitle;
    }

    @Override
    public final void setValueAt(Object value, int row, int column) {
    }
    @Override
    public final String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public final void getAddBtnAction() {
    }

    /**
     * Picks a colour from the sign of actual minus recorded quantity after it passes through
     * AdcNumberFormatter. For example, actual 8 and recorded 10 gives -2, which shows the missing
     * colour.
     */
    @Override
    public final java.awt.Color getCellColor(int row, int column) {
        StockAuditDetail detail = (StockAuditDetail)details.elementAt(row);
        BigDecimal bigdecimaldata;
        // The model index is converted to its view position, and only view position 6 gets a
        // status colour; every other column is white.
        int convert_column = table.getReportTable().getTable().convertColumnIndexToView(column);
        switch(convert_column){
            case 6:
                bigdecimaldata = detail.getActualQty().subtract(detail.getQty());
                bigdecimaldata = AdcNumberFormatter.getDefault().setAmount(bigdecimaldata);
                if (bigdecimaldata.compareTo(BigDecimal.ZERO) == 0){
                    return ColorPalette.getInstance().getOkColor();
                }else{
                    // BigDecimal.compareTo returns -1 for a value below zero, so this branch
                    // covers every shortage.
                    if (bigdecimaldata.compareTo(BigDecimal.ZERO) == -1){
                        return ColorPalette.getInstance().getMissingColor();
                    }else{
                        return Color.YELLOW;
                    }
                }
            default:
                return java.awt.Color.white;
        }
    }

    @Override
    public final Vector getToolTipForColor() {
        Vector vectData = new Vector();
        vectData.add(new ToolTipEntry(6, ScreenUtil.getInstance().toColorCode(ColorPalette.getInstance().getMissingColor()), "Physical Stock not found"));
        vectData.add(new ToolTipEntry(6, ScreenUtil.getInstance().toColorCode(ColorPalette.getInstance().getOkColor()), "Physical Stock ok"));
        vectData.add(new ToolTipEntry(6, ScreenUtil.toColorCode(Color.YELLOW), "Physical Stock more then Stock in books"));
        return vectData;
    }
}
