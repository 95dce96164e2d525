/*
 * Runs the shelf master screens end to end against a started server fixture. Each test opens the
 * shelf form from an explorer popup or the menu provider, fills the panel fields on the Swing
 * thread, and submits. It then answers the resulting message box and checks that three places
 * agree: the client AppContext shelf caches, the server store's shelves map read through
 * WarehouseMasterTest.storeField, and the explorer tree. connect must have started the server
 * before any test runs.
 */
package com.garlebex.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.Warehouse;

import java.awt.Window;
import java.math.BigDecimal;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Shelf master. New shelf on a warehouse node, modify and delete on a shelf node, through
 * ShelfDialog / ShelfPanel, the stand-in and WarehouseMessageHandler.
 */
public class ShelfMasterTest {

    /**
     * This is the singleton client context. Its shelf list and its by-name and by-id maps are
     * compared with the server store after each change.
     */
    private final AppContext context = AppContext.getInstance();

    @BeforeClass
    public static void connect() throws Exception {
        // This runs once for the class. The tests index warehouse 0 and shelves 0 and 1, so they
        // need at least one warehouse and two shelves on the server.
        ServerFixture.start();
    }

    @Test
    public void createModifyAndDeleteFromTheExplorer() throws Exception {
        Warehouse warehouse = (Warehouse) WarehouseMessageHandler.getInstance().getWarehouses().get(0);
        // The nanoTime suffix makes each run's name new, so the create is not refused as a
        // duplicate of a shelf left by an earlier run.
        String name = "SM-" + System.nanoTime();
        ServerFixture.explorerPopup(warehouse.getName(), "New Shelf");
        ShelfPanel panel = openForm();
        // When the form is opened from a warehouse node, its warehouse lookup is already set to
        // that node's warehouse.
        assertEquals(warehouse.getName(), panel.warehouseCombo.getValue());
        // invokeAndWait makes the edits on the event thread and waits for them, so every field is
        // filled before the submit.
        SwingUtilities.invokeAndWait(() -> {
            panel.identityField.setText(name);
            panel.descriptionField.setText("Top rack");
            panel.locationField.setText("Aisle 1");
            panel.lengthField.setText("2.5");
            panel.widthField.setText("1");
            panel.heightField.setText("3");
            panel.capacityField.setText("500");
        });
        WarehouseMasterTest.ctrlS(ServerFixture.findButton(panel, "Submit"));
        // The create message is answered with "No", which closes it. Only the start of its text is
        // checked.
        assertTrue(ServerFixture.answer("No").startsWith("Shelf created Successfully"));
        ShelfMaster created = (ShelfMaster) context.getShelvesByName().get(name);
        assertEquals(warehouse.getId(), created.getWarehouseId());
        // The == check requires the very same object in the list and the by-id map, not merely an
        // equal one.
        assertTrue(context.getShelves().contains(created) && context.getShelvesById().get(created.getId()) == created);
        assertEquals(new BigDecimal("500"), shelves().get(created.getId()).getCapacity());
        assertTrue(WarehouseMasterTest.explorerShows(name));
        // The create dialog is still open after the message, so it is disposed before the modify
        // form is looked for.
        SwingUtilities.invokeAndWait(panel.dialog::dispose);

        ServerFixture.explorerPopup(name, "Modify Shelf");
        ShelfPanel form = openForm();
        assertEquals(name, form.identityField.getText());
        SwingUtilities.invokeAndWait(() -> form.capacityField.setText("750"));
        // The click is queued with later, which leaves the test thread free to answer the message
        // box the submit raises.
        ServerFixture.later(ServerFixture.findButton(form, "Submit")::doClick);
        assertEquals("Shelf Modify Successfully \n", ServerFixture.answer("OK"));
        ShelfMaster modified = (ShelfMaster) context.getShelvesById().get(created.getId());
        assertEquals(new BigDecimal("750"), modified.getCapacity());
        // After a modify, the caches hold a new instance: the by-name map points to it and the
        // created object is gone from the list.
        assertTrue(context.getShelvesByName().get(name) == modified && !context.getShelves().contains(created));
        assertEquals(new BigDecimal("750"), shelves().get(created.getId()).getCapacity());

        ServerFixture.explorerPopup(name, "Delete");
        ServerFixture.answer("Yes");
        // Deletion completes asynchronously, so the test polls until the name leaves the cache
        // before checking the list and the store.
        ServerFixture.waitFor(() -> context.getShelvesByName().get(name) == null);
        assertFalse(context.getShelves().contains(modified) || shelves().containsKey(created.getId()));
        assertFalse(WarehouseMasterTest.explorerShows(name));
    }

