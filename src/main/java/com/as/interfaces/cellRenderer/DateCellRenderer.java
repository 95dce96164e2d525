package com.as.interfaces.cellRenderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a Date cell as "dd/MM/yyyy"; other values as their text.
 */
public class DateCellRenderer extends DefaultTableCellRenderer {

    public DateCellRenderer() {
    }

    @Override
    protected void setValue(Object value) {
        // A new formatter per call, as SimpleDateFormat is not thread-safe; null shows empty.
        setText(value instanceof Date ? new SimpleDateFormat("dd/MM/yyyy").format((Date) value)
                : value == null ? "" : value.toString());
    }
}
