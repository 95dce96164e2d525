/*
 * Shows a confirmation prompt and disposes the capacity panel's owner window when the user answers
 * yes. Its body matches CloseButtonListener's, so any change to the close flow has to be made in
 * both listeners.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.DialogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class CloseShortcutListener implements ActionListener {
    private ShelfCapacityListPanel contentPane;

    CloseShortcutListener(ShelfCapacityListPanel contentPane) {
        this.contentPane = contentPane;
    }

    public final void actionPerformed(ActionEvent e) {
        int response = DialogUtil.confirm(this.contentPane, "Do You want to close this Form ",
                                                "cancel");

        if(response == JOptionPane.YES_OPTION) {
            this.contentPane.owner.dispose();
        }
    }
}
