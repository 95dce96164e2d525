package com.garlebex.warehouse;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DialogUtil;
import com.as.common.messages.ShelfMaster;
import com.as.interfaces.ShelfListener;

/**
 * Dialog hosting the shelf form. It registers as the "Shelf" listener, so server replies for shelf
 * create and update arrive here and act on the panel.
 */
public final class ShelfDialog extends JDialog implements ShelfListener {

	private ShelfPanel panel = null;
	private WarehouseMessageHandler registry;
	private String mode = "";

	public ShelfDialog() {
		
		// Parented to the main frame so the dialog stays tied to it.
		super(AppContext.getInstance().getMainFrame());
		registry = WarehouseMessageHandler.getInstance();
		panel = new ShelfPanel (registry, this);

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGap(0, 400, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGap(0, 300, Short.MAX_VALUE)
		);

		// The first pack sizes the dialog from the empty 400 by 300 layout. The content pane is
		// then replaced by the panel and packed again, so the final size follows the panel.
		pack();

		setContentPane (panel);
		setTitle ("Shelf Master : www.vendor.example");
		// Registration comes after the panel exists, because every reply handler calls into the
		// panel.
		registry.registerShelfListener("Shelf",ShelfDialog.this);
		pack();

	}
	
	/**
	 * Selects the warehouse by name and hands the panel the value last given to setMode. The
	 * panel switches to modify mode only when that value is "Shelf_Master_Modify".
	 */
	public final void loadShelf (String warehouseName) {
		panel.selectWarehouse(warehouseName);
		// Passes the dialog's mode on to the panel
		panel.setMode(this.mode);
	}

	public final void showShelf (ShelfMaster shelf) {
		panel.populate (shelf);
	}

	/**
	 * The branches are exclusive, so each reply shows exactly one message. Any status other than
	 * the five listed falls to a generic creation failure that leaves the form filled in.
	 */
	@Override
	public final void CreateShelfSucessfully(ShelfMaster shelf){
		int confirm;
		// 241: shelf created
		if(shelf.getStatus() == 241 ){

			// On Yes the dialog is disposed and the "Shelf" listener is removed from the app
			// context. On No the form is still cleared for another entry.
			confirm = DialogUtil.confirm(getParent(), "Shelf created Successfully \n Do you want to close this form", "Cancel") ;
			if (confirm == JOptionPane.YES_OPTION) { 
				dispose(); 
				panel.clearForm();
				AppContext.getInstance().removeListener("Shelf");
			}
			//clear the form.
			panel.clearForm();
			/*if already exist status code from server then show 
			 * error message*/
		}else if(shelf.getStatus() == 359){
			// A null fail message from the server adds nothing to the text.
			String message = "Shelf Already Exist \n";
			message = message +
			(shelf.getFailMessage()!= null? shelf.getFailMessage():"");
			DialogUtil.showError(getParent(),message );
			//clear the master
			panel.clearForm();
			/*if the shelf with exact same name exist show the fail message*/
		}else if(shelf.getStatus() == 245){
			String message = "Duplicate Shelf Could not be Created. \n";
			message = message +
			(shelf.getFailMessage()!= null? shelf.getFailMessage():"");
			DialogUtil.showError(getParent(),message);
			//clear the master.
			panel.clearForm();
		}else if (shelf.getStatus() == 357){
			String message = "Shelf Modify Successfully \n";
			message = message +
			(shelf.getFailMessage()!= null? shelf.getFailMessage():"");
			DialogUtil.showMessage(getParent(),message);
			dispose();
			//clear the form.
			panel.clearForm();
		}else if (shelf.getStatus() == 358){
			String message = "Shelf Could Not Be modify \n";
			message = message +
			(shelf.getFailMessage()!= null? shelf.getFailMessage():"");
			DialogUtil.showError(getParent(),message);
			//clear the master.
			panel.clearForm();
		}else {
			String message = "Shelf Could Not Be Created \n";
			message = message +
			(shelf.getFailMessage()!= null? shelf.getFailMessage():"");
			DialogUtil.showError(getParent(),message); 
		} 
	}

	/* Handles the server's reply to a shelf update; every matching status code is handled in turn */
	@Override
	public final void UpdateShelfSucessfully(ShelfMaster shelf){
		// Unlike the create handler, these are separate checks. A status none of them matches
		// shows nothing and leaves the form as it is.
		int confirm;
		if(shelf.getStatus() == 241 ){
			confirm = DialogUtil.confirm(getParent(), "Shelf created Successfully \n Do you want to close this form", "Cancel") ;
			if (confirm == JOptionPane.YES_OPTION) { 
				dispose();
				panel.clearForm();
			}
			panel.clearForm();
			/*if already exist status code from server then show 
			 * error message*/
		}
		if(shelf.getStatus() == 359){
			String message = "Shelf Already Exist \n";
			message = message +
			(shelf.getFailMessage()!= null? shelf.getFailMessage():"");
			DialogUtil.showError(getParent(),message);
			panel.clearForm();
			/*if the shelf with exact same name exist show the fail message*/
		}
		if(shelf.getStatus() == 245){
			String message = "Duplicate Shelf Could not be Created. \n";
			message = message +
			(shelf.getFailMessage()!= null? shelf.getFailMessage():"");
			DialogUtil.showError(getParent(),message);
			panel.clearForm();
		}
		if (shelf.getStatus() == 357){
			DialogUtil.showMessage(getParent(),"Shelf Modify Successfully \n");
			dispose();
			panel.clearForm();
		}
		if (shelf.getStatus() == 358){
			String message = "Shelf Could Not Be modify \n";
			message = message +
			(shelf.getFailMessage()!= null? shelf.getFailMessage():"");
			DialogUtil.showError(getParent(),message);
			panel.clearForm();
		}
	}
	@Override
	public final void CreateShelfFailed(ShelfMaster shelf){
		// Only the duplicate status produces a message here. Any other failure status is ignored.
		if(shelf.getStatus() == 245){
			String message = "Duplicate Shelf Could not be Created. \n";
			message = message +
			(shelf.getFailMessage()!= null? shelf.getFailMessage():"");
			DialogUtil.showError(getParent(),message);
			panel.clearForm();
		}
	}

	/**
	 * Only loadShelf reads this value, so it must be set before loadShelf is called to take
	 * effect.
	 */
	public final void setMode(String mode) {
		this.mode = mode;
	}

}
