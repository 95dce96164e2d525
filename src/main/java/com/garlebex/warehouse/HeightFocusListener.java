/*
 * Selects all of the height field's text on focus gain so typing replaces it, and on focus loss
 * rewrites it as a non-negative amount formatted to the application's decimal places.
 */
package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import com.as.client.asui.common.AppContext;

final class HeightFocusListener extends FocusAdapter{

	private ShelfPanel panel = null;
	
	HeightFocusListener(ShelfPanel sPanel){
		panel = sPanel;
	}
	
	 @Override
	 public final void focusGained (FocusEvent fe) {
		panel.heightField.selectAll();
	}

	@Override
	public final void focusLost (FocusEvent fe) {
		BigDecimal value;
		if (panel.heightField.getText().trim().length() == 0) {
			return;
		}
		try {
			value = new BigDecimal (panel.heightField.getText().trim());
			// Negative input is mirrored, so "-2.5" is formatted as 2.5.
			if (value.signum() == -1) {
				value = value.negate();
			}
			panel.heightField.setText (panel.formatter.format (AppContext.getInstance().getDecimalPlaces(),value).toString());
		} catch (Exception ex) {
			panel.heightField.setText ("");
		}	
	}
	
}
