package com.as.warehouseprint;

import com.as.common.messages.WarehouseRequest;
import java.util.Vector;

/**
 * Prints the transfer slips of a WH_PRINT_SLIP reply: the invoice form when the user asked for
 * "Print Invoice", the slip form otherwise.
 */
public class WarehouseSlipPrint {

    public WarehouseSlipPrint(WarehouseRequest reply) {
        Vector slips = reply.getData();
        // A missing or empty reply prints nothing, not even an empty page.
        if (slips != null && !slips.isEmpty()) {
            TransferSlipPrinter.print(slips, reply.isPrintRequest());
        }
    }
}
