/*
 * Brings the transfer slip window to the front by looking up its single instance, opening it and
 * making it the active window.
 */
package com.as.actions;

import com.garlebex.warehouse.WHTransferSlipTopComponent;

final class OpenTransferSlipTask implements Runnable 
{
    OpenTransferSlipTask(TransferSlipAction action) 
    {
    }

    /**
     * Opens the component
     */
    @Override
    public final void run() 
    {
            WHTransferSlipTopComponent tc = WHTransferSlipTopComponent.findInstance();
            tc.open();
            tc.requestActive();
        
    }
}
