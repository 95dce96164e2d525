/*
 * Clears the registry's slip dialog slot once the dialog closes, so getSlipDialog builds a new
 * WarehouseSlipDialog next time.
 */
package com.as.warehouse;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SlipDialogCloseListener extends WindowAdapter {

	private WindowRegistry registry;

	SlipDialogCloseListener(WindowRegistry windowregistry) {
		this.registry = windowregistry;
	}

	@Override
	public final void windowClosed(WindowEvent windowevent) {
		registry.slipDialog = null;
	}
}
