package com.garlebex.warehouse;

import org.openide.awt.Toolbar;
import org.openide.awt.ToolbarPool;

/**
 * Hides the WareHouse toolbar once the UI is ready.
 */
final class HideToolbarTask implements Runnable 
{

    HideToolbarTask(Installer installer)
    {
       
    }

    /**
     * Hides the WareHouse toolbar
     */
    @Override
    public final void run() 
    {
        // A toolbar named "WareHouse" must exist by the time the UI is ready; otherwise tb is
        // null.
        Toolbar tb = ToolbarPool.getDefault().findToolbar("WareHouse");
        tb.setVisible(false);

    }
}
