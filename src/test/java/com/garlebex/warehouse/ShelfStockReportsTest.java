/*
 * Tests the shelf stock reports. They open report nodes by menu code, fill the selection dialog,
 * and wait for the report window's TablePanel to show rows. They also send transfer slips, stock
 * levels and shelf stock requests straight through AppContext, as the screens do. report, newRows
 * and titled build the wait conditions. popup and popupOf drive a table's row popup with a
 * synthetic right press. sent finds an outgoing message recorded in ServerFixture.SENT after a
 * mark taken just before the action.
 */
package com.garlebex.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.AllocateItemDialog;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.TablePanel;
import com.as.client.asui.commonUI.ReportSelectionDialog;
import com.as.common.OrderRow;
import com.as.common.ShelfStock;
import com.as.common.WarehouseItem;
import com.as.common.messages.MessageBatch;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.StockLevelMessage;
import com.as.common.messages.TransferSlip;
import com.as.common.messages.WarehouseRequest;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Vector;
import java.util.function.Predicate;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.windows.TopComponent;

/**
 * Shelf Stock On Date and Shelf Re-Order (with Re Fill and Allocate) from the
 * report nodes, and the order optimisation report on the shelf stock reply, through the
 * controller's dialog, the handler, the report models and the stand-in.
 */
public class ShelfStockReportsTest {

    @BeforeClass
    public static void connect() throws Exception {
        // This runs once for the class, before any test.
        ServerFixture.start();
    }

    // ---- helpers ----

    private static ReportSelectionDialog openNode(int menuCode) throws Exception {
        // The node is opened by its menu code, and the call waits for the report selection dialog
        // it raises.
        ServerFixture.openNode(menuCode);
        return ServerFixture.reportDialog();
    }

    /** The panel of the report window with this title once it shows rows and the condition holds. */
    private static TablePanel report(String title, Predicate<TablePanel> loaded) throws Exception {
        TablePanel[] panel = new TablePanel[1];
        // Each poll looks up the window by title, then its panel, and holds only when rows are
        // present and the extra condition passes.
        ServerFixture.waitFor(() -> {
            TopComponent tc = AppContext.getInstance().findTopComponent(title);
            panel[0] = tc == null ? null : ServerFixture.find(TablePanel.class, tc);
            return panel[0] != null && !panel[0].getTable().getRows().isEmpty() && loaded.test(panel[0]);
        });
        return panel[0];
    }

    /** A condition that holds once the report window with this title shows another row vector. */
    private static Predicate<TablePanel> newRows(String title) {
        TopComponent tc = AppContext.getInstance().findTopComponent(title);
        // The current row Vector is captured before the action. The condition compares by
        // reference, so a reload with identical content still counts. If no window exists yet,
        // before is null and any non-null rows pass.
        Vector before = tc == null ? null : ServerFixture.find(TablePanel.class, tc).getTable().getRows();
        return p -> p.getTable().getRows() != before;
    }

    private static Predicate<TablePanel> titled(String text) {
        // The first JLabel in the panel must equal the text exactly, so a report left over for
        // another date does not satisfy the wait.
        return p -> text.equals(ServerFixture.find(JLabel.class, p).getText());
    }