    @Test
    public void emptyIdentityIsRefusedByThePanelAndAUsedOneByTheServer() throws Exception {
        // This is the store size before the attempts, used to prove that the refused create adds
        // nothing.
        int stored = shelves().size();
        Warehouse warehouse = (Warehouse) WarehouseMessageHandler.getInstance().getWarehouses().get(0);
        ShelfMaster existing = (ShelfMaster) context.getShelves().get(0);
        ServerFixture.explorerPopup(warehouse.getName(), "New Shelf");
        ShelfPanel panel = openForm();
        // With the identity left blank, the panel itself refuses the submit with an OK message.
        WarehouseMasterTest.ctrlS(ServerFixture.findButton(panel, "Submit"));
        assertEquals("Shelf cannot be left empty", ServerFixture.answer("OK"));

        SwingUtilities.invokeAndWait(() -> {
            panel.identityField.setText(existing.getName());
            // The user picks the warehouse in the lookup.
            ServerFixture.find(JComboBox.class, panel.warehouseCombo).setSelectedItem(warehouse.getName());
        });
        WarehouseMasterTest.ctrlS(ServerFixture.findButton(panel, "Submit"));
        String message = ServerFixture.answer("OK");
        // The duplicate name passes the panel and is refused by the server; the reply's start and
        // end are both checked.
        assertTrue(message, message.startsWith("Duplicate Shelf Could not be Created."));
        assertTrue(message.endsWith("already exists"));
        assertEquals(stored, shelves().size());
        SwingUtilities.invokeAndWait(panel.dialog::dispose);

        // modifying another shelf to that identity is refused too (358)
        ShelfMaster other = (ShelfMaster) context.getShelves().get(1);
        ServerFixture.explorerPopup(other.getName(), "Modify Shelf");
        ShelfPanel form = openForm();
        SwingUtilities.invokeAndWait(() -> form.identityField.setText(existing.getName()));
        ServerFixture.later(ServerFixture.findButton(form, "Submit")::doClick);
        message = ServerFixture.answer("OK");
        assertTrue(message, message.startsWith("Shelf Could Not Be modify"));
        // The refused modify must leave the other shelf's name unchanged in the server store.
        assertEquals(other.getName(), shelves().get(other.getId()).getName());
        SwingUtilities.invokeAndWait(form.dialog::dispose);
    }

    @Test
    public void modifyKeepingTheIdentityIsNotRefusedWhenAWarehouseBearsItToo() throws Exception {
        // a warehouse created after the shelf, under the shelf's name
        ShelfMaster shelf = ServerFixture.newShelf("SW-");
        // This warehouse takes the shelf's name, so a shelf modify that keeps that name must not
        // be refused as a clash with the warehouse.
        Warehouse warehouse = new Warehouse();
        warehouse.setName(shelf.getName());
        warehouse.setModuleName("WH");
        context.sendMessage(warehouse);
        ServerFixture.waitFor(() -> WarehouseMessageHandler.getInstance().getWarehouseByName(shelf.getName()) != null);
        // The modify form is opened through the menu provider by shelf name, not from the
        // explorer.
        ServerFixture.later(() -> WarehouseMenuProvider.getInstance().openMasterForm(2, shelf.getName(), "Shelf_Master_Modify"));
        ShelfPanel form = openForm();
        SwingUtilities.invokeAndWait(() -> form.capacityField.setText("640"));
        ServerFixture.later(ServerFixture.findButton(form, "Submit")::doClick);
        assertEquals("Shelf Modify Successfully \n", ServerFixture.answer("OK"));
        assertEquals(new BigDecimal("640"), shelves().get(shelf.getId()).getCapacity());
    }

    @SuppressWarnings("unchecked")
    private static Map<Long, ShelfMaster> shelves() throws Exception {
        // The store map is keyed by shelf id; the cast is unchecked.
        return (Map<Long, ShelfMaster>) WarehouseMasterTest.storeField("shelves");
    }

    private static ShelfPanel openForm() throws Exception {
        // A one-element array lets the polling lambda hand the found dialog back.
        ShelfDialog[] dialog = new ShelfDialog[1];
        ServerFixture.waitFor(() -> {
            // Every poll scans all windows; if several ShelfDialogs are showing, the last one in
            // the list wins.
            for (Window w : Window.getWindows()) {
                if (w instanceof ShelfDialog && w.isShowing()) {
                    dialog[0] = (ShelfDialog) w;
                }
            }
            return dialog[0] != null;
        });
        return ServerFixture.find(ShelfPanel.class, dialog[0]);
    }
}
