/*
 * Handles Ctrl+S on the shelf capacity panel by turning its fields into a ShelfCapacityRequest and
 * sending it through AppContext. With editing off, the item name must pass the validator, and
 * name, type, style and a non-zero holding quantity must be present. These are checked in that
 * order; the first failure is reported, focused and ends the handler. A full record with
 * dimensions is then sent and Submit is disabled. With editing on, no checks run and an update
 * carrying only the holding quantity and identifiers is sent.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.FieldValidator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

final class SubmitActionListener implements ActionListener {

    private ShelfCapacityPanel panel;

    SubmitActionListener(ShelfCapacityPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent e) {
        if (!panel.editing) {
            // If validate returns false nothing more happens here; this class shows no message of
            // its own for that case.
            if (panel.validator.validate(panel.itemNameField, "name", "Item Name")) {
                // Each check returns early, so only the first empty field gets a message and
                // focus; selectAll on its textField highlights the text for retyping.
                if (panel.itemNameField.getValue().length() == 0) {
                    com.as.client.asui.common.DialogUtil.showMessage(panel,
                            "Item Cannot left Empty", "Error");
                    panel.itemNameField.requestFocus();
                    panel.itemNameField.textField.selectAll();
                    return;
                } else if (panel.typeField.getValue().length() == 0) {
                    com.as.client.asui.common.DialogUtil.showMessage(panel,
                            "Type Cannot left Empty", "Error");
                    panel.typeField.requestFocus();
                    panel.typeField.textField.selectAll();
                    return;
                } else if (panel.styleField.getValue().length() == 0) {
                    com.as.client.asui.common.DialogUtil.showMessage(panel,
                            "Style Cannot left Empty", "Error");
                    panel.styleField.requestFocus();
                    panel.styleField.textField.selectAll();
                    return;
                } else if (panel.holdingField.getText().length() == 0) {
                    com.as.client.asui.common.DialogUtil.showMessage(panel,
                            "Please Enter the Holding Capacity of the Shelf",
                            "Error");
                    panel.holdingField.requestFocus();
                    panel.holdingField.selectAll();
                    return;
                } else {
                    BigDecimal zero = new BigDecimal(0);
                    // The text must parse as a BigDecimal, or the constructor throws out of this
                    // method.
                    BigDecimal holding =
                        new BigDecimal(panel.holdingField.getText());
                    // compareTo ignores scale, so "0.00" counts as zero here, whereas equals
                    // against new BigDecimal(0) would not.
                    if (holding.compareTo(zero) == 0) {
                        com.as.client.asui.common.DialogUtil
                                .showMessage(panel,
                                        "The Holding Capacity of the Shelf cannot be Zero",
                                        "Error");
                        panel.holdingField.requestFocus();
                        panel.holdingField.selectAll();
                        return;
                    }
                }
                // create the object and save the state
                com.as.common.messages.ShelfCapacityRequest shelfCapacity =
                    new com.as.common.messages.ShelfCapacityRequest();
                shelfCapacity.setItemName(FieldValidator
                        .textOf(panel.itemNameField));
                // itemId and shelfNumber come from the last load(); on a form that was never
                // loaded they are 0.
                shelfCapacity.setItemId(panel.itemId);
                shelfCapacity.setShelfNumber(panel.shelfNumber);
                String selectedType = panel.typeField.getValue();
                // Type and style are sent as ids looked up by their displayed names.
                shelfCapacity.setTypeId(AppContext.getInstance()
                        .getTypeId(selectedType));
                String selectedStyle = panel.styleField.getValue();
                shelfCapacity.setStyleId(AppContext.getInstance()
                        .getStyleId(selectedStyle));
                shelfCapacity.setHoldingCapacity(FieldValidator
                        .decimalOf(panel.holdingField));
                shelfCapacity.setLength(FieldValidator
                        .decimalOf(panel.lengthField));
                shelfCapacity.setWidth(FieldValidator
                        .decimalOf(panel.widthField));
                shelfCapacity.setHeight(FieldValidator.decimalOf(panel.heightField));
                shelfCapacity.setWeight(FieldValidator
                        .decimalOf(panel.weightField));
                shelfCapacity.setModuleName("WH");
                // registerForm runs before the send so the dialog is ready when the reply arrives.
                panel.dialog.registerForm();
                AppContext.getInstance().sendMessage(shelfCapacity);
                // Stays disabled so the same record is not sent twice; reset() enables it again.
                panel.setSubmitEnabled(false);
            }
        } else {
            // create the object and save the state
            com.as.common.messages.ShelfCapacityRequest shelfCapacity =
                new com.as.common.messages.ShelfCapacityRequest();
            // Only the holding quantity and identifiers are sent, with the record id taken from
            // capacityRef; the dimension fields that load() disabled are left out.
            shelfCapacity.setHoldingCapacity(FieldValidator
                    .decimalOf(panel.holdingField));
            shelfCapacity.setId(panel.capacityRef);
            shelfCapacity.setItemId(panel.itemId);
            shelfCapacity.setShelfNumber(panel.shelfNumber);
            String selectedType = panel.typeField.getValue();
            shelfCapacity.setTypeId(AppContext.getInstance()
                    .getTypeId(selectedType));
            String selectedStyle = panel.styleField.getValue();
            shelfCapacity.setStyleId(AppContext.getInstance()
                    .getStyleId(selectedStyle));
            shelfCapacity.setModuleName("WH");
            // The update flag and the id set above distinguish this request from the create
            // request, which sets neither.
            shelfCapacity.setUpdate(true);
            AppContext.getInstance().sendMessage(shelfCapacity);
        }
    }
}
