/*
 * Asks the user to confirm closing the shelf capacity form and disposes the panel's owner window
 * only when the answer is yes; any other answer leaves the form open.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.DialogUtil;

import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class CloseButtonListener implements ActionListener {
    private ShelfCapacityListPanel contentPane;

    CloseButtonListener(ShelfCapacityListPanel contentPane) {
        this.contentPane = contentPane;
    }

    public final void actionPerformed(java.awt.event.ActionEvent e) {
        int response = DialogUtil.confirm(this.contentPane, "Do You want to close this Form ",
                                                "cancel");

        if(response == JOptionPane.YES_OPTION) {
            this.contentPane.owner.dispose();
        }
    }
}
