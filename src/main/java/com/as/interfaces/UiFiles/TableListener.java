package com.as.interfaces.UiFiles;

import java.awt.event.MouseEvent;

/**
 * Supplies the columns and cells of a DataTable and receives its user actions.
 */
public interface TableListener {

    /** Whether the totals row shows a total for this column. */
    boolean showTotalForColumn(int column);

    /**
     * May list more columns than are shown; only the first getVisibleColumnCount appear.
     */
    String[] getColumnNames();

    boolean isCellEditable(int row, int column);

    /** Number of leading columns that are shown. */
    int getVisibleColumnCount();

    /**
     * Note the lowercase c: this does not override TableModel's getColumnClass.
     */
    Class getcolumnClass(int column);

    Object getValueAt(int row, int column);

    void setValueAt(Object value, int row, int column);

    void tableMouseClickedAction(MouseEvent event);

    /** Called after the columns are built, to set renderers and widths. */
    void setTableAttributes();

    /** The Refresh button. */
    void refreshTable();

    String getReportTitle();

    String getParentName();

    /** The Add button. */
    void getAddBtnAction();
}
