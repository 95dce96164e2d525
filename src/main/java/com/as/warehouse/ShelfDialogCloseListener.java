package com.as.warehouse;

import com.as.client.asui.common.AppContext;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Clears the registry slot on dispose so getShelfDialog builds a new dialog, and drops its "Shelf"
 * listener so later shelf replies no longer reach the closed dialog.
 */
final class ShelfDialogCloseListener extends WindowAdapter {

	private WindowRegistry registry;

	ShelfDialogCloseListener(WindowRegistry windowregistry) {
		this.registry = windowregistry;
	}

	@Override
	public final void windowClosed(WindowEvent windowevent) {
		registry.shelfDialog = null;
		AppContext.getInstance().removeListener("Shelf");
	}
}
