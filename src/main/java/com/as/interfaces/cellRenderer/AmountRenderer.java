package com.as.interfaces.cellRenderer;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Right-aligned renderer; as a column class it marks the serial-number ("S.No") column, whose
 * total is the row count.
 */
public class AmountRenderer extends DefaultTableCellRenderer {

    public AmountRenderer() {
        // Right alignment keeps the units digits of numbers in one column.
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
