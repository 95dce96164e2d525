/*
 * Tests stock levels in the Warehouse Stock Level report: adding through its dialog, replacing a
 * level, and updating the re-order level and deleting through the table's popup. Each test opens
 * the report from menu code 532 and takes a shelf and item pair that has no level yet, so tests do
 * not disturb each other's rows. Dialogs are driven on the event thread, while
 * ServerFixture.answer closes the resulting messages. Report rows are StockLevelMessage objects
 * found by shelf and item id, and the server's store is read and edited by field to check what it
 * holds.
 */
package com.garlebex.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.StockLevelManager;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.StockLevelMessage;
import com.as.interfaces.cellRenderer.MenuNode;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Warehouse stock levels. The "Warehouse Stock Level" report (menu 532), its Add dialog and
 * its popup entries, through the handler and the stand-in.
 */
public class StockLevelTest {

    @BeforeClass
    public static void connect() throws Exception {
        ServerFixture.start();
    }

    @Test
    public void addRefusesUnknownItemAndStoresLevel() throws Exception {
        AsuiReportPanelTopComponent report = openReport();
        long[] free = freeShelfAndItem();
        String item = ((ItemMaster) AppContext.getInstance().getItemsById().get(free[1])).getName();
        String shelf = ((ShelfMaster) AppContext.getInstance().getShelvesById().get(free[0])).getName();
        // The client's level count beforehand, to show that the refused adds store nothing.
        int before = StockLevelManager.getInstance().getStockLevels().size();

        StockLevelDialog dialog = openDialog(report);
        // An item name that matches nothing counts as no item selected, and the dialog stays open.
        fill(dialog, "No Such Item", shelf, "80", "20");
        ServerFixture.later(() -> ServerFixture.findButton(dialog, "Add").doClick());
        assertEquals("Please select item first", ServerFixture.answer("OK"));
        assertTrue(dialog.isDisplayable());

        // Maximum 80 with re-order level 90: this add fails and the count stays the same.
        fill(dialog, item, shelf, "80", "90");
        ServerFixture.later(() -> ServerFixture.findButton(dialog, "Add").doClick());
        assertTrue(ServerFixture.answer("OK").startsWith("Set Stock Level Failed"));
        assertEquals(before, StockLevelManager.getInstance().getStockLevels().size());

        // A fresh dialog is opened for the valid add of maximum 80 and re-order level 20.
        StockLevelDialog again = openDialog(report);
        fill(again, item, shelf, "80", "20");
        ServerFixture.later(() -> ServerFixture.findButton(again, "Add").doClick());
        assertEquals("Set Stock Level Success", ServerFixture.answer("OK"));
        DataTable table = table(report);
        // The table fills in after the success message, so the row count is polled.
        ServerFixture.waitFor(() -> table.getTable().getRowCount() == before + 1);
        int row = rowOf(table, free[0], free[1]);
        // Column 1 shows the item name and column 4 the shelf name; the levels are read from the
        // row object.
        assertEquals(item, table.getTable().getValueAt(row, 1));
        assertEquals(shelf, table.getTable().getValueAt(row, 4));
        assertEquals(0, new BigDecimal("20").compareTo(level(table, row).getReorderLevel()));
        assertEquals(0, new BigDecimal("80").compareTo(level(table, row).getMaximumLevel()));
    }

