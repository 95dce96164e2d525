package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.common.messages.WarehouseRequest;

/**
 * Shows an "LI" (location of items) reply on the event thread. It carries the same stock rows as
 * the IW reply, so it goes to the "Item Location Report" window, reusing an open one.
 */
final class WarehouseRequestTask implements Runnable {

	private WarehouseRequest request;

	// The handler is not needed: the report window gets its model from createReportView.
	WarehouseRequestTask(WarehouseMessageHandler handler, WarehouseRequest request) {
		this.request = request;
	}

	@Override
	public final void run() {
		AsuiReportPanelTopComponent reportTC;
		// Looked up by title so an open report window is reused; a new one gets its report type
		// before the response arrives.
		if ((reportTC = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Item Location Report")) == null) {
			reportTC = new AsuiReportPanelTopComponent();
			reportTC.setReportType("Item Location Report");
		}
		// The response is set before open, so the window first appears with the rows.
		reportTC.setResponse(request);
		reportTC.open();
		reportTC.requestActive();
		reportTC.setVisible(true);
	}
}
