/*
 * Tests shelf capacity entry, the shelf's capacity list, its Modify Capacity popup and the
 * capacity report against the shared server. All of them use one shelf that the class creates
 * under a unique "CAP-" name. Forms are opened through openMasterForm: mode 1 gives the entry
 * dialog and mode 2 the list. Values are saved through the Submit button's Ctrl+S binding, and the
 * dialog that follows is answered with OK. Each test enters a different item, so the rows of
 * different tests on the shared shelf stay apart.
 */
package com.garlebex.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.TablePanel;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ShelfMaster;
import com.as.interfaces.cellRenderer.MenuNode;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.KeyStroke;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Capacity entry for a shelf (explorer "Shelf Capacity"), the shelf's capacity list
 * ("Capacity Details", "SHR"), its popup "Modify Capacity" and the "Shelf Capacity Report" (269),
 * on a shelf of the test's own.
 */
public class ShelfCapacityTest {

    /**
     * Set once before the tests run and shared by all of them.
     */
    private static String shelf;
    private static long shelfId;

    @BeforeClass
    public static void connect() throws Exception {
        ServerFixture.start();
        ShelfMaster s = ServerFixture.newShelf("CAP-");
        shelf = s.getName();
        shelfId = s.getId();
    }

    // ---- helpers ----

    private static CapacityDialog capacityDialog() {
        // Returns the first showing capacity dialog, or null while none is showing, so callers
        // poll it with waitFor.
        for (Window w : Window.getWindows()) {
            if (w instanceof CapacityDialog && w.isShowing()) {
                return (CapacityDialog) w;
            }
        }
        return null;
    }

    /** Presses Ctrl+S in the showing capacity dialog, after typing the holding capacity. */
    private static void save(String holding) throws Exception {
        ServerFixture.waitFor(() -> capacityDialog() != null);
        ShelfCapacityPanel p = ServerFixture.find(ShelfCapacityPanel.class, capacityDialog());
        SwingUtilities.invokeAndWait(() -> p.holdingField.setText(holding));
        AbstractButton submit = ServerFixture.findButton(p, "Submit");
        // Uses the action bound to Ctrl+S on Submit, so the keyboard shortcut is what gets tested
        // rather than a click.
        ActionListener ctrlS = submit.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
        // Invoked later with a null event, because saving opens a modal message dialog.
        ServerFixture.later(() -> ctrlS.actionPerformed(null));
    }

    /** Enters a capacity the way the explorer's "Shelf Capacity" does; returns the message shown. */
    private static String enter(String item, String type, String style, String holding) throws Exception {
        ServerFixture.later(() -> WarehouseMenuProvider.getInstance().openMasterForm(1, shelf, "Shelf_Capacity"));
        ServerFixture.waitFor(() -> capacityDialog() != null);
        ShelfCapacityPanel p = ServerFixture.find(ShelfCapacityPanel.class, capacityDialog());
        SwingUtilities.invokeAndWait(() -> {
            p.itemNameField.setValue(item);
            p.typeField.setValue(type);
            p.styleField.setValue(style);
            p.lengthField.setText("2");
        });
        save(holding);
        // Presses OK on the result dialog and returns its message.
        return ServerFixture.answer("OK");
    }

