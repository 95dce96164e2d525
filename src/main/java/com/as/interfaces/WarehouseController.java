package com.as.interfaces;

import java.awt.Color;
import java.util.Vector;

/**
 * Colours the cells of a report table and explains the colours in a legend.
 */
public interface WarehouseController {

    /**
     * Null means no colour; RowColorRenderer then paints the table background.
     */
    Color getCellColor(int row, int col);

    /** The legend: ToolTipEntry rows. */
    Vector getToolTipForColor();
}
