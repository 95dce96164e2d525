/*
 * Caches one instance of each warehouse window. Each getter builds its window on first use and
 * attaches a close listener that nulls the matching field when the window closes. Until then the
 * getter returns the cached instance. The fields are package-private so those listeners in this
 * package can clear them.
 */
package com.as.warehouse;

import com.as.client.asui.commonUI.ReportSelectionDialog;
import com.as.interfaces.ReportDialogHandler;
import com.garlebex.warehouse.ShelfDialog;
import com.garlebex.warehouse.ShelfMasterDialog;
import com.garlebex.warehouse.WarehouseFrame;
import com.garlebex.warehouse.WarehouseMessageHandler;
import com.garlebex.warehouse.WarehouseSlipDialog;
import com.garlebex.warehouse.CapacityDialog;

public final class WindowRegistry {

	WarehouseFrame frame;
	ShelfDialog shelfDialog;
	private WarehouseMessageHandler handler;
	WarehouseSlipDialog slipDialog;
	ShelfMasterDialog shelfMasterDialog;
	CapacityDialog capacityDialog;
	ReportSelectionDialog commonWindow;

	/**
	 * All slots start empty. The handler goes to every window built here except ShelfDialog and
	 * the common window.
	 */
	public WindowRegistry(WarehouseMessageHandler warehousemessagehandler) {
		handler = null;
		frame = null;
		shelfDialog = null;
		slipDialog = null;
		shelfMasterDialog = null;
		capacityDialog = null;
		commonWindow = null;
		handler = warehousemessagehandler;
	}

	/**
	 * The tab is used only when the dialog is built. While a dialog is cached, a different tab
	 * argument is ignored and the old dialog is returned.
	 */
	public final ReportSelectionDialog getCommonWindow(ReportDialogHandler tab) {
		if (commonWindow == null) {
			commonWindow = new ReportSelectionDialog(tab);
			commonWindow.addWindowListener(new CommonWindowCloseListener(this));
		}
		return commonWindow;
	}

	public final WarehouseFrame getFrame(boolean flag) {
		if (frame == null) {
			frame = new WarehouseFrame(handler);
			frame.addWindowListener(new FrameCloseListener(this));
		}
		return frame;
	}

	/**
	 * ShelfDialog's close listener also removes the Shelf listener from AppContext.
	 */
	public final ShelfDialog getShelfDialog(boolean flag) {
		if (shelfDialog == null) {
			shelfDialog = new ShelfDialog();
			shelfDialog.addWindowListener(new ShelfDialogCloseListener(this));
		}
		return shelfDialog;
	}

	public final ShelfMasterDialog getShelfMasterDialog(boolean flag) {
		if (shelfMasterDialog == null) {
			shelfMasterDialog = new ShelfMasterDialog(handler);
			shelfMasterDialog.addWindowListener(new ShelfMasterDialogCloseListener(this));
		}
		return shelfMasterDialog;
	}

	public final WarehouseSlipDialog getSlipDialog(boolean mode) {
		if (slipDialog == null) {
			slipDialog = new WarehouseSlipDialog(handler);
			slipDialog.addWindowListener(new SlipDialogCloseListener(this));
		}
		return slipDialog;
	}

	public final CapacityDialog getCapacityDialog(boolean flag) {
		if (capacityDialog == null) {
			capacityDialog = new CapacityDialog(handler);
			capacityDialog.addWindowListener(new CapacityDialogCloseListener(this));
		}
		return capacityDialog;
	}
}