    private static void select(DataTable table, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> table.getTable().setRowSelectionInterval(row, row));
    }

    private static void popup(DataTable table, String entry) {
        // The click is queued with later because an entry may open a modal dialog. If no item text
        // matches, the AssertionError is thrown inside the queued task.
        ServerFixture.later(() -> {
            for (java.awt.Component c : popupOf(table).getComponents()) {
                if (c instanceof JMenuItem && entry.equals(((JMenuItem) c).getText())) {
                    ((JMenuItem) c).doClick();
                    return;
                }
            }
            throw new AssertionError("no popup entry " + entry);
        });
    }

    /** The popup the report gave its table: shown by a right click on the selected row, then hidden. */
    private static JPopupMenu popupOf(DataTable table) {
        JTable t = table.getTable();
        // The press lands one pixel inside column 1 of the selected row, so the listener sees a
        // point on that row.
        java.awt.Rectangle cell = t.getCellRect(t.getSelectedRow(), 1, true);
        for (java.awt.event.MouseListener l : t.getMouseListeners()) {
            // Each listener's mousePressed is called directly, with popupTrigger true and BUTTON3,
            // so the table shows its popup without real event dispatch.
            l.mousePressed(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + 1, cell.y + 1, 1, true,
                    MouseEvent.BUTTON3));
        }
        // The first showing popup is hidden and returned. Its items are then clicked
        // programmatically.
        for (Window w : Window.getWindows()) {
            JPopupMenu p = ServerFixture.find(JPopupMenu.class, w);
            if (p != null && p.isShowing()) {
                p.setVisible(false);
                return p;
            }
        }
        throw new AssertionError("no popup shown");
    }

    /** Sends a transfer slip of 5 of the item (General / General) dated dd/MM/yyyy, as the slip screen does. */
    private static void slip(long item, String date, long from, long to, String reference) throws Exception {
        // The line is for type 1 and style 1 with quantity 5. A slip in followed by one out
        // therefore nets 5 − 5 = 0.
        WarehouseItem line = new WarehouseItem();
        line.setItemId(item);
        line.setTypeId(1L);
        line.setStyleId(1L);
        line.setQuantity(new BigDecimal(5));
        line.setReference(reference);
        TransferSlip slip = new TransferSlip();
        slip.setModuleName("WH");
        slip.setFlag("T");
        slip.setSlipType("T");
        // The pattern dd/MM/yyyy reads "10/01/2020" as 10 January 2020.
        slip.setDate(new SimpleDateFormat("dd/MM/yyyy").parse(date));
        slip.setFromShelf(from);
        slip.setToShelf(to);
        slip.setItems(new Vector(List.of(line)));
        AppContext.getInstance().sendMessage(slip);
    }

    /** Sets a stock level as the stock level dialog does, and closes its success message. */
    private static void level(long shelf, long item, long type, long style, String maximum, String reorder) throws Exception {
        StockLevelMessage l = new StockLevelMessage();
        l.setShelfId(shelf);
        l.setItemId(item);
        l.setTypeId(type);
        l.setStyleId(style);
        l.setMaximumLevel(new BigDecimal(maximum));
        l.setReorderLevel(new BigDecimal(reorder));
        // The level goes inside a MessageBatch keyed SET_STOCK_LEVEL.
        MessageBatch batch = new MessageBatch();
        batch.setMessages(new Vector(List.of(l)));
        batch.setMsg_key("SET_STOCK_LEVEL");
        batch.setModuleName("WH");
        AppContext.getInstance().sendMessage(batch);
        // This blocks until the success message appears and fails if its text differs.
        assertEquals("Set Stock Level Success", ServerFixture.answer("OK"));
    }

    private static int rowOf(DataTable table, long shelf, long item) {
        // The search is linear and returns the first row matching both shelf and item; no match is
        // an assertion failure.
        for (int i = 0; i < table.getRows().size(); i++) {
            ShelfStock s = (ShelfStock) table.getRows().get(i);
            if (s.getShelfId() == shelf && s.getItemId() == item) {
                return i;
            }
        }
        throw new AssertionError("no row of item " + item + " on shelf " + shelf);
    }

    /** The table of the Allocate Item dialog once it shows rows. */
    private static AllocateItemDialog allocateDialog() throws Exception {
        AllocateItemDialog[] dialog = new AllocateItemDialog[1];
        ServerFixture.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof AllocateItemDialog && w.isShowing()) {
                    dialog[0] = (AllocateItemDialog) w;
                }
            }
            // The wait holds only once the dialog is showing and its table has rows, so the values
            // read next are loaded.
            return dialog[0] != null && !ServerFixture.find(TablePanel.class, dialog[0]).getTable().getRows().isEmpty();
        });
        return dialog[0];
    }

    private static BigDecimal allocated(JTable table, String shelf) {
        // The column is found by its header, the shelf name, and only row 0 is read.
        return (BigDecimal) table.getValueAt(0, table.getColumnModel().getColumnIndex(shelf));
    }

    private static <T> T sent(Class<T> type, int from) throws Exception {
        // Only messages recorded after index from are searched, which keeps earlier traffic out.
        // The first message of the type is returned.
        ServerFixture.waitFor(() -> ServerFixture.SENT.subList(from, ServerFixture.SENT.size()).stream().anyMatch(type::isInstance));
        return type.cast(ServerFixture.SENT.subList(from, ServerFixture.SENT.size()).stream().filter(type::isInstance).findFirst().get());
    }

    // ---- tests ----

    @Test
    public void stockOnDateListsTheShelfStockAndSendsItemTrackAndFinRequests() throws Exception {
        // Menu code 509 opens the Shelf Stock On Date selection.
        ReportSelectionDialog d = openNode(509);
        ServerFixture.pick(d.getPrimaryCombo(), "A-01");
        SwingUtilities.invokeAndWait(() -> d.getToDateField().textField.setText("02/04/2024"));
        ServerFixture.press(d, "Submit");
        // The title label must carry the chosen date, so the wait ignores a report still showing
        // an older date.
        TablePanel panel = report("Shelf Stock On Date Report", titled("Shelf Stock On Date Report as on: 02/04/2024"));
        DataTable table = panel.getTable();
        // The shelf is expected to hold three stock rows on that date, with quantities 120 and 250
        // in the first two.
        assertEquals(3, table.getRows().size());
        assertEquals("A-01", table.getTable().getValueAt(0, 7));
        assertEquals("Cotton Roll", table.getTable().getValueAt(0, 2));
        assertEquals(120.0, ((ShelfStock) table.getRows().get(0)).getQuantity(), 0.0);
        assertEquals(250.0, ((ShelfStock) table.getRows().get(1)).getQuantity(), 0.0);

        // a ctrl double click selects the row and deselects it again: the double click finds no row and opens nothing
        JTable t = table.getTable();
        // This is the cell at row 0, column 1, the point for both clicks.
        java.awt.Rectangle first = t.getCellRect(0, 1, true);
        SwingUtilities.invokeAndWait(() -> {
            // With ctrl held, click count 1 toggles the row into the selection and count 2 toggles
            // it out again.
            for (int count = 1; count <= 2; count++) {
                for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                    t.dispatchEvent(new MouseEvent(t, id, 0, InputEvent.CTRL_DOWN_MASK, first.x + 1, first.y + 1, count, false,
                            MouseEvent.BUTTON1));
                }
            }
        });
        assertEquals(-1, t.getSelectedRow());

        // Thread has no type and style specifications: a double click opens its item track
        select(table, 2);
        int mark = ServerFixture.SENT.size();
        // The model's click action is called directly with click count 2, queued because it opens
        // a modal dialog.
        ServerFixture.later(() -> table.getReportModel().tableMouseClickedAction(
                new MouseEvent(table.getTable(), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        ReportSelectionDialog track = ServerFixture.reportDialog();
        assertEquals("Open Item Track", track.getHeaderLabel().getText());
        ServerFixture.press(track, "Submit");
        ReportRequest itemTrack = sent(ReportRequest.class, mark);
        assertEquals("ITEM_TRACK", itemTrack.getRequestType());
        // The track request carries item 4 and shelf 1, taken from the selected Thread row.
        assertEquals(4L, itemTrack.getItemId());
        assertEquals(1L, itemTrack.getShelfId());

        select(table, 1);
        mark = ServerFixture.SENT.size();
        JComboBox actions = ServerFixture.find(JComboBox.class, panel);
        // Picking an action in the panel's combo sends its request at once. Last Rate Value goes
        // to FIN with one message for the one selected row.
        SwingUtilities.invokeAndWait(() -> actions.setSelectedItem("Last Rate Value"));
        MessageBatch lastRate = sent(MessageBatch.class, mark);
        assertEquals("LAST_RATE_VALUE", lastRate.getRequestType());
        assertEquals("FIN", lastRate.getModuleName());
        assertEquals(1, lastRate.getMessages().size());

        // "LBH Detail" asks for the attributes of the selected items that have some (Buttons' seeded ones).
        mark = ServerFixture.SENT.size();
        SwingUtilities.invokeAndWait(() -> actions.setSelectedItem("LBH Detail"));
        MessageBatch lbh = sent(MessageBatch.class, mark);
        assertEquals("ITS_ATTRIBUTE_DETAIL", lbh.getRequestType());
        assertEquals(3L, ((ReportRequest) lbh.getMessages().get(0)).getItemId());
        assertEquals(1L, ((ReportRequest) lbh.getMessages().get(0)).getShelfId());
    }

    @Test
    public void removeZeroQuantitiesHidesStockThatWentOutAgain() throws Exception {
        // On 25/01 the item is 5 in on the 10th and 5 out on the 20th, so the row shows a balance
        // of 0.
        slip(3L, "10/01/2020", 0L, 1L, "ZERO-TEST");
        slip(3L, "20/01/2020", 1L, 0L, "ZERO-TEST");
        ReportSelectionDialog d = openNode(509);
        ServerFixture.pick(d.getPrimaryCombo(), "A-01");
        SwingUtilities.invokeAndWait(() -> d.getToDateField().textField.setText("25/01/2020"));
        ServerFixture.press(d, "Submit");
        TablePanel panel = report("Shelf Stock On Date Report", titled("Shelf Stock On Date Report as on: 25/01/2020"));
        assertEquals(1, panel.getTable().getRows().size());
        assertEquals(0.0, ((ShelfStock) panel.getTable().getRows().get(0)).getQuantity(), 0.0);
        // The filter checkbox hides rows of zero quantity, giving 0 rows; a second click shows the
        // row again.
        SwingUtilities.invokeAndWait(() -> panel.getFilterCheckBox().doClick());
        assertEquals(0, panel.getTable().getRows().size());
        SwingUtilities.invokeAndWait(() -> panel.getFilterCheckBox().doClick());
        assertEquals(1, panel.getTable().getRows().size());
    }

    @Test
    public void reorderListsLowStockThenAllocatesAndRefillsFromAnotherShelf() throws Exception {
        // A reorder level of 90 for item 4 on shelf 1, with type and style 0, puts Thread in the
        // re-order report.
        level(1L, 4L, 0L, 0L, "100", "90");
        ReportSelectionDialog d = openNode(514);
        ServerFixture.press(d, "Submit");
        // The condition is built after Submit. If an older re-order window exists, the test still
        // waits for a new row vector.
        TablePanel panel = report("Shelf Re-Order Report", newRows("Shelf Re-Order Report"));
        DataTable table = panel.getTable();
        // Thread comes without type and style
        int thread = rowOf(table, 1L, 4L);
        assertEquals(List.of("Thread", "General", "General"), List.of(table.getTable().getValueAt(thread, 2),
                table.getTable().getValueAt(thread, 3), table.getTable().getValueAt(thread, 4)));
        // Every row must be at or under its reorder level. row ends at the last index of item 1 on
        // shelf 1; if there is none, it stays −1 and the get below fails.
        int row = -1;
        for (int i = 0; i < table.getRows().size(); i++) {
            ShelfStock s = (ShelfStock) table.getRows().get(i);
            assertTrue(s.getBalanceQuantity().compareTo(s.getReorderLevel()) <= 0);
            row = s.getItemId() == 1L && s.getShelfId() == 1L ? i : row;
        }
        ShelfStock cotton = (ShelfStock) table.getRows().get(row);
        select(table, row);

        popup(table, "Allocate");
        AllocateItemDialog dialog = allocateDialog();
        JTable allocated = ServerFixture.find(TablePanel.class, dialog).getTable().getTable();
        assertEquals("Cotton Roll / A / Standard", allocated.getValueAt(0, 1));
        // The A-01 column of the allocate dialog must equal the selected row's balance; B-01's
        // figure is kept for the refill check.
        assertEquals(0, cotton.getBalanceQuantity().compareTo(allocated(allocated, "A-01")));
        BigDecimal onB01 = allocated(allocated, "B-01");
        SwingUtilities.invokeAndWait(dialog::dispose);

        popup(table, "Re Fill");
        ReportSelectionDialog refill = ServerFixture.reportDialog();
        ServerFixture.press(refill, "Submit");
        // Re Fill submitted with no shelf picked is refused with an OK message.
        assertEquals("Please Select Shelf First", ServerFixture.answer("OK"));
        ServerFixture.pick(refill.getPrimaryCombo(), "B-01");
        ServerFixture.press(refill, "Submit");
        TablePanel refilled = report("Re-Fill Report", titled("A-01 (Re-Fill) Report from B-01"));
        WarehouseItem fromB01 = (WarehouseItem) refilled.getTable().getRows().get(0);
        assertEquals(1L, fromB01.getItemId());
        // The refill quantity from B-01 must equal B-01's stock shown in the allocate dialog.
        assertEquals(0, onB01.compareTo(fromB01.getQuantity()));
        // the source shelf is shown, and the target's maximum level is what the print moves
        assertEquals("B-01", refilled.getTable().getTable().getValueAt(0, 4));
        // The maximum quantity on the refill row is expected to be 200.
        assertEquals(0, new BigDecimal("200").compareTo(fromB01.getMaxQuantity()));
    }

    @Test
    public void allocateAgainWithTheDialogOpenShowsEachShelfsStockOnce() throws Exception {
        ReportSelectionDialog d = openNode(514);
        ServerFixture.press(d, "Submit");
        TablePanel panel = report("Shelf Re-Order Report", newRows("Shelf Re-Order Report"));
        DataTable first = panel.getTable();
        select(first, rowOf(first, 1L, 1L));
        popup(first, "Allocate");
        AllocateItemDialog dialog = allocateDialog();
        JTable allocated = ServerFixture.find(TablePanel.class, dialog).getTable().getTable();
        BigDecimal onA01 = allocated(allocated, "A-01");
        BigDecimal onB01 = allocated(allocated, "B-01");

        // then a shelf made after the dialog opened gets Cotton Roll under its re-order level
        ShelfMaster extra = ServerFixture.newShelf("RO-");
        ServerFixture.holding(extra, "100");
        // The 5 moved into the new shelf is at or under the reorder level of 50 set next, so that
        // shelf gets a re-order row.
        slip(1L, "01/01/2025", 0L, extra.getId(), "RO-TEST");
        level(extra.getId(), 1L, 1L, 1L, "100", "50");
        // The condition is built before Refresh, so it captures the old vector and waits for the
        // refreshed rows.
        Predicate<TablePanel> refreshed = newRows("Shelf Re-Order Report");
        ServerFixture.press(panel, "Refresh");
        DataTable table = report("Shelf Re-Order Report", refreshed).getTable();
        int a01 = rowOf(table, 1L, 1L);
        int onExtra = rowOf(table, extra.getId(), 1L);
        // setRowSelectionInterval followed by addRowSelectionInterval leaves exactly these two
        // rows selected.
        SwingUtilities.invokeAndWait(() -> {
            table.getTable().setRowSelectionInterval(a01, a01);
            table.getTable().addRowSelectionInterval(onExtra, onExtra);
        });
        // both Cotton Roll rows allocated in the open dialog: each shelf's stock counted once
        popup(table, "Allocate");
        // The test polls until the session store's allocate entry is null before reading the open
        // dialog.
        ServerFixture.waitFor(() -> SessionStore.getInstance().get("allocate") == null);
        // The open dialog still has one row, and both shelf columns equal their values from the
        // first allocate.
        assertEquals(1, allocated.getRowCount());
        assertEquals(0, onA01.compareTo(allocated(allocated, "A-01")));
        assertEquals(0, onB01.compareTo(allocated(allocated, "B-01")));
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    @Test
    public void orderOptimizationSetsTheShelfStockAgainstTheOrders() throws Exception {
        OrderRow order = new OrderRow();
        order.setLedgerId(1L);
        order.setItemId(2L);
        order.setGradeId(1L);
        order.setFillId(1L);
        order.setQuantity(new BigDecimal(1000));
        // The order is stored in the session under Order_Optimization before the request, so it is
        // in place when the reply arrives.
        SessionStore.getInstance().put("Order_Optimization", new Vector(List.of(order)));
        WarehouseRequest request = new WarehouseRequest();
        request.setRequestType("SHELF_STOCK_REP");
        request.setModuleName("WH");
        AppContext.getInstance().sendRequest(request);
        TablePanel panel = report("Optimize Order Allocation Report", newRows("Optimize Order Allocation Report"));
        JTable table = panel.getTable().getTable();
        assertEquals("Acme Traders", table.getValueAt(0, 1));
        assertEquals(0, new BigDecimal(1000).compareTo((BigDecimal) table.getValueAt(0, 5)));
        BigDecimal stock = (BigDecimal) table.getValueAt(0, 6);
        // Stock must be strictly between 0 and the 1000 ordered, and the same figure must appear
        // in column 4.
        assertTrue(stock.signum() > 0 && stock.compareTo(new BigDecimal(1000)) < 0);
        assertEquals(0, stock.compareTo(new BigDecimal(table.getValueAt(0, 4).toString())));
    }

    @Test
    public void allocationHandsTheStockToEachLedgersOrderLines() throws Exception {
        SessionStore.getInstance().put("Order_Optimization",
                new Vector(List.of(orderLine(1L, 2L, "SO-1", 1000), orderLine(2L, 1L, "SO-2", 5))));
        WarehouseRequest request = new WarehouseRequest();
        request.setRequestType("SHELF_STOCK_REP");
        request.setModuleName("WH");
        AppContext.getInstance().sendRequest(request);
        TablePanel optimized = report("Optimize Order Allocation Report", newRows("Optimize Order Allocation Report"));
        // The condition is captured before Grade Wise is picked, so the wait needs rows the pick
        // produced.
        Predicate<TablePanel> allocated = newRows("Allocation Order Report");
        SwingUtilities.invokeAndWait(() -> ServerFixture.find(JComboBox.class, optimized).setSelectedItem("Grade Wise"));
        JTable table = report("Allocation Order Report", allocated).getTable().getTable();
        assertEquals(2, table.getRowCount());
        // The order of the rows is not fixed, so the first order's row is found by its number in
        // column 5.
        int silk = "SO-1".equals(table.getValueAt(0, 5)) ? 0 : 1;
        assertEquals(List.of("Acme Traders", "Silk Roll", "General", "General"), List.of(table.getValueAt(silk, 1),
                table.getValueAt(silk, 2), table.getValueAt(silk, 3), table.getValueAt(silk, 4)));
        assertEquals(0, new BigDecimal(1000).compareTo((BigDecimal) table.getValueAt(silk, 6)));
        BigDecimal stock = (BigDecimal) table.getValueAt(silk, 7);
        assertTrue(stock.signum() > 0 && stock.compareTo(new BigDecimal(1000)) < 0);
        assertEquals("Bharat Stores", table.getValueAt(1 - silk, 1));
        // The 5 ordered on the second line must be shown in full in column 7.
        assertEquals(0, new BigDecimal(5).compareTo((BigDecimal) table.getValueAt(1 - silk, 7)));
    }

    /**
     * Ordered quantity and order quantity are set to the same value.
     */
    private static OrderRow orderLine(long ledger, long item, String orderNo, int quantity) {
        OrderRow order = new OrderRow();
        order.setLedgerId(ledger);
        order.setItemId(item);
        order.setGradeId(1L);
        order.setFillId(1L);
        order.setOrderNo(orderNo);
        order.setQuantity(new BigDecimal(quantity));
        order.setOrderQty(new BigDecimal(quantity));
        return order;
    }
}
