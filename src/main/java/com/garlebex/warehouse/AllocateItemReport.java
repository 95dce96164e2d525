package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientSettings;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.TablePanel;
import com.as.common.FillMaster;
import com.as.common.GradeMaster;
import com.as.common.Message;
import com.as.common.OrderItem;
import com.as.common.StockItem;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.WarehouseRequest;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.AmountRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ComboBoxModel;

/*
 Report model that sums the allocated item quantities per slip
 */
public final class AllocateItemReport implements ReportTableModel 
{
  private WarehouseMessageHandler service;
  private TablePanel view ;
  private DateFormatter formatter;
  private String reportTitle;
  private Vector rows;
  /**
   * Item key to (slip id to summed quantity), built afresh from each response.
   */
  private Hashtable<String,Hashtable<Long,BigDecimal>> allocationsByKey=null;
  private ArrayList columnKeys = null;

  /* Constructor
  *  
  */
  
  public AllocateItemReport(WarehouseMessageHandler service,TablePanel view)
  {
    this.service = service;
    this.view = view;
    formatter = AppContext.getInstance().getFormatter();
    // The report registers itself as the table's model on construction.
    this.view.getTable().setTableModel(this);
    allocationsByKey = new Hashtable<String,Hashtable<Long,BigDecimal>>();
    // Slip names are read once here; slip names added later get no column until a new report is
    // built.
    columnKeys = ClientSettings.getInstance().getShelfNames();
  }
   
    /**
    *  this method used to set the filter index, not used by this report
     * @param type filter index.
    */
  public final void onActionChanged(int type)
  {
  
  }
  
    /**
    *  this method used to set option toggle
    */
  public final void onRefreshFlag(Boolean status){};
  
   /**
    *  this method used as reset status
    */
  public final void onReset()
  {

  }
  
     /**
    *  this method used for the combo box filter
    */
  public final ComboBoxModel getComboModel() 
  {
     return null;
  }
  
/**
    *  this method used for the set the Allocate Item data 
     * @param message Allocate Item data.
    */
  public final void onDataLoaded(Message message) 
  {
      if (message instanceof WarehouseRequest) 
      {
          WarehouseRequest request = (WarehouseRequest) message;

          view.setTitle("Allocate Item Dialog");
          allocationsByKey.clear();
          // The "allocate" entry must be in the session store before each response, because it is
          // removed below.
          Vector selectedRows = SessionStore.getInstance().get("allocate");
          // Allocations are added once per item, however many of its rows are selected.
          HashSet<Long> itemIds = new HashSet<Long>();
          for(int i = 0 ; i < selectedRows.size(); i++)
          {
            StockItem order = (StockItem)selectedRows.elementAt(i);
            if (!itemIds.add(order.getItemId()))
            {
                continue;
            }
            for (int j = 0; j < request.getItems().size(); j++) 
            {
                OrderItem allocatedItem = (OrderItem) request.getItems().elementAt(j);
                if (allocatedItem.getItemId() == order.getItemId()) 
                {
                    // Build the row key for this item
                    String key = formatter.buildItemKey(
                            ((ItemMaster) AppContext.getInstance().getItemMasters().get(order.getItemId())).getId(),
                            ((GradeMaster) AppContext.getInstance().getGradeMasters().get(allocatedItem.getGradeId())).getId(),
                            ((FillMaster) AppContext.getInstance().getFillMasters().get(allocatedItem.getFillId())).getId());
                    Hashtable<Long,BigDecimal> slipTotals = allocationsByKey.get(key);
                    // A new row starts at zero for every configured slip, so getValueAt finds a
                    // value for each slip column.
                    if (slipTotals == null) {
                       slipTotals = new Hashtable<Long,BigDecimal>();
                        // start the row with zero for every slip column
                        for (String allocationSlipName : (ArrayList<String>) columnKeys) 
                        {
                            slipTotals.put(service.getShelfByName(allocationSlipName).getId(), BigDecimal.ZERO);
                        }
                    }
                    // Increment total; a slip without a column (added later) starts at zero too
                    BigDecimal total = slipTotals.get(allocatedItem.getSlipId());
                    total = (total == null ? BigDecimal.ZERO : total).add(allocatedItem.getQuantity());
                    slipTotals.put(allocatedItem.getSlipId(), total);
                    allocationsByKey.put(key, slipTotals);
                 }
            }
          // Rebuild the row list from the collected keys
          if (rows == null)
          {
            rows = new Vector();
          }
          else
          {
              rows.clear();
          }
          // Row order follows Hashtable key order, not arrival order.
          rows.addAll(allocationsByKey.keySet());
          view.getTable().setRows(rows);
          reportTitle = "Allocate Item Dialog";
          SessionStore.getInstance().remove("allocate");
          }       
        }
  }
   /**
    *  this method used to check total applicable or not
     * @param columnIndex column index.
    */

