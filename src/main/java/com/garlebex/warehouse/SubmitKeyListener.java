/*
 * Runs the shelf submission bound to Ctrl+S. It checks the form in order: identity valid and
 * warehouse selected, identity not "all", no duplicate identity, a resolved warehouse id. It then
 * builds a ShelfMaster from the fields and sends it through AppContext. Each failed check shows an
 * error over the panel's dialog and stops. After sending, the Submit button stays disabled until
 * the panel's clearForm runs.
 */
package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DialogUtil;
import com.as.client.asui.common.FieldValidator;
import com.as.common.messages.ShelfMaster;

final class SubmitKeyListener implements ActionListener{

	private ShelfPanel panel = null;
	
	SubmitKeyListener(ShelfPanel sPanel){
		panel = sPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e){
		ShelfMaster shelf;
		
			if (panel.validator.isValid (panel.identityField, "name", "Shelf")
					&& FieldValidator.isSelected (panel.warehouseCombo, "Warehouse")) {
				// The name is trimmed and lower-cased, so " ALL " is refused as well.
				if (panel.identityField.getText().trim().toLowerCase().equals("all")) {
					DialogUtil.showError(panel.dialog, "Please enter another name");
					return;
				}
				String name = panel.identityField.getText().trim();
				boolean alreadyThere = false;
				ShelfMaster own = panel.registry.getShelfByName(name);
				// A modified shelf keeping its own identity is no duplicate.
				if (panel.registry.warehousesByName != null && !(panel.modifying && own != null && own.getId() == panel.modifyId)) {
					// The identity is looked up as typed, upper-cased and lower-cased; for "Rack"
					// the keys tried are "Rack", "RACK" and "rack".
					alreadyThere = (panel.registry.warehousesByName.containsKey(name.trim()))
									|| (panel.registry.warehousesByName.containsKey(name.trim().toUpperCase()))
									|| (panel.registry.warehousesByName.containsKey(name.trim().toLowerCase()));
				}
				if (alreadyThere) {
					panel.message = "Shelf identity already exists";
					DialogUtil.showError(panel.dialog, panel.message);
					panel.identityField.requestFocus();
					return;
				}
				if (panel.warehouseId == 0) {
					panel.message = "Please select Warehouse";
					DialogUtil.showError(panel.dialog, panel.message);
					panel.warehouseCombo.inputField.requestFocus();
					return;
				}
				shelf = new ShelfMaster();
				shelf.setIdentity (panel.identityField.getText().trim());
				shelf.setDescription (FieldValidator.getText (panel.descriptionField));
				shelf.setLocation (FieldValidator.getText (panel.locationField));
				shelf.setWarehouseName (FieldValidator.getValue (panel.warehouseCombo));
				
				shelf.setLength (FieldValidator.getDecimal(panel.lengthField));
				shelf.setWidth (FieldValidator.getDecimal(panel.widthField));
				shelf.setHeight (FieldValidator.getDecimal(panel.heightField));
				shelf.setCapacity (FieldValidator.getDecimal(panel.capacityField));
				shelf.setWarehouseId(panel.warehouseId);
				shelf.setModuleName ("WH");
				// The modify flag is cleared as soon as the request is built, so a later submit
				// sends no modify request unless populate or setMode sets the flag again.
				if (panel.modifying) {
					shelf.setId (panel.modifyId);
					shelf.setModifyRequest (true);
					panel.modifying = false;
				}
				AppContext.getInstance().send(shelf);
				panel.setSubmitEnabled (false);
			}
		}

}
