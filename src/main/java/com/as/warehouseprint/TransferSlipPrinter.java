package com.as.warehouseprint;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.MasterLookup;
import com.as.common.WarehouseItem;
import com.as.common.messages.TransferSlip;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Prints a warehouse transfer slip when created. The slip form lists the lines of the slip; the
 * invoice form adds the transport details the goods travel with (vehicle, transport, driver,
 * GR no. and e-way bill).
 */
public class TransferSlipPrinter {

    private static final String[] SLIP_HEADER = {"Slip No.", "Date", "From", "To", "Item", "Type", "Style", "Qty"};
    private static final String[] INVOICE_HEADER = {"Slip No.", "Date", "From", "To", "Item", "Type", "Style", "Qty",
        "Vehicle No.", "Transport", "Driver", "GR No.", "E-Way Bill"};

    /** Prints the slip: the invoice form when invoice is set, else the slip form. */
    public TransferSlipPrinter(TransferSlip slip, boolean invoice) {
        // The constructor prints at once; the object holds nothing afterwards.
        Vector slips = new Vector();
        slips.add(slip);
        print(slips, invoice);
    }

    /** Prints the slips as one document, one line per slip line. */
    static void print(Vector slips, boolean invoice) {
        String title = invoice ? "Transfer Invoice" : "Transfer Slip";
        // Only a single slip puts its number in the title; several slips share the plain title.
        if (slips.size() == 1) {
            title += " No. " + ((TransferSlip) slips.elementAt(0)).getSlipNo();
        }
        List<String[]> rows = new ArrayList<String[]>();
        DateFormatter formatter = AppContext.getInstance().getDateFormatter();
        for (int i = 0; i < slips.size(); i++) {
            TransferSlip slip = (TransferSlip) slips.elementAt(i);
            Vector lines = slip.getItems();
            // A slip with no lines still prints one row, carrying the slip's own quantity.
            int count = (lines == null || lines.isEmpty()) ? 1 : lines.size();
            for (int j = 0; j < count; j++) {
                // Cells left null print empty, because PrintPages treats null cells as blank.
                String[] row = new String[invoice ? INVOICE_HEADER.length : SLIP_HEADER.length];
                // The slip's own details are printed on its first line only.
                if (j == 0) {
                    row[0] = String.valueOf(slip.getSlipNo());
                    row[1] = slip.getDate() == null ? "" : formatter.format(slip.getDate());
                    row[2] = MasterLookup.getInstance().getShelfName(slip.getFromShelf(), "");
                    row[3] = MasterLookup.getInstance().getShelfName(slip.getToShelf(), "");
                    if (invoice) {
                        row[8] = slip.getVehicleNo();
                        row[9] = slip.getTransport();
                        row[10] = slip.getDriverName();
                        row[11] = slip.getGrNo();
                        row[12] = slip.getOldName();
                    }
                }
                if (lines == null || lines.isEmpty()) {
                    row[7] = quantity(slip.getQuantity());
                } else {
                    // Index j is in range because count equals lines.size() here.
                    WarehouseItem line = (WarehouseItem) lines.elementAt(j);
                    row[4] = formatter.getItemName(line.getItemId(), 0L, 0L);
                    row[5] = DateFormatter.getTypeName(line.getTypeId(), true);
                    row[6] = DateFormatter.getStyleName(line.getStyleId(), true);
                    row[7] = quantity(line.getQuantity());
                }
                rows.add(row);
            }
        }
        // The header is chosen the same way as the row width, so the cell counts match.
        PrintPages.printOrReport(title, invoice ? INVOICE_HEADER : SLIP_HEADER, rows);
    }

    static String quantity(BigDecimal value) {
        // stripTrailingZeros then toPlainString: 12.500 prints 12.5, and 100.00 prints 100, never
        // 1E+2.
        return value == null ? "" : value.stripTrailingZeros().toPlainString();
    }
}
