/*
 * Exercises the transfer slip panel and the In/Out relation dialog it opens. Class setup points
 * print output at a fresh temporary file, starts the client, opens the slip window through
 * TransferSlipAction and keeps its panel for every test. Each test makes its own shelves with
 * shelf, which can also book opening stock as a batch referenced by the shelf's name. Lines are
 * entered through LookupField text and action events, the way a user types and presses Enter.
 * Messages and the expense dialog are answered from the test thread, while the actions that raise
 * them run through ServerFixture.later.
 */
package com.garlebex.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.actions.TransferSlipAction;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.LookupField;
import com.as.common.WarehouseItem;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.TransferSlip;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.actions.SystemAction;

/**
 * The transfer slip (toolbar TS), the stand-in's refusals, and the In/Out relation
 * dialog opened from the slip with its batch list, shelves of a batch, line tables and expense dialog.
 */
public class TransferSlipTest {

    /**
     * Named with nanoTime in the temporary directory, so content in it comes from this run's
     * print.
     */
    private static final File PRINT = new File(System.getProperty("java.io.tmpdir"), "slips-print-" + System.nanoTime() + ".ps");

    private static TransferSlipPanel panel;

    @BeforeClass
    public static void open() throws Exception {
        // Set before the client starts and the slip window opens; slipMovesStockAndPrints waits
        // for this file to fill.
        System.setProperty("asui.print.file", PRINT.getPath());
        ServerFixture.start();
        // Waits for the action to turn enabled before performing it on the event thread.
        ServerFixture.waitFor(() -> SystemAction.get(TransferSlipAction.class).isEnabled());
        SwingUtilities.invokeAndWait(() -> SystemAction.get(TransferSlipAction.class).performAction());
        ServerFixture.waitFor(() -> WHTransferSlipTopComponent.findInstance().isOpened());
        panel = ServerFixture.find(TransferSlipPanel.class, WHTransferSlipTopComponent.findInstance());
    }

    /** A new shelf of warehouse 1 holding the given quantity of Cotton Roll (General/General). */
    private static String shelf(String prefix, String capacity, String itemHolding, String stock) throws Exception {
        // nanoTime gives each call a new shelf name.
        String name = prefix + System.nanoTime();
        ShelfMaster s = new ShelfMaster();
        s.setIdentity(name);
        s.setWarehouseId(1L);
        s.setCapacity(new BigDecimal(capacity));
        s.setModuleName("WH");
        AppContext.getInstance().sendMessage(s);
        // The shelf's id is read from AppContext's copy once it appears under its name.
        ServerFixture.waitFor(() -> AppContext.getInstance().getShelvesByName().get(name) != null);
        ShelfMaster made = (ShelfMaster) AppContext.getInstance().getShelvesByName().get(name);
        ServerFixture.holding(made, itemHolding);
        if (stock != null) {
            // opening stock: a slip from the store (shelf 0), which the stand-in books as a new batch
            WarehouseItem line = new WarehouseItem();
            line.setItemId(1L);
            line.setTypeId(1L);
            line.setStyleId(1L);
            line.setQuantity(new BigDecimal(stock));
            // The reference is the shelf name. The In/Out panel therefore lists the batch as
            // name,Qty: 15 and its shelf as name :- Inv No.(name), as the In/Out test expects for
            // a stock of 15.
            line.setReference(name);
            TransferSlip slip = new TransferSlip();
            slip.setModuleName("WH");
            slip.setSlipType("S");
            slip.setToShelf(made.getId());
            slip.setItems(new Vector(java.util.List.of(line)));
            AppContext.getInstance().sendMessage(slip);
        }
        return name;
    }

    private static void pick(LookupField field, String text) throws Exception {
        // Types the text and posts an action event on the event thread, as typing and pressing
        // Enter would.
        SwingUtilities.invokeAndWait(() -> {
            field.textField.setText(text);
            field.textField.postActionEvent();
        });
    }