  public final boolean showTotalForColumn(int columnIndex)
  {
    if (columnIndex == 0 || columnIndex >= 2) 
    {
      return true;
    }
    else
    {
      return false;
    }
  }

     /**
    *  this method used to return columns names
     * @return columns names.
    */
  public final String[] getColumnNames() 
  {
      // Layout is S.No, Item, then one column per slip name. The count must match
      // getVisibleColumnCount and getcolumnClass.
      String[] headers = new String[columnKeys.size() + 2];
      headers[0] = "S.No";
      headers[1] = "Item";
      for (int i = 0; i < columnKeys.size(); i++) 
      {
          headers[i + 2] = (String) columnKeys.get(i);
      }
      return headers;
  }

    /**
    *  this method used to cell is edit
     * @param rowIndex row index
     * @param columnIndex column index
     * @return true or false.
    */
  public final boolean isCellEditable(int rowIndex, int columnIndex) 
  {
    return false;
  }

    /**
    *  this method used to get visible column count
     * @return no of column count.
    */
  public final int getVisibleColumnCount() 
  {
      return columnKeys.size()+2;
	
  }

    /**
    *  this method used to get columns class
     * @param columnIndex column index.
     * @return column index based column.
    */
  public final Class getcolumnClass(int columnIndex) 
  {
      Class[] classes = new Class[columnKeys.size() + 2];
      classes[0] = AmountRenderer.class;
      classes[1] = String.class;
     
      for (int i = 0; i < columnKeys.size(); i++) 
      {
          classes[i + 2] = BigDecimal.class;
      }
      
       return classes[columnIndex];
  }

     /**
    *  this method used to get object values 
     * @param rowIndex row index
     * @param columnIndex column index
     * @return Object values.
    */
  public final Object getValueAt(int rowIndex , int columnIndex) 
  {
      String key = (String)rows.elementAt(rowIndex);
      switch(columnIndex)
      {
         // Row numbers are 1-based.
         case 0 :{ return rowIndex + 1;}
         case 1 :{return key;}
         default:{
                    // Slip column i maps to columnKeys[i - 2]; the slip id is looked up by name on
                    // every call.
                    return allocationsByKey.get(key).get(
                            service.getShelfByName(String.valueOf(columnKeys.get(columnIndex - 2))).getId());
                 }
      }
  }

     /**
    *  this method used for the Action based on mouse Clicked
    */
  public final void tableMouseClickedAction(java.awt.event.MouseEvent evt) {

  }

     /**
    *  this method used to set table attributes
    */
  public final void setTableAttributes() 
  {
      view.getTable().setColumnWidth(0, 45, 45);
  }

    /**
    *  this method used for the Refresh Table
    */
  public final void refreshTable()
  {
       
  }
  
     /**
    *  this method used for the get Report Title
     * @return Report Title.
    */
  public final String getReportTitle() {
       return reportTitle;
  }
  
     /**
    *  this method used to set object values
     * @param rowIndex row index
     * @param columnIndex column index
    */
  public final void setValueAt(Object value, int rowIndex, int columnIndex) 
  {
     
  }
  
  /* Return name of this class
  *  
  */
  
  public final String getParentName()
  {
      return this.getClass().getName();
  } 
    /**
    *  this method used for the Action based on Add Button
    */
  public final void getAddBtnAction()
  {
     
  }
}
