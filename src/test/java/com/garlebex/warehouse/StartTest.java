/*
 * Starts the client against the server from ServerFixture and checks start-up once: it waits for
 * the transfer slip action to turn enabled, then expects shelves, items and types in AppContext
 * and a visible WareHouse toolbar. It also expects a module tree whose first branch has one node
 * per warehouse known to WarehouseMessageHandler.
 */
package com.garlebex.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.as.actions.TransferSlipAction;
import com.as.client.asui.common.AppContext;
import com.as.interfaces.cellRenderer.MenuNode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.awt.ToolbarPool;
import org.openide.util.actions.SystemAction;

/**
 * The client connects to the stand-in, receives its master data, builds the module's tree
 * and shows the WareHouse toolbar with the transfer slip action enabled.
 */
public class StartTest {

    @BeforeClass
    public static void connect() throws Exception {
        ServerFixture.start();
    }

    @Test
    public void masterDataWarehousesAndToolbarArrive() throws Exception {
        AppContext context = AppContext.getInstance();
        // Polls until the action turns enabled; the assertions below read master data, so they
        // must not run before this.
        ServerFixture.waitFor(() -> SystemAction.get(TransferSlipAction.class).isEnabled());
        assertFalse(context.getShelves().isEmpty());
        assertFalse(context.getItemsById().isEmpty());
        assertFalse(context.getTypes().isEmpty());
        assertTrue(ToolbarPool.getDefault().findToolbar("WareHouse").isVisible());

        // The root's first child is the warehouse branch. Its child count must match the handler's
        // warehouse list, and its first warehouse must have entries of its own.
        MenuNode root = WarehouseMenuProvider.getInstance().buildMenuTree(null, null, 0);
        assertEquals("Warehouse Module", root.toString());
        MenuNode warehouses = (MenuNode) root.getChildAt(0);
        assertEquals(WarehouseMessageHandler.getInstance().getWarehouses().size(), warehouses.getChildCount());
        assertTrue(warehouses.getChildAt(0).getChildCount() > 0);
        assertEquals(264, ((MenuNode) root.getChildAt(1).getChildAt(0)).getMenuCode());
    }
}
