/*
 * Dialog owned by the main frame that hosts the shelf capacity list panel and listens to the
 * message handler for ShelfCapacityUpdate and ShelfCreation responses. Only a successful update
 * does anything: it sends a GetMessage for the shelf the list panel currently returns from
 * getShelfData.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.common.messages.GetMessage;

import javax.swing.JDialog;

public final class ShelfMasterDialog
    extends JDialog implements com.as.interfaces.ResponseListener {

	private WarehouseMessageHandler client;
	ShelfCapacityListPanel contentPane = null;

	public ShelfMasterDialog(
	        WarehouseMessageHandler client) {
		super(AppContext.getInstance().getMainFrame());
		this.client = client;
		contentPane = new ShelfCapacityListPanel(this.client, this);
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		javax.swing.GroupLayout layout =
		    new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout
		.setHorizontalGroup(layout.createParallelGroup(
		    javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 400,
		        Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
		    javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 300,
		        Short.MAX_VALUE));
		// The 400 by 300 placeholder layout is packed and then replaced by contentPane, so the
		// final window size comes from the second pack().
		pack();
		setContentPane(contentPane);
		setTitle("Shelf Master Dialog : www.ledgerpro.example");
		setSize(contentPane.getSize());
		setResizable(true);
		pack();
		// add handlers
		this.client.registerCreationListener("ShelfCapacityUpdate", this);
		this.client.registerCreationListener("ShelfCreation", this);
	}

	@Override
    public final void creationSuccessfull(com.as.common.Message response) {
	}

	@Override
    public final void creationFailed(com.as.common.Message response) {
	}

	@Override
	public final void updationSuccessfull(com.as.common.Message response) {
		String moduleName = "WH";
		String requestType = "SHR";
		GetMessage request =
		    new GetMessage();
		// Throws if nothing is selected, since getShelfData() is dereferenced without a check.
		request.id = contentPane.getShelfData().id;
		request.type = requestType;
		request.setModuleName(moduleName);
		// The request goes out through AppContext rather than through the stored client.
		AppContext.getInstance().sendMessage(request);

	}
}
