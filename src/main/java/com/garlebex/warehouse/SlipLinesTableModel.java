package com.garlebex.warehouse;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.as.client.asui.common.AppContext;
import com.as.common.InOutDetail;
import com.as.common.ItemStyle;
import com.as.common.ItemType;

/**
 * Read-only table of the input lines (InOutDetail rows); the row vector is created lazily on the first addRow.
 */
final class SlipLinesTableModel
  extends AbstractTableModel
{
  /**
   * Package-visible, so other classes may replace or read the row vector directly.
   */
  Vector rows;
  /**
   * Negative means no fixed count yet, so getColumnCount falls back to the number of names.
   */
  private int columnCount = -1;
  private String[] columnNames = new String[0];
  /**
   * One class per model column (0 to 9); getColumnClass indexes this directly, so any index of 10
   * or more throws.
   */
  private Class[] columnClasses = { String.class, String.class, String.class, BigDecimal.class, String.class, Long.class, Long.class, String.class, Long.class, String.class };
  
  private InOutRelationPanel owner;
  
  SlipLinesTableModel(InOutRelationPanel paramInOutRelationPanel)
  {
    this.owner = paramInOutRelationPanel;
  }
  
  /**
   * Every cell is read-only, whatever its row or column.
   */
  public final boolean isCellEditable(int paramInt1, int paramInt2)
  {
    return false;
  }
  
  public final Object getRow(int paramInt)
  {
    // A null vector or an index past the end gives null instead of throwing; negative indexes are
    // not checked.
    if ((this.rows != null) && (paramInt < this.rows.size())) {
      return this.rows.elementAt(paramInt);
    }
    return null;
  }
  
  public final void addRow(Object paramObject)
  {
    if (this.rows == null) {
      this.rows = new Vector();
    }
    this.rows.add(paramObject);
    // Listeners are notified after the add so they see the new size.
    fireTableRowsInserted(this.rows.size() - 1, this.rows.size() - 1);
  }
  
  public final void clearRows()
  {
    try
    {
      // If rows was never created, the exception from clear is swallowed and the model stays
      // empty.
      this.rows.clear();
    }
    catch (Exception localException) {}
    // A null event is passed on to listeners, which signals a full refresh even when nothing was
    // cleared.
    fireTableChanged(null);
  }
  
  public final void removeRow(int paramInt)
  {
    // Throws if rows is null or the index is out of range.
    this.rows.remove(paramInt);
    fireTableRowsDeleted(paramInt, paramInt);
  }
  
  public final Object getValueAt(int paramInt1, int paramInt2)
  {
    // Out-of-range rows yield an empty string rather than an exception.
    if ((paramInt1 >= 0) && (paramInt1 < getRowCount()))
    {
      InOutDetail localEntry = (InOutDetail)this.rows.elementAt(paramInt1);
      switch (paramInt2)
      {
      case 0: 
        return localEntry.getInputName();
      case 1: 
        // Type and style names are looked up by id in the application context.
        return ((ItemType)AppContext.getInstance().getTypes().get(localEntry.getInputTypeId())).getName();
      case 2: 
        return ((ItemStyle)AppContext.getInstance().getStyles().get(localEntry.getInputStyleId())).getName();
      case 3: 
        return localEntry.getInputQuantity();
      case 4: 
        return localEntry.getShelfName();
      case 5: 
        return localEntry.getTransactionId();
      case 6: 
        return localEntry.getFromShelfId();
      case 7: 
        return localEntry.getAgainstType();
      case 8: 
        return localEntry.getInputItemId();
      case 9: 
        return localEntry.getBatchNo();
      }
      // Columns beyond 9 also yield an empty string.
      return "";
    }
    return "";
  }
  
  public final int getRowCount()
  {
    if (this.rows == null) {
      return 0;
    }
    return this.rows.size();
  }
  
  public final int getColumnCount()
  {
    // Once setColumnCount has been called, the fixed count of 5 wins over the number of names, so
    // only columns 0 to 4 are shown.
    if (this.columnCount >= 0) {
      return this.columnCount;
    }
    return this.columnNames.length;
  }
  
  public final String getColumnName(int paramInt)
  {
    // Indexes past the name array give null instead of throwing.
    if (paramInt < this.columnNames.length) {
      return this.columnNames[paramInt];
    }
    return null;
  }
  
  public final Class getColumnClass(int paramInt)
  {
    // Relies on the column index being below the length of the class array.
    return this.columnClasses[paramInt];
  }
  
  // the argument is ignored; the visible column count is fixed
  public final void setColumnCount(int paramInt)
  {
    this.columnCount = 5;
  }
  
  /**
   * The caller's array is stored as is, so later changes to it show up in the header.
   */
  public final void setColumnNames(String[] paramArrayOfString)
  {
    this.columnNames = paramArrayOfString;
  }
}
