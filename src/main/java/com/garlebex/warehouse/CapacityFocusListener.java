/*
 * Rewrites the panel's capacity field on focus loss as a non-negative amount formatted to the
 * application's decimal places; gaining focus does nothing.
 */
package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import com.as.client.asui.common.AppContext;

final class CapacityFocusListener extends FocusAdapter{
	
	private ShelfPanel panel = null;
	
	CapacityFocusListener(ShelfPanel sPanel){
		panel = sPanel;
	}
	@Override
	public final void focusGained (FocusEvent fe) {

	}

	@Override
	public final void focusLost (FocusEvent fe) {
		BigDecimal value;
		if (panel.capacityField.getText().trim().length() == 0) {
			return;
		}
		try {
			value = new BigDecimal (panel.capacityField.getText().trim());
			if (value.signum() == -1) {
				value = value.negate();
			}
			panel.capacityField.setText (panel.formatter.format (AppContext.getInstance().getDecimalPlaces(),value).toString());
		} catch (Exception ex) {
			// Any failure, such as text "12a" that BigDecimal cannot parse, empties the field
			// rather than leaving the bad input.
			panel.capacityField.setText ("");
		}	
	}
}
