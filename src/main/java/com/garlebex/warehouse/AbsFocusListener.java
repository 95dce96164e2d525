/*
 * Normalizes the shelf capacity panel's weight field when it loses focus. Non-blank text is parsed
 * as a BigDecimal, made non-negative with abs() and rounded to the application's decimal scale;
 * text that does not parse empties the field.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

final class AbsFocusListener extends FocusAdapter {

    private ShelfCapacityPanel panel;

    AbsFocusListener(ShelfCapacityPanel panel) {
        this.panel = panel;
    }

    public final void focusGained(FocusEvent e) {
    }

    public final void focusLost(FocusEvent e) {
        // Whitespace-only text skips the block and stays as typed; "-3" becomes 3 before rounding.
        if (panel.weightField.getText().trim().length() != 0) {
            try {
                BigDecimal bd =
                    new BigDecimal(panel.weightField.getText()
                            .trim());
                bd = bd.abs();
                panel.weightField.setText(panel.formatter
                        .round(AppContext.getInstance().getDecimalScale(), bd)
                        .toString());
            } catch (Exception ee) {
                panel.weightField.setText("");
            }

        }
    }
}
