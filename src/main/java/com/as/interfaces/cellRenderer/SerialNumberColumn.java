package com.as.interfaces.cellRenderer;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Centred renderer; as a column class it marks the serial-number ("S.No") column, whose total
 * is the row count.
 */
public class SerialNumberColumn extends DefaultTableCellRenderer {

    public SerialNumberColumn() {
        // Centres the serial number; AmountRenderer is the right-aligned alternative.
        setHorizontalAlignment(SwingConstants.CENTER);
    }
}
