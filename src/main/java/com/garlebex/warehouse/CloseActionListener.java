package com.garlebex.warehouse;

import com.as.client.asui.common.DialogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class CloseActionListener implements ActionListener {

    private ShelfCapacityPanel panel;

    CloseActionListener(ShelfCapacityPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent e) {
        int choice =
            DialogUtil.confirm(panel.dialog,
                    "Do You want to close this Form ", "cancel");
        // Only yes closes it; any other answer, including dismissing the dialog, keeps
        // the form open.
        if (choice == JOptionPane.YES_OPTION) {
            panel.dialog.dispose();
        }
    }
}
