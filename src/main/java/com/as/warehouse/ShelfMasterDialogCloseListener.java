package com.as.warehouse;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Clears the registry slot on dispose so getShelfMasterDialog builds a new dialog.
 */
final class ShelfMasterDialogCloseListener extends WindowAdapter {

	private WindowRegistry registry;

	ShelfMasterDialogCloseListener(WindowRegistry windowregistry) {
		this.registry = windowregistry;
	}

	@Override
	public final void windowClosed(WindowEvent windowevent) {
		registry.shelfMasterDialog = null;
	}
}