    /** Types a slip of one Cotton Roll line into the panel and saves it. */
    private static void save(String from, String to, String quantity) throws Exception {
        // Reloads the panel's data before the line is typed.
        SwingUtilities.invokeAndWait(() -> panel.loadData());
        pick(panel.fromShelf, from);
        pick(panel.toShelf, to);
        pick(panel.itemField, "Cotton Roll");
        pick(panel.typeField, "General");
        pick(panel.styleField, "General");
        SwingUtilities.invokeAndWait(() -> {
            panel.quantityField.setText(quantity);
            // Add moves the typed line into the slip's table.
            ServerFixture.findButton(panel, "Add").doClick();
        });
        // Save runs through later because a message follows, which the caller answers.
        ServerFixture.later(() -> ServerFixture.findButton(panel, "Save").doClick());
    }

    /** What the panel shows as available on the shelf (asked of the stand-in per batch). */
    private static String available(String shelf) throws Exception {
        // Blanking the label first keeps the wait from accepting the previous shelf's figure.
        SwingUtilities.invokeAndWait(() -> panel.availableLabel.setText(" "));
        pick(panel.fromShelf, shelf);
        pick(panel.itemField, "Cotton Roll");
        pick(panel.typeField, "General");
        pick(panel.styleField, "General");
        ServerFixture.waitFor(() -> panel.availableLabel.getText().startsWith("Available"));
        return panel.availableLabel.getText();
    }

    /** Types an input line of the In/Out panel: item, General/General, the batch of the reference and its shelf A-01. */
    private static void inputLine(InOutRelationPanel io, String item, String reference, String quantity) throws Exception {
        pick(io.inputItem, item);
        pick(io.inputType, "General");
        pick(io.inputStyle, "General");
        // The trailing comma stops a reference from matching a longer one with the same start, for
        // example INV-100 against INV-1002.
        ServerFixture.waitFor(() -> batchOf(io, reference + ",") != null);
        pick(io.batchNo, batchOf(io, reference + ","));
        // Lines use shelf A-01 with the reference, for example A-01 :- Inv No.(INV-1002).
        String shelf = "A-01 :- Inv No.(" + reference + ")";
        ServerFixture.waitFor(() -> hasItem(io.shelf, shelf));
        pick(io.shelf, shelf);
        SwingUtilities.invokeAndWait(() -> {
            io.inputQuantityField.setText(quantity);
            io.inputAddButton.doClick();
        });
    }

    /** Saves the input lines as an output of one piece, General/General, with no job rate. */
    private static void output(InOutRelationPanel io, String item) throws Exception {
        pick(io.outputItem, item);
        pick(io.outputType, "General");
        pick(io.outputStyle, "General");
        SwingUtilities.invokeAndWait(() -> {
            io.outputQuantityField.setText("1");
            // Job rate 0: unlike the 2.50 rate in the expense test, no expense dialog is awaited
            // here.
            io.jobRateField.setText("0");
            io.outputAddButton.doClick();
        });
    }

