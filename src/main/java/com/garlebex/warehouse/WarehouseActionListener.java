/*
 * Keeps ShelfPanel's warehouseName and warehouseId in step with the warehouse lookup's selection;
 * a name with no matching warehouse sets the id to 0, which submission rejects.
 */
package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.as.common.messages.Warehouse;

final class WarehouseActionListener implements ActionListener{

	private ShelfPanel panel = null;
	
	WarehouseActionListener(ShelfPanel sPanel){
		panel = sPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e){
		if (e.getSource() == panel.warehouseCombo) {
			panel.warehouseName = panel.warehouseCombo.getValue().trim();
			Warehouse w = panel.registry.findWarehouseByName(panel.warehouseName);
			if(w != null)
				panel.warehouseId = w.getId();
			else
				panel.warehouseId = 0;
		}

	}
}
