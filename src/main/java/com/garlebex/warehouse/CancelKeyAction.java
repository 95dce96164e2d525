package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DialogUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ctrl+W handler: asks for confirmation and closes only on the first option.
 */
final class CancelKeyAction implements ActionListener{
    private StockLevelDialog owner;
    CancelKeyAction(StockLevelDialog dialog)
    {
        owner=dialog;
    }
    public final void actionPerformed(ActionEvent e)
    {    
           
        // The confirmation is parented to the main window, not to this dialog.
        int ans =  DialogUtil.showConfirmDialog((Component) AppContext.getInstance().getMainWindow(),
                (Object) "Do you want to close this form.", "Cancel");
        // 0 is the index of the first option, taken as "yes".
        if (ans == 0) {
            owner.dispose();
        }
    }
}