    @Test
    public void updateReorderLevelAndDelete() throws Exception {
        AsuiReportPanelTopComponent report = openReport();
        long[] free = freeShelfAndItem();
        StockLevelDialog dialog = openDialog(report);
        fill(dialog, ((ItemMaster) AppContext.getInstance().getItemsById().get(free[1])).getName(),
                ((ShelfMaster) AppContext.getInstance().getShelvesById().get(free[0])).getName(), "50", "10");
        ServerFixture.later(() -> ServerFixture.findButton(dialog, "Add").doClick());
        ServerFixture.answer("OK");
        DataTable table = table(report);
        ServerFixture.waitFor(() -> rowOf(table, free[0], free[1]) >= 0);
        int before = table.getTable().getRowCount();

        // a level for another type of the item on that shelf replaces it, here and in the stand-in
        StockLevelDialog other = openDialog(report);
        fill(other, ((ItemMaster) AppContext.getInstance().getItemsById().get(free[1])).getName(),
                ((ShelfMaster) AppContext.getInstance().getShelvesById().get(free[0])).getName(), "60", "10");
        // Same shelf and item with type Large. The row count stays the same and the store keeps
        // one level for the pair, now with maximum 60.
        SwingUtilities.invokeAndWait(() -> other.typeField.setSelectedValue("Large"));
        ServerFixture.later(() -> ServerFixture.findButton(other, "Add").doClick());
        assertEquals("Set Stock Level Success", ServerFixture.answer("OK"));
        assertEquals(before, table.getTable().getRowCount());
        // held contains the store's own level objects, which is why the re-order check below sees
        // the update.
        java.util.List<?> held = ((java.util.List<?>) ServerFixture.field(ServerFixture.server.getStore(), "levels")).stream()
                .filter(l -> free[0] == (Long) ServerFixture.field(l, "shelf") && free[1] == (Long) ServerFixture.field(l, "item")).toList();
        assertEquals(1, held.size());
        assertEquals(0, new BigDecimal("60").compareTo((BigDecimal) ServerFixture.field(held.get(0), "maximum")));

        select(table, rowOf(table, free[0], free[1]));
        // The popup entry is clicked through later, since it raises an input dialog that
        // answerInput fills.
        ServerFixture.later(() -> popupItem(table, "Update Re-Order Level").doClick());
        answerInput("15");
        assertEquals("Set Stock Level Success", ServerFixture.answer("OK"));
        int row = rowOf(table, free[0], free[1]);
        assertEquals(0, new BigDecimal("15").compareTo(level(table, row).getReorderLevel()));
        // Updating the re-order level leaves the maximum at 60.
        assertEquals(0, new BigDecimal("60").compareTo(level(table, row).getMaximumLevel()));
        assertEquals(0, new BigDecimal("15").compareTo((BigDecimal) ServerFixture.field(held.get(0), "reorder")));

        select(table, row);
        // a level the stand-in no longer holds is refused, and the user is told
        java.util.List levels = (java.util.List) ServerFixture.field(ServerFixture.server.getStore(), "levels");
        synchronized (ServerFixture.server.getStore()) {
            levels.remove(held.get(0));
        }
        ServerFixture.later(() -> popupItem(table, "Delete").doClick());
        ServerFixture.answer("Yes");
        assertEquals("Stock Level Delete Failed", ServerFixture.answer("OK"));
        // The refused delete leaves the row where it was.
        assertEquals(row, rowOf(table, free[0], free[1]));
        synchronized (ServerFixture.server.getStore()) {
            // No row is selected again, so the second Delete acts on the row selected above.
            levels.add(held.get(0));
        }
        ServerFixture.later(() -> popupItem(table, "Delete").doClick());
        ServerFixture.answer("Yes");
        assertEquals("Stock Level Delete Success", ServerFixture.answer("OK"));
        assertEquals(-1, rowOf(table, free[0], free[1]));
        // The table shrinks by one row.
        assertEquals(before - 1, table.getTable().getRowCount());
    }

