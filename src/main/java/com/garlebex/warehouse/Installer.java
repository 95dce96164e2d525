/*
 * On module start, registers the warehouse message handler and menu provider under the same code,
 * 5003, then defers hiding the WareHouse toolbar until the window system reports its UI is ready.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;

import org.openide.modules.ModuleInstall;
import org.openide.windows.WindowManager;

public class Installer extends ModuleInstall 
{

    @Override
    public void restored() 
    {
        System.out.println("Loading WareHouse......");
        AppContext.getInstance().registerMessageHandler(5003, WarehouseMessageHandler.getInstance());
        AppContext.getInstance().registerMenuProvider(5003, WarehouseMenuProvider.getInstance());
        WindowManager.getDefault().invokeWhenUIReady(new HideToolbarTask(this));

    }
}
