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

/**
 * Read-only table model for the re-fill report. Rows are WarehouseItem entries that loadReport
 * merges per item, type and style and then filters against the source shelf's stock levels.
 */
public final class RefillReportModel implements ReportTableModel {
    private WarehouseMessageHandler context;
    private TablePanel panel;
    private DateFormatter formatter;
    private Vector rows;
    private String title;
    private ShelfMaster store = null;
    private WarehouseRequest refill = null;

    public RefillReportModel(WarehouseMessageHandler context, TablePanel panel) {
        this.context = context;
        this.panel = panel;
        this.formatter = AppContext.getInstance().getFormatter();
        this.panel.getControlPanel().setVisible(false);
        this.panel.getTable().setTableModel(this);
        // Rows start as an empty vector, so the table has data before any report is loaded.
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
        // Must stay equal to the number of column names and column classes.
        return 8;
    }

    public final Class getcolumnClass(int column) {
        // The array is indexed by column, so its length must match getColumnNames.
        return new Class[] {AmountRenderer.class, String.class, String.class, String.class,String.class,BigDecimal.class,BigDecimal.class,BigDecimal.class}[column];
    }

    public final Object getValueAt(int row, int column) {
        // An out-of-range row yields an empty string instead of throwing.
        if(row < 0 || row >= this.rows.size())
            return "";

        com.as.common.WarehouseItem r = (com.as.common.WarehouseItem) this.rows.elementAt(row);

        switch(column) {
            case 0:
                // Serial numbers are 1-based.
                return row + 1;

            case 1:
                // An item id of zero or below shows blank. Any other id is expected in the item
                // map.
                return r.getItemId() > 0 ? ((ItemMaster) AppContext.getInstance().getItemMap().get(r
                                                           .getItemId())).getName() : "";

            case 2:
                return formatter.getTypeName(r.getTypeId(), true);

            case 3:
                return formatter.getStyleName(r.getStyleId(), true);

            case 4:
                //the shelf name
                return r.getShelfId() > 0 ? ((ShelfMaster) AppContext.getInstance().getShelfMap().get(r
                                                           .getShelfId())).getName() : "Store";

            case 5:
                return this.formatter.formatQuantity(r.getItemId(), r.getQuantity());
                
           case 6:
                return this.formatter.formatQuantity(r.getItemId(), r.getReorderLevel());
                         
            case 7:
                // Quantity minus reorder level, with a null reorder level counted as zero. For
                // example, 40 with reorder level 15 gives 25.
                return this.formatter.formatQuantity(r.getItemId(), r.getQuantity().subtract(DateFormatter.orZero(r.getReorderLevel())));

            default:
                return "";
        }
    }

    public final void setValueAt(Object value, int row, int column) {}

    public final void tableMouseClickedAction(java.awt.event.MouseEvent e) {}

    public final void getAddBtnAction() {}

    public final void onReset() {}

    public final String getReportTitle() {
        return "";
    }

    public final void setTableAttributes() {}

    public final void refreshTable() {
        updateTable();
    }

    public final String getParentName() {
        return this.getClass().getName();
    }

    public final ComboBoxModel getComboModel() {
        return new DefaultComboBoxModel(new String[] {"Transfer",
                "Print Re-fill Report"});
    }

    public final void onRefreshFlag(Boolean selected) {}

    public final void onActionChanged(int actionIndex) {
        switch(actionIndex) {
            // Transfer has no effect in this model.
            case 0:
            break;

            case 1:
                // Only the selected rows are printed.
                Vector printRows = new Vector();
                Vector p_selected = this.panel.getTable().getSelectedData();

                for(int i = 0; i < p_selected.size(); i++) {
                    com.as.common.WarehouseItem elem = (com.as.common.WarehouseItem) p_selected.elementAt(i);

                    if(elem != null) {
                        com.as.common.WarehouseItem r = elem;
                        com.as.common.RefillPrintRow p_row = new com.as.common.RefillPrintRow();
                        
                        // Without a store (none loaded, or none for the old name) there is no
                        // stock level.
                        StockLevelMessage stockLevel = this.store == null ? null : com.as.client.asui.common.StockManager.getInstance().findStockLevel(this.store
                                                                                .getId(),
                                                                                r
                                                                                .getItemId(),
                                                                                r
                                                                                .getTypeId(),
                                                                                r
                                                                                .getStyleId());

                        p_row.setItemId(r.getItemId());

                        p_row.setItemName(((ItemMaster) AppContext.getInstance().getItemMap().get(r
                                                                 .getItemId())).getName());

                        p_row.setTypeId(r.getTypeId());
                        p_row.setStyleId(r.getStyleId());
                        
                        // Prints the smaller of the stock level's max and the row's max. Without a
                        // stock level it uses the row's max.
                        if(stockLevel!=null && DateFormatter.compare(stockLevel.getMaxQuantity(),r.getMaxQuantity())<=0)
                        p_row.setQuantity(this.formatter.formatQuantity(r.getItemId(),stockLevel.getMaxQuantity()));
                        else
                        p_row.setQuantity(this.formatter.formatQuantity(r.getItemId(),r.getMaxQuantity()));    
                       
                        
                        p_row.setShelfId(r.getShelfId());
                        p_row.setReference(r.getReference());
                        printRows.add(p_row);
                    }
                }

                com.as.warehouseprint.RefillReportPrinter printer = new com.as.warehouseprint.RefillReportPrinter();
                printer.print(printRows);
                

                break;

        }
    }

