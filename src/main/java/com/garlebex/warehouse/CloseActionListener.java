package com.garlebex.warehouse;

import com.as.client.asui.common.DialogUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {

    private ShelfCapacityPanel panel;

    CloseActionListener(ShelfCapacityPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent e) {
        int choice =
            DialogUtil.confirm((Component) panel.dialog,
                    "Do You want to close this Form ", "cancel");
        // 0 is taken as the "yes" choice; any other answer, including dismissing the dialog, keeps
        // the form open.
        if (choice == 0) {
            panel.dialog.dispose();
        }
    }
}
