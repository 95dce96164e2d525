/*
 * Handles the close shortcut that ShelfPanel binds to Ctrl+W: it asks for confirmation with the
 * panel's dialog as parent and disposes that dialog when the answer is Yes.
 */
package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.as.client.asui.common.DialogUtil;

final class CloseKeyListener implements ActionListener{

	private ShelfPanel panel = null ;
	
	CloseKeyListener(ShelfPanel sPanel){
		panel = sPanel;
	}
	
	@Override
	public final void actionPerformed (ActionEvent e) {
		// The dialog is disposed only on Yes.
		int confirm = DialogUtil.confirm (panel.dialog, "Do You want to close this Form ", "cancel");
		if(confirm == JOptionPane.YES_OPTION)
		panel.dialog.dispose();
	}
}
