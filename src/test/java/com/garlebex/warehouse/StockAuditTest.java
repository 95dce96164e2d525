/*
 * Drives stock audits from barcode scanning through the reports to posting, against the server
 * from ServerFixture. Class setup makes two shelves and books moves through reflective calls into
 * the server's store. Each test can then enter audits with scan, read them back from the store's
 * audits map, and open report windows through auditReport and window. Report windows are reused
 * per title, so window waits for rows that differ from those seen before the action. Modal
 * messages are closed by ServerFixture.answer, which is why each action that raises one runs
 * through ServerFixture.later.
 */
package com.garlebex.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.TablePanel;
import com.as.client.asui.commonUI.ReportSelectionDialog;
import com.as.common.messages.BarcodeComponent;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.StockAuditDetail;
import com.as.interfaces.utilities.ColorPalette;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.windows.TopComponent;

/**
 * Stock audit entry through the barcode dialog (518) and the audit reports (519,
 * "Stock Audit Report" with Refresh into the "Barcode Stock Audit Report", print, post,
 * conversions; "Stock Audit Detail Report"), on a shelf of the test's own holding 10 Buttons in
 * two lots of 6 and 4 and 2 Cotton Rolls.
 */
public class StockAuditTest {

    /**
     * Names of the test's two shelves; other receives only the second audit in the All-shelves
     * test.
     */
    private static String shelf, other;
    /**
     * Store id of shelf and the three lot ids it is booked with: lot1 and lot2 hold the Buttons
     * (item 3), lot3 the Cotton Rolls (item 1).
     */
    private static long shelfId, lot1, lot2, lot3;

    @BeforeClass
    public static void connect() throws Exception {
        ServerFixture.start();
        ShelfMaster s = ServerFixture.newShelf("AUD-");
        shelf = s.getName();
        shelfId = s.getId();
        other = ServerFixture.newShelf("AUD-").getName();
        lot1 = (Long) call("newId");
        lot2 = (Long) call("newId");
        lot3 = (Long) call("newId");
        Date day = new SimpleDateFormat("yyyy-MM-dd").parse("2024-05-01");
        // Books 6 + 4 = 10 Buttons in two lots and 2 Cotton Rolls. Each invoice number is made
        // unique by its lot id, and type and style are 1 in every move.
        call("addMove", 0L, day, shelfId, 3L, 1L, 1L, lot1, "INV-A" + lot1, new BigDecimal("6"));
        call("addMove", 0L, day, shelfId, 3L, 1L, 1L, lot2, "INV-B" + lot2, new BigDecimal("4"));
        call("addMove", 0L, day, shelfId, 1L, 1L, 1L, lot3, "INV-C" + lot3, new BigDecimal("2"));
    }

    // ---- helpers ----

