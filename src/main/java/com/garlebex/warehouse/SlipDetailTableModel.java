package com.garlebex.warehouse;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.as.client.asui.common.AppContext;
import com.as.common.InOutDetail;
import com.as.common.ItemStyle;
import com.as.common.ItemType;
import com.as.common.messages.LineMessage;

/**
 * Read-only table of the output lines (InOutDetail rows, each pairing an output with one input
 * line); the row vector is created lazily on the first addRow.
 */
final class SlipDetailTableModel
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
   * Seventeen column classes; getColumnClass indexes this directly, while getValueAt only fills
   * columns 0 to 8.
   */
  private Class[] columnClasses = { String.class, String.class, String.class, BigDecimal.class, String.class, String.class, String.class, BigDecimal.class, String.class, Long.class, Long.class, Long.class, Long.class, String.class, String.class, String.class, LineMessage.class };
  
  private InOutRelationPanel owner;
  
  SlipDetailTableModel(InOutRelationPanel owner)
  {
    this.owner = owner;
  }
  
  /**
   * Every cell is read-only, whatever its row or column.
   */
  public final boolean isCellEditable(int row, int column)
  {
    return false;
  }
  
  public final Object getRow(int row)
  {
    // A null vector or an index past the end gives null; negative indexes are not checked.
    if ((this.rows != null) && (row < this.rows.size())) {
      return this.rows.elementAt(row);
    }
    return null;
  }
  
  public final void addRow(Object row)
  {
    if (this.rows == null) {
      this.rows = new Vector();
    }
    this.rows.add(row);
    // Listeners are notified after the add so they see the new size.
    fireTableRowsInserted(this.rows.size() - 1, this.rows.size() - 1);
  }
  
  public final void removeRow(int row)
  {
    // Throws if rows is null or the index is out of range.
    this.rows.remove(row);
    fireTableRowsDeleted(row, row);
  }
  
  public final Object getValueAt(int row, int column)
  {
    // Out-of-range rows yield an empty string rather than an exception.
    if ((row >= 0) && (row < getRowCount()))
    {
      InOutDetail line = (InOutDetail)this.rows.elementAt(row);
      switch (column)
      {
      // Columns 0 to 3 show the output side and columns 4 to 8 the input line, so the two sides
      // appear next to each other.
      case 0: 
        return line.getOutputName();
      case 1: 
        return ((ItemType)AppContext.getInstance().getTypes().get(line.getOutputTypeId())).getName();
      case 2: 
        return ((ItemStyle)AppContext.getInstance().getStyles().get(line.getOutputStyleId())).getName();
      case 3: 
        return line.getOutputQuantity();
      case 4: 
        return line.getInputName();
      case 5: 
        return ((ItemType)AppContext.getInstance().getTypes().get(line.getInputTypeId())).getName();
      case 6: 
        return ((ItemStyle)AppContext.getInstance().getStyles().get(line.getInputStyleId())).getName();
      case 7: 
        return line.getInputQuantity();
      case 8: 
        // Only columns 0 to 7 are shown under the fixed count of 8.
        return line.getShelfName();
      }
      // Columns 9 to 16 have classes declared but always yield an empty string.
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
    // Once setColumnCount has been called, the fixed count of 8 wins, so only columns 0 to 7 are
    // shown.
    if (this.columnCount >= 0) {
      return this.columnCount;
    }
    return this.columnNames.length;
  }
  
  public final String getColumnName(int column)
  {
    // Indexes past the name array give null instead of throwing.
    if (column < this.columnNames.length) {
      return this.columnNames[column];
    }
    return null;
  }
  
  public final Class getColumnClass(int column)
  {
    // Relies on the column index being below 17, the length of the class array.
    return this.columnClasses[column];
  }
  
  // the argument is ignored; the visible column count is fixed
  public final void setColumnCount(int count)
  {
    this.columnCount = 8;
  }
  
  /**
   * The caller's array is stored as is, so later changes to it show up in the header.
   */
  public final void setColumnNames(String[] names)
  {
    this.columnNames = names;
  }
}
