package com.as.client.asui.common;

import com.as.common.messages.EWayRequest;
import com.as.common.messages.TransferSlip;

/**
 * Sends a transfer slip to the e-way bill portal, which the server reaches for the client.
 */
public final class EwayBillHandler {

    /**
     * The handler holds no state, so one shared instance serves every caller.
     */
    private static final EwayBillHandler INSTANCE = new EwayBillHandler();

    private EwayBillHandler() {
    }

    public static EwayBillHandler getInstance() {
        return INSTANCE;
    }

    /** Sends an EWayRequest of the given type carrying the slip. */
    public void process(TransferSlip slip, String requestType) {
        EWayRequest request = new EWayRequest();
        request.setRequestType(requestType);
        request.setTransferSlip(slip);
        // The slip goes out inside the request, and this method returns nothing to the caller.
        AppContext.getInstance().sendMessage(request);
    }
}
