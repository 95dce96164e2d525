/*
 * Clears the registry's common window slot once the dialog closes, so the next getCommonWindow
 * call builds a new ReportSelectionDialog.
 */
package com.as.warehouse;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CommonWindowCloseListener extends WindowAdapter {

	private WindowRegistry registry;

	CommonWindowCloseListener(WindowRegistry windowregistry) {
		this.registry = windowregistry;
	}

	@Override
	public final void windowClosed(WindowEvent windowevent) {
		registry.commonWindow = null;
	}
}
