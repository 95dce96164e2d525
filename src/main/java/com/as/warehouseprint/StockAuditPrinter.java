/*
 * Converts each StockAuditDetail into six cells in HEADER order and prints them through
 * PrintPages.printOrReport. Audit Qty comes from getActualQty and Difference from getQty, both
 * through TransferSlipPrinter.quantity, which drops trailing zeros (5.00 prints "5") and prints
 * null as "". The item name is looked up with zero type and style ids, and the type and style
 * names through DateFormatter.
 */
package com.as.warehouseprint;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateFormatter;
import com.as.common.messages.StockAuditDetail;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Prints the grouped rows of the barcode stock audit report: per item, type and style the
 * audited quantity and the difference to the book.
 */
public class StockAuditPrinter {

    private static final String[] HEADER = {"S.No", "Item", "Type", "Style", "Audit Qty", "Difference"};

    public void print(Vector auditRows, String title) {
        List<String[]> rows = new ArrayList<String[]>();
        // Fetched once and reused for every row.
        DateFormatter formatter = AppContext.getInstance().getDateFormatter();
        for (int i = 0; i < auditRows.size(); i++) {
            // Every element must be a StockAuditDetail, or the cast throws ClassCastException.
            StockAuditDetail row = (StockAuditDetail) auditRows.elementAt(i);
            rows.add(new String[]{
                String.valueOf(i + 1),
                formatter.getItemName(row.getItemId(), 0L, 0L),
                DateFormatter.getTypeName(row.getTypeId(), true),
                DateFormatter.getStyleName(row.getStyleId(), true),
                TransferSlipPrinter.quantity(row.getActualQty()),
                TransferSlipPrinter.quantity(row.getQty())
            });
        }
        // A null title falls back to the fixed one; PrintPages splits the title at '\n' and uses
        // its first line as the job name.
        PrintPages.printOrReport(title == null ? "Stock Audit Report" : title, HEADER, rows);
    }
}
