package com.as.client.asui.common;

import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.UiFiles.TableListener;
import com.as.interfaces.WarehouseController;
import com.as.interfaces.cellRenderer.AmountRenderer;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNumberColumn;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Scrollable report table. The rows are a Vector of row objects; the columns and cell values
 * come from the attached TableListener (usually a ReportTableModel). Below the table a totals
 * row sums the columns the listener asks totals for (the serial-number column counts rows).
 * Right-click selects the row and opens the popup menu; clicks reach tableMouseClickedAction.
 */
public class DataTable extends JPanel {

    private final JTable table;
    private final JTable totalsTable;
    private final JPopupMenu popupMenu = new JPopupMenu();
    private final CellModel cellModel = new CellModel();
    private final TotalsModel totalsModel = new TotalsModel();
    private TableListener listener;
    private WarehouseController controller;
    private Vector rows = new Vector();
    private boolean popupEnabled = true;
    private String[] columnNames = new String[0];

    public DataTable() {
        super(new BorderLayout());
        table = new JTable(cellModel);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setDefaultRenderer(Date.class, new DateCellRenderer());
        // Sharing the data table's column model keeps each total under its column through
        // resizing, reordering and renderer changes.
        totalsTable = new JTable(totalsModel, table.getColumnModel());
        totalsTable.setRowSelectionAllowed(false);
        totalsTable.setFocusable(false);
        // Hidden until refreshTotals finds a totals column and at least one row.
        totalsTable.setVisible(false);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(totalsTable, BorderLayout.SOUTH);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                showPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                if (listener != null) {
                    listener.tableMouseClickedAction(e);
                }
            }
        });
    }

    private void showPopup(MouseEvent e) {
        // The trigger is checked on both press and release because platforms differ on which one
        // opens the popup. An empty menu never shows.
        if (!e.isPopupTrigger() || !popupEnabled || popupMenu.getComponentCount() == 0) {
            return;
        }
        int row = table.rowAtPoint(e.getPoint());
        // Right-clicking an unselected row selects only that row. Right-clicking a selected row
        // keeps a multiple selection, so the menu acts on all of it.
        if (row >= 0 && !table.isRowSelected(row)) {
            table.setRowSelectionInterval(row, row);
        }
        popupMenu.show(table, e.getX(), e.getY());
    }

    // ---- model ----

    /**
     * Attaches the listener that supplies columns and cells. The columns are built on the next
     * setRows or, at the latest, once the event thread is free: a model usually attaches itself
     * from its constructor, before its own fields are set.
     */
    public void setTableModel(TableListener model) {
        listener = model;
        // Clearing the names empties the view until the listener is ready, and makes reload() see
        // a difference, so the columns are rebuilt.
        columnNames = new String[0];
        cellModel.fireTableStructureChanged();
        // Deferred so a model that attaches from its constructor has its fields set before its
        // columns are read.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });
    }

    public void setTableListener(TableListener model) {
        setTableModel(model);
    }

    public void setReportModel(ReportTableModel model) {
        setTableModel(model);
    }

    /** The attached listener when it is a report model, else null. */
    public ReportTableModel getReportModel() {
        return listener instanceof ReportTableModel ? (ReportTableModel) listener : null;
    }

    /**
     * Records the controller that colours this table's cells; the colours are painted by the
     * RowColorRenderers the model sets on its columns.
     */
    public void setController(WarehouseController controller) {
        this.controller = controller;
    }

    private void rebuildColumns() {
        columnNames = currentColumnNames();
        // A structure change recreates the TableColumns and drops renderers and widths set
        // earlier, so setTableAttributes must run after it.
        cellModel.fireTableStructureChanged();
        totalsModel.fireTableStructureChanged();
        if (listener != null) {
            listener.setTableAttributes();
        }
        refreshTotals();
    }

    private String[] currentColumnNames() {
        if (listener == null || listener.getColumnNames() == null) {
            return new String[0];
        }
        String[] names = listener.getColumnNames();
        // The names are cut to the visible count, clamped to the range 0 to the number of names.
        // With 8 names and a count of 5, the first 5 show; with a count of -1, none show.
        return Arrays.copyOf(names, Math.max(0, Math.min(names.length, listener.getVisibleColumnCount())));
    }

    // ---- rows ----

    /** Shows these rows (the vector is kept, not copied); null shows none. */
    public void setRows(Vector newRows) {
        // The listener supplies the cell values by row index, so it must index these same rows.
        rows = newRows == null ? new Vector() : newRows;
        reload();
    }

    public void setData(Vector newRows) {
        setRows(newRows);
    }

    /** All rows, in table order. */
    public Vector getRows() {
        return rows;
    }

    /** Redisplays the rows, rebuilding the columns if the listener's columns changed. */
    public void reload() {
        // Columns are rebuilt, and attributes reapplied, only when the names differ; otherwise
        // only the data is refreshed.
        if (!Arrays.equals(columnNames, currentColumnNames())) {
            rebuildColumns();
        } else {
            cellModel.fireTableDataChanged();
            refreshTotals();
        }
    }

    /** Index of the first selected row, -1 when none. */
    public int getSelectedRow() {
        return table.getSelectedRow();
    }

    /** The selected row objects. */
    public Vector getSelectedRows() {
        Vector selected = new Vector();
        for (int index : table.getSelectedRows()) {
            // This guards against selection indexes beyond the current rows.
            if (index < rows.size()) {
                selected.add(rows.elementAt(index));
            }
        }
        return selected;
    }

    public Vector getSelectedData() {
        return getSelectedRows();
    }

    // ---- view ----

    public JTable getTable() {
        return table;
    }

    public JTable getTableComponent() {
        return table;
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    /** Whether right-click opens getPopupMenu(). */
    public void setPopupEnabled(boolean enabled) {
        popupEnabled = enabled;
    }

    public void setColumnRenderer(int column, TableCellRenderer renderer) {
        // A column beyond the count is ignored; the index must not be negative.
        if (column < table.getColumnModel().getColumnCount()) {
            table.getColumnModel().getColumn(column).setCellRenderer(renderer);
        }
    }

    /** Fixes a column's width: width is the minimum and preferred width, maxWidth the maximum. */
    public void setColumnWidth(int column, int width, int maxWidth) {
        if (column < table.getColumnModel().getColumnCount()) {
            TableColumn tableColumn = table.getColumnModel().getColumn(column);
            // The minimum never exceeds the maximum. With width 80 and maxWidth 60, min and max
            // are both 60, and TableColumn clamps the preferred width to 60.
            tableColumn.setMinWidth(Math.min(width, maxWidth));
            tableColumn.setMaxWidth(maxWidth);
            tableColumn.setPreferredWidth(width);
        }
    }

    // ---- totals ----

    private boolean isCountColumn(int column) {
        Class type = listener.getcolumnClass(column);
        // A column of either class totals to the row count instead of a sum.
        return type == AmountRenderer.class || type == SerialNumberColumn.class;
    }

    private void refreshTotals() {
        boolean any = false;
        for (int c = 0; listener != null && c < columnNames.length; c++) {
            // |= asks every column, not just up to the first true.
            any |= listener.showTotalForColumn(c);
        }
        // With no rows the totals row is hidden even for totals columns.
        totalsTable.setVisible(any && rows.size() > 0);
        totalsModel.fireTableDataChanged();
    }

    private Object totalOf(int column) {
        if (listener == null || !listener.showTotalForColumn(column)) {
            // Columns without a total show an empty cell.
            return "";
        }
        if (isCountColumn(column)) {
            return Integer.valueOf(rows.size());
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (int r = 0; r < rows.size(); r++) {
            Object value = listener.getValueAt(r, column);
            if (value instanceof BigDecimal) {
                sum = sum.add((BigDecimal) value);
            } else if (value instanceof Number) {
                // Going through toString adds the printed value: a Double 0.1 adds exactly 0.1,
                // not its binary expansion.
                sum = sum.add(new BigDecimal(value.toString()));
            } else if (value != null) {
                sum = sum.add(DateFormatter.toBigDecimal(value.toString()));
            }
        }
        return sum;
    }

    /** Cells read through the listener. */
    private final class CellModel extends AbstractTableModel {

        @Override
        public int getRowCount() {
            // Without a listener the table shows no rows, even when rows are set.
            return listener == null ? 0 : rows.size();
        }

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public String getColumnName(int column) {
            return columnNames[column];
        }

        @Override
        public Class<?> getColumnClass(int column) {
            Class type = listener.getcolumnClass(column);
            // Other classes get the plain text renderer, which accepts any value.
            return type != null && (Number.class.isAssignableFrom(type) || type == Date.class) ? type : Object.class;
        }

        @Override
        public Object getValueAt(int row, int column) {
            return listener.getValueAt(row, column);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return listener.isCellEditable(row, column);
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            listener.setValueAt(value, row, column);
            fireTableCellUpdated(row, column);
            // Totals are recomputed after every edit, since an edited cell may feed a total.
            refreshTotals();
        }
    }

    /** The single totals row. */
    private final class TotalsModel extends AbstractTableModel {

        @Override
        public int getRowCount() {
            // Always exactly one row; refreshTotals decides whether it shows.
            return 1;
        }

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public Object getValueAt(int row, int column) {
            return totalOf(column);
        }
    }
}