    /** Clicks the first row of a line table of the In/Out panel and presses the Delete button beside it. */
    private static void deleteFirstLine(JTable table) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Press, release and click are dispatched two pixels inside cell (0,0), so the table's
            // mouse listeners select the first line as a real click would.
            java.awt.Rectangle r = table.getCellRect(0, 0, true);
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                table.dispatchEvent(new MouseEvent(table, id, 0, InputEvent.BUTTON1_DOWN_MASK, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
            }
            // The Delete button is looked up among the components of the table's nearest JPanel
            // ancestor, and every button there labelled Delete is clicked.
            for (java.awt.Component c : SwingUtilities.getAncestorOfClass(JPanel.class, table).getComponents()) {
                if (c instanceof JButton && "Delete".equals(((JButton) c).getText())) {
                    ((JButton) c).doClick();
                }
            }
        });
    }

    @Test
    public void slipMovesStockAndPrints() throws Exception {
        // Shelf a holds 50 and b none, both with capacity 500; moving 20 should leave 30 and 20.
        String a = shelf("TSA-", "500", "100", "50");
        String b = shelf("TSB-", "500", "100", null);
        save(a, b, "20");
        // The save's message offers Print Slip; answering with it is followed by output in PRINT.
        assertTrue(ServerFixture.answer("Print Slip").contains("Generated Successfully"));
        // After saving, the item combo again lists every item in AppContext.
        assertEquals(AppContext.getInstance().getItemList().size(),
                ServerFixture.find(JComboBox.class, panel.itemField).getItemCount());
        JTable lines = ServerFixture.find(JTable.class, panel);
        // Saving empties the line table and printing fills the file.
        ServerFixture.waitFor(() -> lines.getRowCount() == 0 && PRINT.length() > 0);
        assertEquals("", panel.fromShelf.getText());
        assertEquals("Available: 30", available(a));
        assertEquals("Available: 20", available(b));
    }

    @Test
    public void stockAndShelfCapacityRefused() throws Exception {
        // b's capacity of 30 makes two refusals: 60 exceeds a's 50 in stock, and 40 fits the stock
        // but not the shelf.
        String a = shelf("TSC-", "500", "100", "50");
        String b = shelf("TSD-", "30", "100", null);
        save(a, b, "60");
        assertTrue(ServerFixture.answer("OK").contains("Stock not Enough"));
        SwingUtilities.invokeAndWait(() -> panel.clear());
        save(a, b, "40");
        assertTrue(ServerFixture.answer("OK").contains("Shelf Capacity is not Enough"));
        SwingUtilities.invokeAndWait(() -> panel.clear());
        // Neither refused slip moved any stock.
        assertEquals("Available: 50", available(a));
    }

    @Test
    public void inOutRelationListsBatchesShelvesAndTakesExpense() throws Exception {
        String a = shelf("TSE-", "500", "100", "15");
        SwingUtilities.invokeAndWait(() -> ServerFixture.findButton(panel, "In/Out Relation").doClick());
        // The window manager's slip dialog is the one the In/Out Relation button opened.
        WarehouseSlipDialog dialog = WarehouseMessageHandler.getInstance().getWindowManager().getSlipDialog(true);
        ServerFixture.waitFor(dialog::isShowing);
        InOutRelationPanel io = dialog.panel;
        pick(io.inputItem, "Cotton Roll");
        pick(io.inputType, "General");
        pick(io.inputStyle, "General");
        // The batch booked by shelf is listed by its reference and quantity, here the shelf name
        // and 15.
        String batch = a + ",Qty: 15";
        ServerFixture.waitFor(() -> hasItem(io.batchNo, batch));
        pick(io.batchNo, batch);
        String shelf = a + " :- Inv No.(" + a + ")";
        ServerFixture.waitFor(() -> hasItem(io.shelf, shelf));
        pick(io.shelf, shelf);
        SwingUtilities.invokeAndWait(() -> {
            io.inputQuantityField.setText("5");
            io.inputAddButton.doClick();
        });
        assertEquals(1, io.inputTable.getRowCount());
        // Column 4 of the input table holds the chosen shelf entry.
        assertEquals(shelf, io.inputTable.getValueAt(0, 4));
        // a second input line, Buttons from the seeded batch INV-1002 on A-01
        inputLine(io, "Buttons", "INV-1002", "3");
        pick(io.outputItem, "Silk Roll");
        pick(io.outputType, "General");
        pick(io.outputStyle, "General");
        SwingUtilities.invokeAndWait(() -> {
            io.outputQuantityField.setText("4");
            // A job rate of 2.50 makes adding the output open the expense dialog, so the click
            // runs through later.
            io.jobRateField.setText("2.50");
        });
        ServerFixture.later(() -> io.outputAddButton.doClick());
        ServerFixture.waitFor(() -> expenseDialog() != null);
        ExpensePanel expense = ServerFixture.find(ExpensePanel.class, expenseDialog());
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(hasItem(expense.accountField, "Freight") && hasItem(expense.payingField, "Cash"));
            // The account list holds exactly two entries, Freight among them.
            assertEquals(2, ServerFixture.find(JComboBox.class, expense.accountField).getItemCount());
            // picked as the user does, so the account listeners set the references
            ServerFixture.find(JComboBox.class, expense.accountField).setSelectedItem("Freight");
            ServerFixture.find(JComboBox.class, expense.payingField).setSelectedItem("Cash");
            expense.narrationField.setText("carriage");
            expense.submitButton.doClick();
        });
        ServerFixture.waitFor(() -> io.outputTable.getRowCount() == 2);
        // One output row per input line: row 0 pairs Silk Roll in column 0 with the Cotton Roll
        // input in column 4.
        assertEquals("Silk Roll", io.outputTable.getValueAt(0, 0));
        assertEquals("Cotton Roll", io.outputTable.getValueAt(0, 4));
        com.as.common.InOutDetail row = (com.as.common.InOutDetail) io.outputModel.getRow(0);
        assertEquals("P", row.getEntry().getVoucherType());
        // Freight (expense group) keeps its reference; Cash (cash group) sets the paying one
        assertEquals("D", ((com.as.common.LedgerEntry) row.getEntry().getEntries().elementAt(0)).getReference());
        assertEquals("C", expense.payingRef);
        // a double-click on the output's second line loads its entry for the expense dialog
        SwingUtilities.invokeAndWait(() -> {
            // A MOUSE_CLICKED with click count 2 at (5, 20) on the selected second row serves as
            // the double-click.
            io.outputTable.setRowSelectionInterval(1, 1);
            io.outputTable.dispatchEvent(new java.awt.event.MouseEvent(io.outputTable,
                    java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 20, 2, false));
        });
        ServerFixture.later(() -> io.outputAddButton.doClick());
        ServerFixture.waitFor(() -> expenseDialog() != null);
        ExpensePanel again = ServerFixture.find(ExpensePanel.class, expenseDialog());
        SwingUtilities.invokeAndWait(() -> {
            // The reopened expense dialog shows the account loaded from that line.
            assertEquals("Freight", again.accountField.getText());
            again.submitButton.doClick();
        });
        // Resubmitting keeps two rows, updating the line rather than adding one.
        ServerFixture.waitFor(() -> io.outputTable.getRowCount() == 2);
        SwingUtilities.invokeAndWait(() -> io.submitButton.doClick());
        // Submit closes and disposes the dialog.
        ServerFixture.waitFor(() -> !dialog.isDisplayable());
    }

    @Test
    public void inOutDeleteTakesTheClickedLinesOutOfTableAndSelection() throws Exception {
        SwingUtilities.invokeAndWait(() -> ServerFixture.findButton(panel, "In/Out Relation").doClick());
        WarehouseSlipDialog dialog = WarehouseMessageHandler.getInstance().getWindowManager().getSlipDialog(true);
        ServerFixture.waitFor(dialog::isShowing);
        InOutRelationPanel io = dialog.panel;
        inputLine(io, "Cotton Roll", "INV-1001", "1");
        inputLine(io, "Buttons", "INV-1002", "1");
        // Deleting the Cotton Roll line leaves Buttons and clears the selection.
        deleteFirstLine(io.inputTable);
        assertEquals(1, io.inputTable.getRowCount());
        assertEquals("Buttons", io.inputTable.getValueAt(0, 0));
        assertEquals(-1, io.inputTable.getSelectedRow());

        // Adding an output takes the current input lines with it. Silk Roll therefore pairs with
        // Buttons alone and Thread with the new Cotton Roll line, giving two rows.
        output(io, "Silk Roll");
        inputLine(io, "Cotton Roll", "INV-1001", "1");
        output(io, "Thread");
        assertEquals(2, io.outputTable.getRowCount());
        deleteFirstLine(io.outputTable);
        assertEquals(1, io.outputTable.getRowCount());
        assertEquals("Thread", io.outputTable.getValueAt(0, 0));
        assertEquals(-1, io.outputTable.getSelectedRow());
        // Cancel asks for confirmation, and Yes hides the dialog.
        ServerFixture.press(io, "Cancel");
        ServerFixture.answer("Yes");
        ServerFixture.waitFor(() -> !dialog.isShowing());
    }

    private static ExpensesDialog expenseDialog() {
        // The first showing ExpensesDialog in Window.getWindows order, or null while none is open.
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof ExpensesDialog && w.isShowing()) {
                return (ExpensesDialog) w;
            }
        }
        return null;
    }

    /** The batch entry of the In/Out panel starting with the given text, or null. */
    private static String batchOf(InOutRelationPanel io, String start) {
        // Entries are read from the JComboBox inside the lookup field and compared as strings.
        JComboBox box = ServerFixture.find(JComboBox.class, io.batchNo);
        for (int i = 0; i < box.getItemCount(); i++) {
            if (String.valueOf(box.getItemAt(i)).startsWith(start)) {
                return String.valueOf(box.getItemAt(i));
            }
        }
        return null;
    }

    private static boolean hasItem(LookupField field, String item) {
        // Sets the text and checks whether it selects an entry, then empties the field again, so
        // callers pick after calling it.
        field.setText(item);
        boolean has = field.getSelectedItemIndex() >= 0;
        field.setText("");
        return has;
    }
}