    private static Object call(String name, Object... args) throws Exception {
        // Finds a declared store method by name and argument count alone and invokes it with the
        // boxed arguments, which reflection unboxes for primitive parameters. If two overloads
        // share a name and count, whichever getDeclaredMethods lists first is used.
        Object store = ServerFixture.server.getStore();
        for (Method m : store.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                // Lets private methods of the store be called.
                m.setAccessible(true);
                return m.invoke(store, args);
            }
        }
        // An unknown name or count fails the test with the name as message.
        throw new AssertionError(name);
    }

    private static Map<Long, Object> audits() throws Exception {
        // The store's audits map, read by field name; the cast is unchecked, and the tests only
        // count and iterate it.
        return (Map<Long, Object>) ServerFixture.field(ServerFixture.server.getStore(), "audits");
    }

    /** Opens the audit entry, picks the shelf, scans the codes (Enter after each) and presses Ctrl+S. */
    private static StockAuditBarcodeDialog scan(String shelfName, String... codes) throws Exception {
        // Opens the entry dialog through menu node 518, then polls until its static instance is
        // showing.
        ServerFixture.openNode(518);
        ServerFixture.waitFor(() -> StockAuditBarcodeDialog.instance != null && StockAuditBarcodeDialog.instance.isShowing());
        StockAuditBarcodeDialog d = StockAuditBarcodeDialog.instance;
        ServerFixture.pick(ServerFixture.find(LookupField.class, d), shelfName);
        // Each code is typed and confirmed with an action event, as Enter would, all in one
        // event-thread task so the dialog takes them in order.
        SwingUtilities.invokeAndWait(() -> {
            for (String code : codes) {
                d.barcodeField.setText(code);
                d.barcodeField.postActionEvent();
            }
        });
        AbstractButton submit = ServerFixture.findButton(d, "Submit");
        // Fires the action the Submit button registered for Ctrl+S rather than clicking it. It
        // runs through later because the result message is modal and the caller answers it.
        ServerFixture.later(() -> submit.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK))
                .actionPerformed(new ActionEvent(submit, ActionEvent.ACTION_PERFORMED, null)));
        return d;
    }

    /** Enters an audit of 3 scanned Buttons plus the whole first lot and 1 Cotton Roll; returns the stored audit. */
    private static Object enterAudit() throws Exception {
        int before = audits().size();
        // Six scans: 8900013 three times gives the 3 Buttons, 8900011 once gives the 1 Cotton
        // Roll, and P plus lot1 twice names the first lot, which is stored only once.
        scan(shelf, "8900013", "8900013", "P" + lot1, "8900011", "8900013", "P" + lot1);
        assertEquals("Stock Audit Entered Successfully", ServerFixture.answer("OK"));
        // Waits until success has cleared the scanned codes or closed the dialog before reading
        // the store.
        ServerFixture.waitFor(() -> StockAuditBarcodeDialog.instance == null || StockAuditBarcodeDialog.instance.barcodeArea.getText().isEmpty());
        assertEquals(before + 1, audits().size());
        return lastAudit();
    }

    /** The audit the stand-in stored last. */
    private static Object lastAudit() throws Exception {
        // Returns the last value in the map's iteration order, or null when no audit is stored.
        // This is the newest audit only if the store's map keeps insertion order.
        Object audit = null;
        for (Object a : audits().values()) {
            audit = a;
        }
        return audit;
    }

    /** The rows the report window with this title shows now (null: no such window). */
    private static Vector rows(String title) {
        TopComponent tc = AppContext.getInstance().findTopComponent(title);
        // Null tells the caller that no window with that title is open yet.
        return tc == null ? null : ServerFixture.find(TablePanel.class, tc).getTable().getRows();
    }

    /** The report window with this title (one per title, reused) once it shows rows other than before. */
    private static TopComponent window(String title, Vector before) throws Exception {
        // Compares by identity: a reused window counts as refreshed only once its table holds a
        // different rows Vector. An empty result keeps the wait going.
        ServerFixture.waitFor(() -> rows(title) != null && rows(title) != before && !rows(title).isEmpty());
        return AppContext.getInstance().findTopComponent(title);
    }

    /** Reports "Stock Audit" of the shelf (or "All"). */
    private static TopComponent auditReport(String shelfName) throws Exception {
        // Taken before opening, so window can tell the new report from one already showing under
        // the same title.
        Vector before = rows("Stock Audit Report");
        ServerFixture.openNode(519);
        ReportSelectionDialog dialog = ServerFixture.reportDialog();
        // The report dialog's primary combo selects the shelf, or All for every shelf.
        ServerFixture.pick(dialog.getPrimaryCombo(), shelfName);
        ServerFixture.press(dialog, "Submit");
        return window("Stock Audit Report", before);
    }

    // ---- tests ----

    @Test
    public void auditEntryStoresScannedItemsAndLots() throws Exception {
        Object audit = enterAudit();
        assertEquals(shelfId, ServerFixture.field(audit, "shelf"));
        Vector counted = (Vector) ServerFixture.field(audit, "counted");
        // Two counted components, one per item: Buttons (item 3) with 3 and Cotton Roll with 1.
        // The first lot's 6 are not among them; that lot is listed under issues instead.
        assertEquals(2, counted.size());
        for (Object o : counted) {
            BarcodeComponent c = (BarcodeComponent) o;
            // compareTo rather than equals, so 3 and 3.00 count as the same quantity.
            assertEquals(0, new BigDecimal(c.getItemId() == 3L ? "3" : "1").compareTo(c.getQuantity()));
        }
        assertEquals(new Vector(java.util.List.of(lot1)), ServerFixture.field(audit, "issues"));
    }

    @Test
    public void auditEntryRefusals() throws Exception {
        // Counted first, because none of the three refusals may add an audit.
        int before = audits().size();
        // An empty shelf name leaves no shelf selected, and the dialog refuses before sending
        // anything.
        StockAuditBarcodeDialog d = scan("", "8900013");
        assertEquals("Please Select Shelf First", ServerFixture.answer("OK"));

        // unknown code: the dialog lists it and "No" sends nothing
        SwingUtilities.invokeAndWait(() -> d.barcodeArea.setText(""));
        scan(shelf, "NOPE-1", "8900013");
        assertTrue(ServerFixture.answer("No").startsWith("[NOPE-1] These Values are Wrong"));

        // a future audit date is refused by the server
        SwingUtilities.invokeAndWait(() -> {
            d.barcodeArea.setText("");
            // Two days ahead (2 × 86,400,000 ms), a date the server refuses.
            ServerFixture.find(DateField.class, d).setDate(new Date(System.currentTimeMillis() + 2 * 86400000L));
        });
        scan(shelf, "8900013");
        assertEquals("Stock Audiit Submission Failed", ServerFixture.answer("OK"));
        // None of the refusals reached the store.
        assertEquals(before, audits().size());
        // Closes the dialog this test left open.
        SwingUtilities.invokeAndWait(d::dispose);
    }

    @Test
    public void allShelvesListsEveryAuditAndDetailOfAnItemBarcode() throws Exception {
        // The first audit counts on shelf and the second on other, so the All report must list
        // audits of both shelves.
        long first = (Long) ServerFixture.field(enterAudit(), "id");
        scan(other, "8900004");
        assertEquals("Stock Audit Entered Successfully", ServerFixture.answer("OK"));
        long second = (Long) ServerFixture.field(lastAudit(), "id");

        TopComponent list = auditReport("All");
        javax.swing.table.TableModel rows = ServerFixture.find(TablePanel.class, list).getTable().getTable().getModel();
        java.util.Set<Long> listed = new java.util.HashSet<>();
        for (int r = 0; r < rows.getRowCount(); r++) {
            // Column 12 of the list holds the audit id.
            listed.add((Long) rows.getValueAt(r, 12));
        }
        assertTrue(listed.contains(first) && listed.contains(second));

        // the last audit listed (Thread, counted by the item's own barcode: no type or style) in detail
        Vector barcode = rows("Barcode Stock Audit Report"), details = rows("Stock Audit Detail Report");
        ServerFixture.later(() -> ServerFixture.findButton(list, "Refresh").doClick());
        StockAuditReport model = (StockAuditReport) ServerFixture.find(TablePanel.class, window("Barcode Stock Audit Report", barcode))
                .getTable().getReportModel();
        ServerFixture.later(model::showDetail);
        javax.swing.table.TableModel detail = ServerFixture.find(TablePanel.class, window("Stock Audit Detail Report", details))
                .getTable().getTable().getModel();
        // Column 1 holds the item and column 3 reads General.
        assertEquals("Thread", detail.getValueAt(0, 1));
        assertEquals("General", detail.getValueAt(0, 3));
    }

    @Test
    public void auditReportsRefreshPrintPostAndConvert() throws Exception {
        Object audit = enterAudit();
        long auditId = (Long) ServerFixture.field(audit, "id");

        // Reports "Stock Audit": the audits of the shelf today, book 10 against 9 counted
        TopComponent list = auditReport(shelf);
        DataTable rows = ServerFixture.find(TablePanel.class, list).getTable();
        // The audit just entered is the last row of the shelf's list.
        int last = rows.getRows().size() - 1;
        assertEquals(auditId, ((Long) rows.getTable().getModel().getValueAt(last, 12)).longValue());
        // Column 11 holds the 1 between 10 booked and 9 counted Buttons (6 of lot1 plus the 3
        // scanned).
        assertEquals(0, BigDecimal.ONE.compareTo((BigDecimal) rows.getTable().getModel().getValueAt(last, 11)));

        // Refresh: the barcode stock audit of that audit, per lot
        Vector barcode = rows("Barcode Stock Audit Report");
        ServerFixture.later(() -> ServerFixture.findButton(list, "Refresh").doClick());
        TopComponent lots = window("Barcode Stock Audit Report", barcode);
        TablePanel panel = ServerFixture.find(TablePanel.class, lots);
        StockAuditReport model = (StockAuditReport) panel.getTable().getReportModel();
        // Three rows, one per lot: lot1 counted 6, lot2 counted the 3 scanned of its 4, and the
        // Cotton Roll lot.
        assertEquals(3, panel.getTable().getRows().size());
        // Column 10 holds the counted quantity per lot.
        assertEquals(0, new BigDecimal("6").compareTo((BigDecimal) panel.getTable().getTable().getModel().getValueAt(0, 10)));
        assertEquals(0, new BigDecimal("3").compareTo((BigDecimal) panel.getTable().getTable().getModel().getValueAt(1, 10)));
        // The short lot2 row is painted in the palette's missing colour in column 8.
        assertEquals(ColorPalette.getInstance().getMissingColor(), model.getCellColor(1, 8));

        // conversions need a selected row; every row has book stock, so there is nothing to receive
        ServerFixture.later(() -> model.receiptConversion());
        assertEquals("Please select at least One row", ServerFixture.answer("OK"));
        // Selects the first row, then sends the command through the popup's listener with an event
        // whose source text and command are both Receipt Conversion.
        SwingUtilities.invokeAndWait(() -> panel.getTable().getTable().setRowSelectionInterval(0, 0));
        JMenuItem receipt = new JMenuItem("Receipt Conversion");
        ServerFixture.later(() -> new StockTypeActionListener(model).actionPerformed(
                new ActionEvent(receipt, ActionEvent.ACTION_PERFORMED, "Receipt Conversion")));
        assertEquals("There is no data to process", ServerFixture.answer("OK"));

        // popup Show Detail: the audit's counted against book quantities
        Vector details = rows("Stock Audit Detail Report");
        JMenuItem show = new JMenuItem("Show Detail");
        // Show Detail goes through the same listener, with matching item text and command.
        ServerFixture.later(() -> new StockTypeActionListener(model).actionPerformed(
                new ActionEvent(show, ActionEvent.ACTION_PERFORMED, "Show Detail")));
        TablePanel detailPanel = ServerFixture.find(TablePanel.class, window("Stock Audit Detail Report", details));
        // Two detail rows, one per item. Column 6 of the first row holds -1, one short of the
        // book, painted in the missing colour.
        assertEquals(2, detailPanel.getTable().getRows().size());
        assertEquals(0, BigDecimal.ONE.negate().compareTo((BigDecimal) detailPanel.getTable().getTable().getModel().getValueAt(0, 6)));
        assertEquals(ColorPalette.getInstance().getMissingColor(),
                ((StockAuditDetailReport) detailPanel.getTable().getReportModel()).getCellColor(0, 6));

        // print, then post: the book stock of the shelf becomes the counted 9 Buttons and 1 Cotton Roll
        File out = File.createTempFile("audit", ".ps");
        // createTempFile reserves a unique name and delete removes the file, so any content can
        // only come from the print. The property names that file for print output.
        out.delete();
        System.setProperty("asui.print.file", out.getPath());
        JComboBox actions = ServerFixture.find(JComboBox.class, panel);
        // Index 0 of the report's action combo prints and index 1 posts.
        SwingUtilities.invokeAndWait(() -> actions.setSelectedIndex(0));
        ServerFixture.waitFor(() -> out.length() > 0);
        SwingUtilities.invokeAndWait(() -> actions.setSelectedIndex(1));
        // Posting sets the stored audit's posted flag, which is polled here by field.
        ServerFixture.waitFor(() -> (Boolean) ServerFixture.field(audit, "posted"));
        // The store's quantity method gives the shelf's book for today by item, type and style: 9
        // Buttons and 1 Cotton Roll after posting.
        assertEquals(0, new BigDecimal("9").compareTo((BigDecimal) call("quantity", new Date(), shelfId, 3L, 1L, 1L)));
        assertEquals(0, BigDecimal.ONE.compareTo((BigDecimal) call("quantity", new Date(), shelfId, 1L, 1L, 1L)));
    }

    @Test
    public void sessionScansLeaveRowsCountedAboveBookAndPostEveryLot() throws Exception {
        // a shelf holding Buttons in two lots of 2; the audit counts 5, so one lot shows 3 counted
        ShelfMaster s = ServerFixture.newShelf("AUD-");
        // Its own shelf and lots, so the Buttons book is 2 + 2 = 4 against 5 scans.
        long lotD = (Long) call("newId"), lotE = (Long) call("newId");
        Date day = new SimpleDateFormat("yyyy-MM-dd").parse("2024-05-01");
        call("addMove", 0L, day, s.getId(), 3L, 1L, 1L, lotD, "INV-D" + lotD, new BigDecimal("2"));
        call("addMove", 0L, day, s.getId(), 3L, 1L, 1L, lotE, "INV-E" + lotE, new BigDecimal("2"));
        scan(s.getName(), "8900013", "8900013", "8900013", "8900013", "8900013");
        assertEquals("Stock Audit Entered Successfully", ServerFixture.answer("OK"));
        TopComponent list = auditReport(s.getName());

        // the session's scans, a Buttons variant (group 4) and the Buttons item code (group 5), find
        // no shortfall: each is un-audited and the lot counted above its book keeps its 3
        SessionStore.getInstance().put("LocalBarcodeData", new Vector(java.util.List.of("8900013", "8900003")));
        try {
            Vector barcode = rows("Barcode Stock Audit Report");
            ServerFixture.later(() -> ServerFixture.findButton(list, "Refresh").doClick());
            TablePanel panel = ServerFixture.find(TablePanel.class, window("Barcode Stock Audit Report", barcode));
            BigDecimal lots = BigDecimal.ZERO;
            // Rows marked Un-Audited Qty each show 1, while the lot rows share the 5 counted, as 2
            // and 3.
            for (Object o : panel.getTable().getRows()) {
                StockAuditDetail d = (StockAuditDetail) o;
                if ("Un-Audited Qty".equals(d.getInvoiceNo())) {
                    assertEquals(0, BigDecimal.ONE.compareTo(d.getActualQty()));
                } else {
                    lots = lots.add(d.getActualQty());
                }
            }
            // The two lot rows plus one row per session code make four.
            assertEquals(4, panel.getTable().getRows().size());
            assertEquals(0, new BigDecimal("5").compareTo(lots));

            // post: the two lots merge into one row that sends the 5 counted and both lots' track ids
            int sent = ServerFixture.SENT.size();
            JComboBox actions = ServerFixture.find(JComboBox.class, panel);
            SwingUtilities.invokeAndWait(() -> actions.setSelectedIndex(1));
            // Read straight after invokeAndWait returns, relying on posting to send its message on
            // the event thread.
            StockAuditDetail posted = (StockAuditDetail) ServerFixture.SENT.get(sent);
            assertEquals(0, new BigDecimal("5").compareTo((BigDecimal) ServerFixture.field(posted, "totalQty")));
            assertEquals(new java.util.HashSet<>(java.util.List.of(lotD + "", lotE + "")),
                    new java.util.HashSet<>(java.util.List.of(((String) ServerFixture.field(posted, "shortIds")).split(", "))));
        } finally {
            SessionStore.getInstance().put("LocalBarcodeData", new Vector());
        }
    }
}
