package com.as.client.asui.common;

import java.util.Date;

/**
 * Date picker used for the audit date of the barcode stock audit; starts at today.
 */
public class LocationPicker extends DateField {

    public LocationPicker() {
    }

    public Date getValue() {
        // Same rule as getDate: unparsable text keeps and restores the last valid date.
        return getDate();
    }
}
