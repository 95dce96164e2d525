package com.as.warehouse;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Clears the registry slot on dispose so getShelfDialog builds a new dialog.
 */
final class ShelfDialogCloseListener extends WindowAdapter {

	private WindowRegistry registry;

	ShelfDialogCloseListener(WindowRegistry windowregistry) {
		this.registry = windowregistry;
	}

	@Override
	public final void windowClosed(WindowEvent windowevent) {
		registry.shelfDialog = null;
	}
}
