/*
 * Menu or toolbar action that opens the transfer slip window. It does not open the window
 * directly; it queues a task on the Swing event thread. The action is labelled "TS", with
 * "Transfer Slip" as its tooltip.
 */
package com.as.actions;

import com.as.interfaces.UiFiles.ADCallableSystemAction;
import com.as.interfaces.UiFiles.ActionIcons;

import javax.swing.SwingUtilities;

public final class TransferSlipAction extends ADCallableSystemAction {

    @Override
    public final void performAction() {
        SwingUtilities.invokeLater(new OpenTransferSlipTask(this));
    }

    /* 
     *  Gets the display name for this action.
     */
    public final String getName() {
        return "TS";
    }

    /* 
     *  Gets the icon resource for this action.
     */
    protected final String iconResource() {
        return ActionIcons.getTransferSlipIcon();
    }
    
     public final String getToolTipText() 
  {
        return "Transfer Slip";
  }
    
    @Override
    protected final void initialize() 
    {
        super.initialize();
        // The action starts disabled after initialization and stays inert until other code enables
        // it.
        setEnabled(false);
    }
  
    public final String getActionId() {
        return "com.as.actions.TransferSlipAction";
    }
}
