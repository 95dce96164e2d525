/*
 * Clears the registry's frame slot once the frame closes, so getFrame builds a new WarehouseFrame.
 */
package com.as.warehouse;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FrameCloseListener extends WindowAdapter {

	private WindowRegistry registry;

	FrameCloseListener(WindowRegistry _registry) {
		this.registry = _registry;
	}

	@Override
	public final void windowClosed(WindowEvent e) {
		registry.frame = null;
	}
}
