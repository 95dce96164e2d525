package com.garlebex.warehouse;

import java.awt.Cursor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DialogUtil;
import com.as.common.messages.Warehouse;
import com.as.interfaces.WarehouseListener;

/**
 * Window hosting the warehouse master form. While it is open it listens for the server's replies
 * to warehouse create and modify requests.
 */
public final class WarehouseFrame extends JDialog implements WarehouseListener {

	private WarehouseMasterPanel panel = null;

	public WarehouseFrame(WarehouseMessageHandler handler) {

		// Parented to the main frame so the window stays tied to it.
		super(AppContext.getInstance().getMainFrame());
		panel = new WarehouseMasterPanel(handler, this);

		// Dispose is what makes windowClosed fire. Without it the listener key below would stay
		// registered after the window was closed.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setContentPane(panel);
		setTitle("Warehouse Master");
		// The listener key is registered on open and removed on close, so replies only reach a
		// window that the user sees.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				// One fixed key: a later frame's put replaces this entry, and closing any frame
				// removes the key.
				AppContext.getInstance().getWarehouseListeners().put("WarehouseMaster", WarehouseFrame.this);
			}

			@Override
			public void windowClosed(WindowEvent e) {
				AppContext.getInstance().getWarehouseListeners().remove("WarehouseMaster");
			}
		});
		pack();
	}

	public final void populateForm(boolean isEdit, Warehouse warehouse) {
		panel.populateForm(isEdit, warehouse);
	}

	/**
	 * Result of a modify request, shown only on the client that sent it.
	 */
	public final void showResult(long responseCode) {
		// The wait cursor is cleared before the panel handles the code, so any message it shows
		// appears with the normal cursor.
		setBusy(false);
		panel.onSaveResult(responseCode);
	}

	/**
	 * Shows the wait cursor while a create request is on its way to the server.
	 */
	public final void setBusy(boolean busy) {
		setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Replies are broadcast; only the sender's copy reports to the user. After a create the form
	 * is cleared, which enables Submit again for the next warehouse.
	 */
	@Override
	public final void createWHGroupSucessfull(Warehouse warehouse) {
		if (warehouse.isOriginalClient()) {
			setBusy(false);
			DialogUtil.showInfo(this, "Warehouse Master has Successfully Created");
			panel.clearForm();
		}
	}

	/**
	 * The handler reports a modify to the sender through showResult right after this call.
	 */
	@Override
	public final void WarehouseModifySucessfully(Warehouse warehouse) {
	}

	/**
	 * Any response code other than 239 and 381. The form keeps its text and Submit is enabled
	 * again so the user can correct it.
	 */
	@Override
	public final void createWHGroupFailed(Warehouse warehouse) {
		if (warehouse.isOriginalClient()) {
			setBusy(false);
			// The modify or create wording follows the request flag; a null fail message leaves
			// only the heading line.
			String message = warehouse.isModifyRequest() ? "Warehouse Master Could Not Be Modified \n" : "Warehouse Master Could Not Be Created \n";
			message = message + (warehouse.getFailMessage() != null ? warehouse.getFailMessage() : "");
			DialogUtil.showError(this, message);
			panel.setSubmitEnabled(true);
		}
	}
}
