/*
 * Turns each RefillPrintRow of the vector into one line of seven cells in HEADER order and hands
 * all lines to PrintPages.printOrReport, which pages and prints them or shows the failure; type
 * and style names come from DateFormatter lookups and the shelf name from MasterLookup, with ""
 * when there is none.
 */
package com.as.warehouseprint;

import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.MasterLookup;
import com.as.common.RefillPrintRow;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Prints the selected rows of the Re-Fill report: what to bring to the shelf and from where.
 */
public class RefillReportPrinter {

    private static final String[] HEADER = {"S.No", "Item", "Type", "Style", "Qty", "Shelf", "Reference"};

    public void print(Vector printRows) {
        List<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < printRows.size(); i++) {
            // Every element must be a RefillPrintRow, or this cast throws ClassCastException.
            RefillPrintRow row = (RefillPrintRow) printRows.elementAt(i);
            // S.No is the vector position plus one, so the first row prints 1; a null quantity or
            // reference prints as an empty cell.
            rows.add(new String[]{
                String.valueOf(i + 1),
                row.getItemName(),
                DateFormatter.getTypeName(row.getTypeId(), true),
                DateFormatter.getStyleName(row.getStyleId(), true),
                row.getQuantity() == null ? "" : row.getQuantity(),
                MasterLookup.getInstance().getShelfName(row.getShelfId(), ""),
                row.getReference() == null ? "" : row.getReference()
            });
        }
        // The title is one line, so it is also the print job name.
        PrintPages.printOrReport("Re-Fill Report", HEADER, rows);
    }
}
