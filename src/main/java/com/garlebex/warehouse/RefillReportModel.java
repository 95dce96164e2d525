/*
 * Backs a read-only report table for a warehouse refill request. onDataLoaded takes a
 * WarehouseRequest, merges its details by item, type and style, and keeps the ones that mergeStock
 * passes. It then sets the title and pushes the rows to the table, where getValueAt renders them
 * in eight columns. The action combo offers Transfer, which does nothing, and Print Re-fill
 * Report, which builds print rows from the selected table data and sends them to
 * RefillReportPrinter. The refill and store fields are set on load and read later by mergeStock
 * and printing, so printing before any load runs with a null store.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.TablePanel;
import com.as.common.Message;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.StockLevelMessage;
import com.as.common.messages.WarehouseRequest;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.AmountRenderer;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public final class RefillReportModel implements ReportTableModel {
    /**
     * Used only to resolve the store shelf from the request's old name.
     */
    private WarehouseMessageHandler context;
    private TablePanel panel;
    private DateFormatter formatter;
    /**
     * WarehouseItem rows shown by the table; the whole vector is replaced on each load.
     */
    private Vector rows;
    private String title;
    /**
     * Shelf matched by the request's old name; stays null until a load, or when no shelf has that
     * name.
     */
    private ShelfMaster store = null;
    /**
     * Last loaded request; mergeStock reads its source shelf id, so it must be set before
     * mergeStock runs.
     */
    private WarehouseRequest refill = null;

    /**
     * Hides the table's control panel, registers this model with the table and starts it on an
     * empty row vector.
     */
    public RefillReportModel(WarehouseMessageHandler context, TablePanel panel) {
        this.context = context;
        this.panel = panel;
        this.formatter = AppContext.getInstance().getFormatter();
        this.panel.getControlPanel().setVisible(false);
        this.panel.getTable().setTableModel(this);
        this.rows = new Vector();
        this.panel.getTable().setData(rows);
       
        
    }

    
    public final String[] getColumnNames() {
        return new String[] {"S.No", "Item", "Type", "Style", "Shelf","Qty","Re-order Level","Available"};
    }

    public final boolean isCellEditable(int row, int column) {
        return false;
    }

    public final int getVisibleColumnCount() {
        return 8;
    }

    /**
     * Indexed by column, so any column outside 0 to 7 throws ArrayIndexOutOfBoundsException.
     */
    public final Class getcolumnClass(int column) {
        return new Class[] {AmountRenderer.class, String.class, String.class, String.class,String.class,BigDecimal.class,BigDecimal.class,BigDecimal.class}[column];
    }

    /**
     * Rows out of range render as empty strings instead of throwing.
     */
    public final Object getValueAt(int row, int column) {
        if(row < 0 || row >= this.rows.size())
            return "";

        com.as.common.WarehouseItem item = (com.as.common.WarehouseItem) this.rows.elementAt(row);

        switch(column) {
            case 0:
                // Serial numbers are 1-based: row 0 shows 1.
                return row + 1;

            case 1:
                // An item id of 0 or below shows a blank; a positive id must be present in the
                // item map.
                return item.getItemId() > 0 ? ((ItemMaster) AppContext.getInstance().getItemMap().get(item
                                                           .getItemId())).getName() : "";

            case 2:
                return formatter.getTypeName(item.getTypeId(), true);

            case 3:
                return formatter.getStyleName(item.getStyleId(), true);

            // A shelf id of 0 or below is shown as Store.
            case 4:
                //the shelf name
                return item.getShelfId() > 0 ? ((ShelfMaster) AppContext.getInstance().getShelfMap().get(item
                                                           .getShelfId())).getName() : "Store";

            case 5:
                return this.formatter.formatQuantity(item.getItemId(), item.getQuantity());
                
           case 6:
                return this.formatter.formatQuantity(item.getItemId(), item.getReorderLevel());
                         
            // Available is quantity minus the reorder level passed through orZero; for example
            // quantity 50 and reorder level 20 show 30.
            case 7:
                return this.formatter.formatQuantity(item.getItemId(), item.getQuantity().subtract(DateFormatter.orZero(item.getReorderLevel())));

            default:
                return "";
        }
    }

    /**
     * Cells are read-only, so writes are ignored.
     */
    public final void setValueAt(Object value, int row, int column) {}

    public final void tableMouseClickedAction(java.awt.event.MouseEvent e) {}

    public final void getAddBtnAction() {}

    public final void onReset() {}

    /**
     * The visible title is set on the panel in onDataLoaded instead of being returned here.
     */
    public final String getReportTitle() {
        return "";
    }

    public final void setTableAttributes() {}

    /**
     * Re-pushes the current rows without reloading any data.
     */
    public final void refreshTable() {
        updateTable();
    }

    public final String getParentName() {
        return this.getClass().getName();
    }

    /**
     * Entry order fixes the indices handled by onActionChanged: 0 is Transfer and 1 is printing.
     */
    public final ComboBoxModel getComboModel() {
        return new DefaultComboBoxModel(new String[] {"Transfer",
                "Print Re-fill Report"});
    }

    public final void onRefreshFlag(Boolean selected) {}

    public final void onActionChanged(int actionIndex) {
        switch(actionIndex) {
            // Transfer has no action here.
            case 0:
            break;

            case 1:
                Vector printRows = new Vector();
                // Only the rows selected in the table are printed, and null entries are skipped.
                Vector selectedRows = this.panel.getTable().getSelectedData();

                for(int i = 0; i < selectedRows.size(); i++) {
                    com.as.common.WarehouseItem item = (com.as.common.WarehouseItem) selectedRows.elementAt(i);

                    if(item != null) {
                        com.as.common.RefillPrintRow printRow = new com.as.common.RefillPrintRow();
                        
                        // Without a store (none loaded, or none for the old name) there is no
                        // stock level.
                        StockLevelMessage stockLevel = this.store == null ? null : com.as.client.asui.common.StockManager.getInstance().findStockLevel(this.store
                                                                                .getId(),
                                                                                item
                                                                                .getItemId(),
                                                                                item
                                                                                .getTypeId(),
                                                                                item
                                                                                .getStyleId());

                        printRow.setItemId(item.getItemId());

                        // The item id must be present in the item map, since its name is read
                        // without a check.
                        printRow.setItemName(((ItemMaster) AppContext.getInstance().getItemMap().get(item
                                                                 .getItemId())).getName());

                        printRow.setTypeId(item.getTypeId());
                        printRow.setStyleId(item.getStyleId());
                        
                        // The printed quantity is the store's stock maximum when a stock level
                        // exists and compare reports it as not above the item's maximum, otherwise
                        // the item's maximum. For example, store maximum 40 and item maximum 60
                        // print 40, and with no store 60 prints.
                        if(stockLevel!=null && DateFormatter.compare(stockLevel.getMaxQuantity(),item.getMaxQuantity())<=0)
                        printRow.setQuantity(this.formatter.formatQuantity(item.getItemId(),stockLevel.getMaxQuantity()));
                        else
                        printRow.setQuantity(this.formatter.formatQuantity(item.getItemId(),item.getMaxQuantity()));    
                       
                        
                        // Shelf and reference come from the merged row, which holds the first
                        // detail's values for its key.
                        printRow.setShelfId(item.getShelfId());
                        printRow.setReference(item.getReference());
                        printRows.add(printRow);
                    }
                }

                // A new printer is created for each print request.
                com.as.warehouseprint.RefillReportPrinter printer = new com.as.warehouseprint.RefillReportPrinter();
                printer.print(printRows);
                

                break;

        }
    }

    /**
     * Totals appear for columns 0, 5 and 7; the breaks keep each case from setting the next.
     */
    public final boolean showTotalForColumn(int column) {
        boolean status = false;

        switch(column) {
            case 0:
                status = true;
            break;

            case 5:
                status = true;

            break;

            case 7:
                status = true;
        }

        return status;
    }

    /**
     * Messages that are not a WarehouseRequest are ignored and leave the table as it was.
     */
    public final void onDataLoaded(Message report) {
        if(report instanceof WarehouseRequest) {
           
            this.refill = (WarehouseRequest) report;
            // May resolve to null, which drops the store prefix from the title and disables
            // stock-level lookups when printing.
            this.store = this.context.getShelfByName(((WarehouseRequest) report)
                                                    .getOldName());

            Vector wh_details = refill.getDetails();
            Vector merged = new Vector();
            Vector rem_details = new Vector();
            Hashtable unifiedTable = new Hashtable();

            
            // Details sharing an item;type;style key are merged into one row. The first detail's
            // quantity, reference, shelf and maximum are kept. Later quantities are added after scaleQuantity(0,
            // ...).
            for(int i = 0; i < wh_details.size(); i++) {
                // The key joins the three ids, so item 12, type 3, style 0 gives "12;3;0".
                com.as.common.WarehouseItem detail = (com.as.common.WarehouseItem) wh_details
                                                                              .elementAt(i);
                //new key
                String key = detail.getItemId() + ";" + detail.getTypeId() +";" +detail.getStyleId();

                com.as.common.WarehouseItem unified = (com.as.common.WarehouseItem)unifiedTable.get(key);

                // The stored object is mutated in place, so its entry in the table needs no
                // re-put.
                if(unified != null) {
                    unified.setQuantity(unified.getQuantity().add(this.formatter.scaleQuantity(0,detail.getQuantity())));
                } else {
                    com.as.common.WarehouseItem newElem = new com.as.common.WarehouseItem();
                    newElem.setItemId(detail.getItemId());
                    newElem.setTypeId(detail.getTypeId());
                    newElem.setStyleId(detail.getStyleId());
                    
                    newElem.setQuantity(detail.getQuantity());
                    newElem.setReference(detail.getReference());
                    newElem.setShelfId(detail.getShelfId());
                    newElem.setMaxQuantity(detail.getMaxQuantity());
                    unifiedTable.put(key, newElem);
                }
            }

            // Hashtable enumeration order is unspecified, so merged rows do not follow the
            // request's detail order.
            Enumeration items = unifiedTable.elements();

            while(items.hasMoreElements()) {
                merged.add(items.nextElement());
            }

            // The filtered vector replaces rows outright, discarding the previous load.
            rem_details = mergeStock(merged);

            this.rows = rem_details;

            // With a store named Main and a source shelf A1 the title reads "Main (Re-Fill) Report
            // from A1"; the source shelf id must be in the shelf map.
            this.title = ((this.store != null)
                          ? (this.store.getName() + " ") : "") +
                         "(Re-Fill) Report from " +
                         ((ShelfMaster) AppContext.getInstance().getShelfMap()
                                             .get(Long.valueOf(this.refill
                                                           .getSourceShelfId()))).getName();

            this.panel.setTitle(this.title);
            this.updateTable();
           
        }
    }

    /**
     * Hands the current rows vector to the table.
     */
    private void updateTable() {
        this.panel.getTable().setData(this.rows);
    }
    /**
     * For each merged item, scans every stock level for one on the request's source shelf with the
     * same item, type and style. A match whose comparison returns 1 sets the reorder level and
     * available text and keeps the item. Matches that never return 1 drop it, and an item with no
     * match is kept with a zero reorder level. For example, quantity 50 against reorder level 20
     * keeps the item with 30 available, while 15 against 20 drops it.
     */
    private Vector mergeStock(Vector rem_details)
    {  
        Vector keptItems= new Vector();
        Vector s_details = com.as.client.asui.common.StockManager.getInstance().getStockLevels();
       
        for(int i = 0 ; i<rem_details.size();i++)
            {
              com.as.common.WarehouseItem item = (com.as.common.WarehouseItem)rem_details.elementAt(i);
              boolean check = false;
                
                for(int k = 0 ; k <s_details.size();k++)
                   {
                   StockLevelMessage details = (StockLevelMessage)s_details.elementAt(k);
                   
                   if(details.getShelfId() ==refill.getSourceShelfId() && item.getItemId() ==details.getItemId() && item.getTypeId()==details.getTypeId() && item.getStyleId()==details.getStyleId())
                       {
                        check = true;

                          // Only a result of exactly 1 keeps the item, so a quantity equal to the
                          // reorder level is dropped.
                          int ret = DateFormatter.compare(item.getQuantity(), details.getReorderLevel());
                          
                          if(ret==1){
                        item.setReorderLevel(details.getReorderLevel());
                        item.setAvailable( this.formatter.formatQuantity(item.getItemId(),item.getQuantity().subtract(DateFormatter.orZero(item.getReorderLevel()))));
                        keptItems.add(item);
                        // Stops at the first stock level that keeps the item, so it is never added
                        // twice.
                        break;
                          }
                       }  
                   }  
              // With no matching stock level the reorder level is zero, so available equals the
              // full quantity.
              if(check==false){
                 item.setReorderLevel(BigDecimal.ZERO);
                 item.setAvailable( this.formatter.formatQuantity(item.getItemId(),item.getQuantity().subtract(DateFormatter.orZero(item.getReorderLevel()))));
                 keptItems.add(item);
              }
              
            }
      
        return keptItems;
    }
}
