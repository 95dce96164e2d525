/*
 * Drives the warehouse report screens against the server that ServerFixture starts and connects to
 * once per run. Each test opens a menu node, fills the report selection dialog, clicks popup
 * entries and answers the option dialogs. It then checks the rows shown and the server's store,
 * which it reads by reflection. A report table is found by comparing the open windows with a
 * snapshot taken before the request. All tests share one store, so slips from earlier tests stay
 * in it, and each slip test uses its own vehicle number.
 */
package com.garlebex.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.TablePanel;
import com.as.client.asui.commonUI.ReportSelectionDialog;
import com.as.common.ShelfStock;
import com.as.common.WarehouseItem;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.TransferSlip;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.windows.TopComponent;

/**
 * Item in Warehouse, the Warehouse Register with its popups, the received date
 * and Across Sales, from the report nodes through the controller's dialog, the handler and the
 * stand-in.
 */
public class ReportsTest {

    /**
     * start() only connects when no server exists yet, so every test class can call it and share
     * one connection.
     */
    @BeforeClass
    public static void connect() throws Exception {
        ServerFixture.start();
    }
    /** The tables of the open report windows with this title, with the rows each shows. */
    private static Map<DataTable, Vector> opened(String title) {
        // Keyed by table instance; each value is the rows vector that table held at this moment.
        Map<DataTable, Vector> tables = new java.util.HashMap<>();
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (title.equals(tc.getName())) {
                DataTable t = ServerFixture.find(TablePanel.class, tc).getTable();
                tables.put(t, t.getRows());
            }
        }
        return tables;
    }

    /** The report table with this title that shows new rows since the snapshot. */
    private static DataTable report(String title, Map<DataTable, Vector> before) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        DataTable[] table = new DataTable[1];
        ServerFixture.waitFor(() -> {
            opened(title).forEach((t, rows) -> {
                // The rows are compared by reference: a table counts if it was not in the snapshot
                // (get returns null) or its rows vector has been replaced. For example, an open
                // window holding V1 that receives a reply with V2 is picked. Empty tables are
                // skipped so that a window still waiting for its rows is not taken.
                if (!rows.isEmpty() && before.get(t) != rows) {
                    table[0] = t;
                }
            });
            return table[0] != null;
        });
        return table[0];
    }

    private static Object store(String field) throws Exception {
        // The store map is returned live, so later reads see the server's changes.
        return ServerFixture.field(ServerFixture.server.getStore(), field);
    }

    /** Sends a slip moving one piece of Cotton Roll from shelf A-01 to the store, as the slip screen does. */
    private static TransferSlip slip(String vehicle) throws Exception {
        Map slips = (Map) store("slips");
        // The slip count before sending; the wait below ends once the server has stored one more.
        int before = slips.size();
        WarehouseItem line = new WarehouseItem();
        line.setItemId(1L);
        line.setTypeId(1L);
        line.setStyleId(1L);
        line.setQuantity(BigDecimal.ONE);
        TransferSlip slip = new TransferSlip();
        slip.setModuleName("WH");
        slip.setFlag("T");
        slip.setSlipType("T");
        slip.setStatus("C");
        slip.setDate(new Date());
        slip.setFromShelf(1L);
        slip.setToShelf(0L);
        slip.setQuantity(BigDecimal.ONE);
        slip.setItems(new Vector(List.of(line)));
        slip.setVehicleNo(vehicle);
        slip.setTransport("Road");
        AppContext.getInstance().sendMessage(slip);
        ServerFixture.waitFor(() -> slips.size() > before);
        // The last value the map iterates is taken as the slip just saved; this is the server's
        // own object, so later waits see the server change it in place.
        TransferSlip saved = null;
        for (Object s : slips.values()) {
            saved = (TransferSlip) s;
        }
        return saved;
    }

    /** Opens the register for Main Warehouse and selects the row of the slip. */
    private static DataTable register(TransferSlip slip) throws Exception {
        // The snapshot is taken before the request so that report() returns the table this request
        // fills.
        Map<DataTable, Vector> before = opened("Warehouse Register Report");
        ServerFixture.openNode(271);
        ReportSelectionDialog d = ServerFixture.reportDialog();
        ServerFixture.pick(d.getPrimaryCombo(), "Main Warehouse");
        ServerFixture.press(d, "Submit");
        DataTable table = report("Warehouse Register Report", before);
        select(table, slip);
        return table;
    }

    private static void select(DataTable table, TransferSlip slip) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Rows are matched on the saved slip's user id. get() throws if the slip is not
            // listed, and indexOf turns the matched row into its row index.
            int row = table.getRows().indexOf(table.getRows().stream()
                    .filter(r -> ((TransferSlip) r).getUserId() == slip.getUserId()).findFirst().get());
            table.getTable().setRowSelectionInterval(row, row);
        });
    }

    private static void popup(DataTable table, String entry) {
        // Run without waiting because an entry may open a modal dialog. An AssertionError thrown
        // here is raised on the event thread, so the test fails through a later wait or answer
        // timing out.
        ServerFixture.later(() -> {
            for (java.awt.Component c : table.getPopupMenu().getComponents()) {
                if (c instanceof JMenuItem && entry.equals(((JMenuItem) c).getText())) {
                    ((JMenuItem) c).doClick();
                    return;
                }
            }
            throw new AssertionError("no popup entry " + entry);
        });
    }

    // ---- tests ----

    @Test
    public void itemInWarehouseListsStockPerShelfAndNeedsAWarehouse() throws Exception {
        Map<DataTable, Vector> before = opened("Item Location Report");
        ServerFixture.openNode(267);
        ReportSelectionDialog d = ServerFixture.reportDialog();
        // An empty warehouse field must be refused with a message before any request is sent.
        SwingUtilities.invokeAndWait(() -> d.getPrimaryCombo().setText(""));
        ServerFixture.press(d, "Submit");
        assertEquals("Please select Warehouse", ServerFixture.answer("OK"));
        ServerFixture.pick(d.getPrimaryCombo(), "Annex");
        ServerFixture.press(d, "Submit");
        DataTable table = report("Item Location Report", before);
        // report() only returns a table with rows, so at least one row is checked, and column 4
        // must name the chosen warehouse in each row.
        for (int row = 0; row < table.getRows().size(); row++) {
            assertEquals("Annex", table.getTable().getValueAt(row, 4));
        }
    }

    @Test
    public void registerListsSlipsAndItsPopupsShowPrintBillRefreshAndDelete() throws Exception {
        TransferSlip slip = slip("KA-01");
        DataTable table = register(slip);
        // The slip was sent from shelf 1, which the register shows as A-01 in column 3.
        assertEquals("A-01", table.getTable().getValueAt(table.getTable().getSelectedRow(), 3));

        Map<DataTable, Vector> details = opened("Item Location Report");
        popup(table, "Show Detail");
        DataTable detail = report("Item Location Report", details);
        assertEquals(1, detail.getRows().size());
        // The detail shows the single line of the slip, on shelf 1.
        assertEquals(1L, ((ShelfStock) detail.getRows().get(0)).getShelfId());

        File out = File.createTempFile("register", ".ps");
        // The print output is sent to this temporary file; the wait below ends once something has
        // been written to it.
        System.setProperty("asui.print.file", out.getPath());
        popup(table, "Print Slip");
        ReportSelectionDialog d = ServerFixture.reportDialog();
        ServerFixture.pick(d.getPrimaryCombo(), "Print Slip");
        ServerFixture.press(d, "Submit");
        ServerFixture.waitFor(() -> out.length() > 0);

        popup(table, "Print E Way");
        // Before a bill has been generated, printing one only shows this message.
        assertEquals("E-Way Not Generated for this invoice", ServerFixture.answer("OK"));
        popup(table, "Generate E Way bill");
        ServerFixture.waitFor(() -> slip.getOldName() != null);
        Map<DataTable, Vector> registers = opened("Warehouse Register Report");
        // Refresh puts a new rows vector into the table, so the register snapshot taken just
        // before finds it.
        ServerFixture.press(SwingUtilities.getAncestorOfClass(TablePanel.class, table), "Refresh");
        DataTable refreshed = report("Warehouse Register Report", registers);
        assertTrue(refreshed.getRows().stream().anyMatch(r -> slip.getOldName().equals(((TransferSlip) r).getOldName())));

        // The rows have been replaced, so the slip's row is selected again before deleting.
        select(refreshed, slip);
        popup(refreshed, "Delete");
        // Confirms the delete; the OK dialog that follows carries the result.
        ServerFixture.answer("Yes");
        assertEquals("Transfer Slip Delete Successfully", ServerFixture.answer("OK"));
        assertNull(((Map) store("slips")).get(slip.getUserId()));
        List moves = (List) store("moves");
        // Every stock move that referred to the deleted slip must be gone as well.
        for (Object mv : moves) {
            assertFalse((Long) ServerFixture.field(mv, "slip") == slip.getUserId());
        }
    }

    @Test
    public void receivedDateIsStoredAndBackOrFutureDatesRefused() throws Exception {
        TransferSlip slip = slip("KA-02");
        DataTable table = register(slip);
        popup(table, "Enter Received Date");
        ReportSelectionDialog d = ServerFixture.reportDialog();
        assertEquals("Enter Received Date", d.getHeaderLabel().getText());
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        Calendar c = Calendar.getInstance();
        // One year back, so a "Back Entry" refusal is expected.
        c.add(Calendar.YEAR, -1);
        SwingUtilities.invokeAndWait(() -> d.getFromDateField().textField.setText(f.format(c.getTime())));
        ServerFixture.press(d, "Submit");
        assertEquals("Back Entry not allowed", ServerFixture.answer("OK"));
        // From one year back, adding two years gives one year ahead, so a "Future Entry" refusal
        // is expected.
        c.add(Calendar.YEAR, 2);
        SwingUtilities.invokeAndWait(() -> d.getFromDateField().textField.setText(f.format(c.getTime())));
        ServerFixture.press(d, "Submit");
        assertEquals("Future Entry not allowed", ServerFixture.answer("OK"));
        SwingUtilities.invokeAndWait(() -> d.getFromDateField().textField.setText(f.format(new Date())));
        ServerFixture.press(d, "Submit");
        assertEquals("Receive Date Enter Successfully", ServerFixture.answer("OK"));
        // Compared as formatted text, so only the day matters and the time of storing does not.
        assertEquals(f.format(new Date()), f.format(((Map) store("received")).get(slip.getUserId())));
    }

    @Test
    public void acrossSalesIsSentOnlyAfterTheConfirm() throws Exception {
        // SENT records every outgoing message, so only messages after this mark belong to the
        // test.
        int mark = ServerFixture.SENT.size();
        ServerFixture.openNode(692);
        ServerFixture.answer("No");
        ServerFixture.openNode(692);
        ServerFixture.answer("Yes");
        ServerFixture.waitFor(() -> ServerFixture.SENT.size() > mark);
        // The sublist also holds anything the first open sent after the No answer, so a size of
        // one shows that the No answer sent nothing.
        List sent = ServerFixture.SENT.subList(mark, ServerFixture.SENT.size());
        assertEquals(1, sent.size());
        assertEquals("WH_CROSS_SALE", ((ReportRequest) sent.get(0)).getReportType());
    }
}