    /** Types the text into the showing input dialog and presses its OK button. */
    private static void answerInput(String text) throws Exception {
        // Polls every window for a showing input pane, fills its text field and presses OK.
        // Returning false keeps waitFor polling until such a dialog appears.
        ServerFixture.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof javax.swing.JDialog && w.isShowing()) {
                    javax.swing.JOptionPane pane = ServerFixture.find(javax.swing.JOptionPane.class, w);
                    if (pane != null && pane.getWantsInput()) {
                        ServerFixture.find(javax.swing.JTextField.class, pane).setText(text);
                        ServerFixture.findButton(pane, "OK").doClick();
                        return true;
                    }
                }
            }
            return false;
        });
    }

    private static AsuiReportPanelTopComponent openReport() throws Exception {
        // A bare node carrying code 532 is passed to the provider; the window it opens is then
        // found by its title.
        MenuNode node = new MenuNode("Warehouse Stock Level");
        node.setMenuCode(532);
        SwingUtilities.invokeAndWait(() -> WarehouseMenuProvider.getInstance().handleMenuAction(node));
        return (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Warehouse Stock Level Report");
    }

    private static DataTable table(AsuiReportPanelTopComponent report) {
        return ServerFixture.find(DataTable.class, report);
    }

    /** A shelf and an item with no stock level yet (the client matches levels on shelf and item). */
    private static long[] freeShelfAndItem() {
        // Tries shelves in order and, within each, items in order, returning the first pair
        // without a level. An AssertionError means every pair already has one.
        for (Object s : AppContext.getInstance().getShelves()) {
            for (Object i : AppContext.getInstance().getItemList()) {
                long shelf = ((ShelfMaster) s).getId(), item = ((ItemMaster) i).getId();
                if (StockLevelManager.getInstance().getStockLevels().stream().noneMatch(
                        l -> ((StockLevelMessage) l).getShelfId() == shelf && ((StockLevelMessage) l).getItemId() == item)) {
                    return new long[] { shelf, item };
                }
            }
        }
        throw new AssertionError("every shelf has a level for every item");
    }

    private static StockLevelDialog openDialog(AsuiReportPanelTopComponent report) throws Exception {
        // The report must show its Add button. The click runs through later so this thread can
        // look for the dialog it opens.
        javax.swing.AbstractButton add = ServerFixture.findButton(report, "Add");
        assertTrue(add.isShowing());
        ServerFixture.later(add::doClick);
        StockLevelDialog[] found = new StockLevelDialog[1];
        // If several level dialogs are showing, the last in Window.getWindows order is taken. The
        // one-element array lets the lambda hand it out.
        ServerFixture.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof StockLevelDialog && w.isShowing()) {
                    found[0] = (StockLevelDialog) w;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void fill(StockLevelDialog d, String item, String shelf, String max, String reorder) throws Exception {
        // Sets every field in one event-thread task. Type and style are fixed to General, so a
        // caller that needs another type changes typeField afterwards.
        SwingUtilities.invokeAndWait(() -> {
            d.itemField.setText(item);
            d.typeField.setSelectedValue("General");
            d.styleField.setSelectedValue("General");
            d.shelfField.setSelectedValue(shelf);
            d.maximumField.setText(max);
            d.reorderField.setText(reorder);
        });
    }

    private static int rowOf(DataTable table, long shelf, long item) {
        // Scans the table's row objects in order; -1 when no row has that shelf and item.
        for (int r = 0; r < table.getRows().size(); r++) {
            StockLevelMessage l = (StockLevelMessage) table.getRows().get(r);
            if (l.getShelfId() == shelf && l.getItemId() == item) {
                return r;
            }
        }
        return -1;
    }

    private static StockLevelMessage level(DataTable table, int row) {
        return (StockLevelMessage) table.getRows().get(row);
    }

    private static void select(DataTable table, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> table.getTable().setRowSelectionInterval(row, row));
    }

    /** Right-clicks the table and returns the entry of the popup menu that opens. */
    private static JMenuItem popupItem(DataTable table, String text) {
        JTable t = table.getTable();
        // A right-button press with the popup flag set, two pixels inside column 1 of the selected
        // row, so the caller must select a row first.
        java.awt.Rectangle cell = t.getCellRect(t.getSelectedRow(), 1, true);
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON3_DOWN_MASK,
                cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
        // The open popup is the JPopupMenu on the menu selection path. It is hidden and the
        // matching item is returned for the caller to click.
        for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath()) {
            if (e instanceof JPopupMenu) {
                for (MenuElement m : e.getSubElements()) {
                    if (m instanceof JMenuItem && text.equals(((JMenuItem) m).getText())) {
                        ((JPopupMenu) e).setVisible(false);
                        return (JMenuItem) m;
                    }
                }
            }
        }
        throw new AssertionError("no popup entry " + text);
    }
}