    public final boolean showTotalForColumn(int column) {
        boolean status = false;

        // Totals are shown for the serial, Qty and Available columns.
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

    public final void onDataLoaded(Message report) {
        if(report instanceof WarehouseRequest) {
           
            this.refill = (WarehouseRequest) report;
            // Store is looked up by old name and may be null. The title below allows for that.
            this.store = this.context.getShelfByName(((WarehouseRequest) report)
                                                    .getOldName());

            Vector wh_details = refill.getDetails();
            Vector temp = new Vector();
            Vector rem_details = new Vector();
            Hashtable unifiedTable = new Hashtable();

            
            // Details sharing an item;type;style key are merged into one row. The first detail's
            // quantity, reference, shelf and maximum are kept. Later quantities are added after scaleQuantity(0,
            // ...).
            for(int i = 0; i < wh_details.size(); i++) {
                com.as.common.WarehouseItem elem = (com.as.common.WarehouseItem) wh_details
                                                                              .elementAt(i);
                //new key
                String key = elem.getItemId() + ";" + elem.getTypeId() +";" +elem.getStyleId();

                com.as.common.WarehouseItem unified = (com.as.common.WarehouseItem)unifiedTable.get(key);

                if(unified != null) {
                    unified.setQuantity(unified.getQuantity().add(this.formatter.scaleQuantity(0,elem.getQuantity())));
                } else {
                    com.as.common.WarehouseItem newElem = new com.as.common.WarehouseItem();
                    newElem.setItemId(elem.getItemId());
                    newElem.setTypeId(elem.getTypeId());
                    newElem.setStyleId(elem.getStyleId());
                    
                    newElem.setQuantity(elem.getQuantity());
                    newElem.setReference(elem.getReference());
                    newElem.setShelfId(elem.getShelfId());
                    newElem.setMaxQuantity(elem.getMaxQuantity());
                    unifiedTable.put(key, newElem);
                }
            }

            // Hashtable enumeration order is unspecified, so row order need not follow detail
            // order.
            Enumeration items = unifiedTable.elements();

            while(items.hasMoreElements()) {
                temp.add(items.nextElement());
            }

            rem_details = mergeStock(temp);

            this.rows = rem_details;

            // The store name is prefixed only when a store was found. The source shelf id must be
            // in the shelf map.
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

    private void updateTable() {
        this.panel.getTable().setData(this.rows);
    }
    /**
     * Keeps an item only if its quantity exceeds the reorder level of some stock record for the
     * same item, type and style on the source shelf. Items with no such record are kept with
     * reorder level zero. Items matching only records they do not exceed are dropped.
     */
    private Vector mergeStock(Vector rem_details)
    {  
        Vector temp1= new Vector();
        Vector s_details = com.as.client.asui.common.StockManager.getInstance().getStockLevels();
       
        for(int i = 0 ; i<rem_details.size();i++)
            {
              com.as.common.WarehouseItem elem = (com.as.common.WarehouseItem)rem_details.elementAt(i);
              boolean check = false;
                
                for(int k = 0 ; k <s_details.size();k++)
                   {
                   StockLevelMessage details = (StockLevelMessage)s_details.elementAt(k);
                   
                   if(details.getShelfId() ==refill.getSourceShelfId() && elem.getItemId() ==details.getItemId() && elem.getTypeId()==details.getTypeId() && elem.getStyleId()==details.getStyleId())
                       {
                        check = true;

                          int ret = DateFormatter.compare(elem.getQuantity(), details.getReorderLevel());
                          
                          // Only a result of 1 keeps the item.
                          if(ret==1){
                        elem.setReorderLevel(details.getReorderLevel());
                        elem.setAvailable( this.formatter.formatQuantity(elem.getItemId(),elem.getQuantity().subtract(DateFormatter.orZero(elem.getReorderLevel()))));
                        temp1.add(elem);
                        // Stops at the first qualifying record, so each item is added at most
                        // once.
                        break;
                          }
                       }  
                   }  
              // With no matching record the reorder level is zero, so Available equals the full
              // quantity.
              if(check==false){
                 elem.setReorderLevel(BigDecimal.ZERO);
                 elem.setAvailable( this.formatter.formatQuantity(elem.getItemId(),elem.getQuantity().subtract(DateFormatter.orZero(elem.getReorderLevel()))));
                 temp1.add(elem);
              }
              
            }
      
        return temp1;
    }
}