    /** The shelf's capacity list, as the explorer's "Capacity Details" opens it. */
    private static ShelfCapacityListPanel details() throws Exception {
        ServerFixture.later(() -> WarehouseMenuProvider.getInstance().openMasterForm(2, shelf, "Shelf_Capacity"));
        ShelfCapacityListPanel[] list = new ShelfCapacityListPanel[1];
        ServerFixture.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ShelfMasterDialog && w.isShowing()) {
                    list[0] = ((ShelfMasterDialog) w).contentPane;
                }
            }
            // The dialog must be showing this test's shelf, so a list for another shelf that is
            // still open is not taken.
            return list[0] != null && list[0].getShelfData().id == shelfId;
        });
        return list[0];
    }

    private static int row(ShelfCapacityListPanel list, String item) {
        for (int i = 0; i < list.capacities.size(); i++) {
            // Column 0 begins with the item's label, for example "Buttons General Red", so a
            // prefix is enough to match.
            if (String.valueOf(list.getValueAt(i, 0)).startsWith(item)) {
                return i;
            }
        }
        throw new AssertionError("no row for " + item);
    }

    private static Object store(String name, Object... args) throws Exception {
        Object store = ServerFixture.server.getStore();
        // Picks the first declared method with that name and number of arguments; the boxed
        // arguments are unboxed to fit primitive parameters.
        for (Method m : store.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(store, args);
            }
        }
        throw new AssertionError(name);
    }

    // ---- tests ----

    @Test
    public void enteredCapacityIsListedAndInTheReport() throws Exception {
        assertEquals("Shelf Capacity is Entered Successfully", enter("Buttons", "General", "Red", "50"));

        ShelfCapacityListPanel list = details();
        int r = row(list, "Buttons General Red");
        // The capacity is 50, no stock is held, so 50 is available; all values are shown with two
        // decimals.
        assertEquals("50.00", list.getValueAt(r, 1));
        assertEquals("0.00", list.getValueAt(r, 2));
        assertEquals("50.00", list.getValueAt(r, 3));
        // The list dialog is closed so it does not stay showing for later tests.
        SwingUtilities.invokeAndWait(list.owner::dispose);

        MenuNode node = new MenuNode("Shelf Capacity Report");
        node.setMenuCode(269);
        // Run and waited for directly, since the report opens a window rather than a modal dialog.
        SwingUtilities.invokeAndWait(() -> WarehouseMenuProvider.getInstance().handleMenuAction(node));
        TablePanel report = ServerFixture.find(TablePanel.class,
                AppContext.getInstance().findTopComponent("Shelf Capacity Report"));
        Field capacities = ServerFixture.server.getStore().getClass().getDeclaredField("capacities");
        capacities.setAccessible(true);
        // The store keeps the capacities of every shelf, including those entered by other tests,
        // and the report must list all of them.
        int stored = ((Map) capacities.get(ServerFixture.server.getStore())).size();
        ServerFixture.waitFor(() -> report.getTable().getRows().size() == stored);
    }

    @Test
    public void sameItemTypeAndStyleAgainIsRefused() throws Exception {
        assertEquals("Shelf Capacity is Entered Successfully", enter("Cotton Roll", "Large", "General", "40"));
        assertEquals("Shelf Item Capacity cannot be created \n due to Item Capacity already Exist",
                enter("Cotton Roll", "Large", "General", "60"));
        // The dialog stays open after the refusal, so it is closed here.
        SwingUtilities.invokeAndWait(() -> capacityDialog().dispose());
    }

    @Test
    public void modifyBelowStockHeldIsRefusedAboveIsStored() throws Exception {
        enter("Silk Roll", "General", "General", "30");
        long silk = ((ItemMaster) AppContext.getInstance().getItemsByName().get("Silk Roll")).getId();
        long general = AppContext.getInstance().getTypeId("General");
        long plain = AppContext.getInstance().getStyleId("General");
        // Puts 20 units of Silk Roll on the shelf directly in the store, using a new id from
        // newId, so the shelf holds stock.
        store("addMove", 0L, new Date(), shelfId, silk, general, plain, store("newId"), "INV-CAP", new BigDecimal("20"));
        ShelfCapacityListPanel list = details();
        int r = row(list, "Silk Roll");
        SwingUtilities.invokeAndWait(() -> list.table.getTable().setRowSelectionInterval(r, r));
        AbstractButton modify = ServerFixture.findButton(list.table.getPopupMenu(), "Modify Capacity");

        // Run without waiting because the popup entry opens the capacity dialog.
        ServerFixture.later(modify::doClick);
        ServerFixture.waitFor(() -> capacityDialog() != null);
        ShelfCapacityPanel p = ServerFixture.find(ShelfCapacityPanel.class, capacityDialog());
        // the item's specifications offer its types and the styles of the loaded type
        assertEquals(1, ServerFixture.find(JComboBox.class, p.typeField).getItemCount());
        assertEquals("General", ServerFixture.find(JComboBox.class, p.styleField).getItemAt(0));
        save("10");
        // 10 is below the 20 held, so the change is refused.
        assertTrue(ServerFixture.answer("OK").startsWith("Your given Quantity should be greater then current Quantity"));
        save("45");
        // 45 is above the 20 held, so the change is stored.
        assertEquals("Shelf Capacity has Successfully Modified ", ServerFixture.answer("OK"));
        // The list updates after the reply, so the test waits for the new capacity.
        ServerFixture.waitFor(() -> "45.00".equals(list.getValueAt(row(list, "Silk Roll"), 1)));
        assertEquals("20.00", list.getValueAt(row(list, "Silk Roll"), 2));
        // available is what the capacity leaves beside the stock held
        assertEquals("25.00", list.getValueAt(row(list, "Silk Roll"), 3));
        // Closes the list so no dialog is left showing for later tests.
        SwingUtilities.invokeAndWait(list.owner::dispose);
    }
}
