/*
 * Checks a transfer slip before an e-way bill is requested. The validator is built over an
 * AppContext with forContext, and isValid runs its checks in a fixed order, stops at the first
 * failure, shows it as a warning on the main frame and returns false.
 */
package com.as.client.asui.common;

import com.as.common.messages.TransferSlip;

/**
 * Checks that a transfer slip carries what an e-way bill needs, and tells the user what is
 * missing.
 */
public final class EwayBillValidator {

    private final AppContext context;

    private EwayBillValidator(AppContext context) {
        this.context = context;
    }

    public static EwayBillValidator forContext(AppContext context) {
        return new EwayBillValidator(context);
    }

    public boolean isValid(TransferSlip slip) {
        String problem = null;
        if (!context.isEWayBillEnabled()) {
            problem = "E-Way bills are not enabled";
        } else if (slip.getOldName() != null && !slip.getOldName().trim().isEmpty()) {
            problem = "E-Way bill " + slip.getOldName().trim() + " is already generated for this slip";
        } else if (slip.getQuantity() == null || slip.getQuantity().signum() <= 0) {
            problem = "The slip has no quantity";
        } else if (isBlank(slip.getVehicleNo())) {
            problem = "Vehicle No. is required for an E-Way bill";
        } else if (isBlank(slip.getTransport())) {
            problem = "Transport is required for an E-Way bill";
        }
        if (problem != null) {
            DialogUtil.showWarning(context.getMainFrame(), problem);
            return false;
        }
        return true;
    }

    /**
     * Null and whitespace-only text both count as blank.
     */
    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
