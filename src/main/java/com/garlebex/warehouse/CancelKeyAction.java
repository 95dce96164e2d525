/*
 * Closes the stock level dialog on its Ctrl+W keystroke, but only after the user confirms in a
 * prompt shown over the main window; any answer other than yes, including dismissing the prompt,
 * leaves the dialog open.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DialogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class CancelKeyAction implements ActionListener{
    private StockLevelDialog owner;
    CancelKeyAction(StockLevelDialog dialog)
    {
        owner=dialog;
    }
    public final void actionPerformed(ActionEvent e)
    {    
           
        int ans =  DialogUtil.showConfirmDialog(AppContext.getInstance().getMainWindow(),
                "Do you want to close this form.", "Cancel");
        if (ans == JOptionPane.YES_OPTION) {
            owner.dispose();
        }
    }
}
