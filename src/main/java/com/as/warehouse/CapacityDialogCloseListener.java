package com.as.warehouse;

import com.as.client.asui.common.AppContext;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Clears the registry slot on dispose so getCapacityDialog builds a new dialog, and drops its
 * creation listener so later capacity replies no longer reach the closed dialog.
 */
final class CapacityDialogCloseListener extends WindowAdapter {

	private WindowRegistry registry;

	CapacityDialogCloseListener(WindowRegistry windowregistry) {
		this.registry = windowregistry;
	}

	@Override
	public final void windowClosed(WindowEvent windowevent) {
		registry.capacityDialog = null;
		AppContext.getInstance().removeListener("WhShelfCapacity");
	}
}
