package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus gained and focus lost events straight to the owning WarehouseForm, which must be
 * non-null.
 */
final class OwnerFocusListener extends FocusAdapter {

	private WarehouseForm owner = null;
	
	OwnerFocusListener(WarehouseForm owner) {
		this.owner = owner;
	}
	
	@Override
	public void focusGained(FocusEvent e) {
		owner.handleFocusGained(e);
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.handleFocusLost(e);
	}

	
}
