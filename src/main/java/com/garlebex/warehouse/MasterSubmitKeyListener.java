/*
 * Submit handler for the warehouse form. Once the name passes validation, it rejects the name
 * "all", checks for duplicates and validates contact and email. It then builds a Warehouse from
 * the panel's fields and sends it through AppContext. It reads and writes the panel's fields
 * directly, including editMode, warehouseId and errorMessage. A new warehouse is checked against
 * the group map and the controller's names; an edit carries the stored id and the modify flag, and
 * is refused only when another warehouse has the same name. Submit is disabled after each send.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DialogUtil;
import com.as.client.asui.common.FieldValidator;
import com.as.common.messages.Warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Validates the warehouse form and sends a create or modify request.
 */
final class MasterSubmitKeyListener implements ActionListener {
	private WarehouseMasterPanel panel;

        MasterSubmitKeyListener(WarehouseMasterPanel warehousemstrpnl) {
		panel = warehousemstrpnl;
	}

        @Override
	public final void actionPerformed(ActionEvent e) {
		// Every later check runs only when the name passes the validator's "name" rule; otherwise
		// nothing is sent.
		if (panel.validator.validate(panel.identityField, "name", "Warehouse")) {
			// The match ignores case after trimming, so " ALL " is refused as well.
			if (panel.identityField.getText().trim().toLowerCase().equals("all")) {
				DialogUtil.showError(panel.parentWindow, "Please enter another name");
				return;
			}
			String name = panel.identityField.getText().trim();
			// The group map is checked with the name as typed, in lower case and in upper case; a
			// mixed-case key such as "Main" is missed when "MAIN" is typed. Only a new warehouse is
			// checked here; an edit is checked by id further down.
			boolean alreadyThere = !panel.editMode && AppContext.getInstance().getGroupMap() != null && (AppContext.getInstance()
					.getGroupMap()
					.containsKey(name.trim())
					|| AppContext.getInstance().getGroupMap().containsKey(name.trim().toLowerCase())
					|| AppContext.getInstance().getGroupMap().containsKey(name.trim().toUpperCase()));
			if (alreadyThere) {
				panel.errorMessage = "Warehouse identity already exists";
				DialogUtil.showError(panel, panel.errorMessage);
				panel.identityField.requestFocus();
				return;
			}
			// Second duplicate check for a new warehouse, this time against the controller's
			// names.
			if (!(panel.editMode)) {
				if (panel.controller.hasWarehouseName(panel.identityField.getText().trim())) {
					panel.errorMessage = "Warehouse identity already exists";
					DialogUtil.showError(panel, panel.errorMessage);
					panel.identityField.requestFocus();
					return;
				}
			}
			// The contact field is checked as a phone number only when non-empty; email is
			// always validated.
			if (!((panel.contactField.getText().trim().equals("")
     || panel.validator.validate(panel.contactField, "phone", "Contact")) && panel.validator.validate(panel.emailField, "email", ""))) {
				return;
			}
			if (!(panel.editMode)) {
				Warehouse warehouse = new Warehouse();
				warehouse.setName(panel.identityField.getText().trim());
				warehouse.setIncharge(FieldValidator.getFieldText(panel.inchargeField));
				warehouse.setLocation(FieldValidator.getFieldText(panel.locationField));
				warehouse.setDescription(FieldValidator.getFieldText(panel.descriptionField));
				warehouse.setEmail(FieldValidator.getFieldText(panel.emailField));
				warehouse.setStation(FieldValidator.getFieldText(panel.stationField));
				warehouse.setContact(FieldValidator.getFieldText(panel.contactField));
				warehouse.setModuleName("WH");
				// Only the create path marks the window busy; the modify path does not.
				panel.parentWindow.setBusy(true);
				AppContext.getInstance().sendMessage(warehouse);
				panel.setSubmitEnabled(false);
			} else {
				// In this path the name also goes through FieldValidator.getFieldText, where the
				// create path uses the trimmed raw text.
				Warehouse warehouse = new Warehouse();
				warehouse.setName(FieldValidator.getFieldText(panel.identityField));
				warehouse.setIncharge(FieldValidator.getFieldText(panel.inchargeField));
				warehouse.setLocation(FieldValidator.getFieldText(panel.locationField));
				warehouse.setDescription(FieldValidator.getFieldText(panel.descriptionField));
				warehouse.setEmail(FieldValidator.getFieldText(panel.emailField));
				warehouse.setStation(FieldValidator.getFieldText(panel.stationField));
				warehouse.setContact(FieldValidator.getFieldText(panel.contactField));
				warehouse.setModifyRequest(true);
				// The id stored on the panel ties this modify request to the warehouse being
				// edited.
				warehouse.setId(panel.warehouseId);
				warehouse.setModuleName("WH");
				Warehouse existing;
				// A match with the same id is the warehouse itself, so saving it with its own name
				// is allowed.
				if ((existing = panel.controller.getWarehouseByTrimmedName(warehouse.getName()))
      != null && existing.getId() != panel.warehouseId) {
					panel.errorMessage = "Warehouse name already exists";
					DialogUtil.showError(panel, panel.errorMessage);
					panel.identityField.requestFocus();
					return;
				}
				AppContext.getInstance().sendMessage(warehouse);
				panel.submitButton.setEnabled(false);
			}
		}
	}
}
