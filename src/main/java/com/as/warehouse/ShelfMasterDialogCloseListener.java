package com.as.warehouse;

import com.as.client.asui.common.AppContext;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Clears the registry slot on dispose so getShelfMasterDialog builds a new dialog, and drops its
 * listeners so a later modification no longer refreshes the closed dialog.
 */
final class ShelfMasterDialogCloseListener extends WindowAdapter {

	private WindowRegistry registry;

	ShelfMasterDialogCloseListener(WindowRegistry windowregistry) {
		this.registry = windowregistry;
	}

	@Override
	public final void windowClosed(WindowEvent windowevent) {
		registry.shelfMasterDialog = null;
		AppContext.getInstance().removeListener("ShelfCapacityUpdate");
		AppContext.getInstance().removeListener("ShelfCreation");
	}
}
