package com.as.warehouse;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Clears the registry slot on dispose so getCapacityDialog builds a new dialog.
 */
final class CapacityDialogCloseListener extends WindowAdapter {

	private WindowRegistry registry;

	CapacityDialogCloseListener(WindowRegistry windowregistry) {
		this.registry = windowregistry;
	}

	@Override
	public final void windowClosed(WindowEvent windowevent) {
		registry.capacityDialog = null;
	}
}
