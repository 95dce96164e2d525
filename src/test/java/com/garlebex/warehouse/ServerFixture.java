package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.commonUI.ReportSelectionDialog;
import com.as.common.messages.ShelfCapacityRequest;
import com.as.common.messages.ShelfMaster;
import com.as.interfaces.cellRenderer.MenuNode;
import com.as.server.StandInServer;

import java.awt.Window;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Starts the server stand-in once per test run and connects the client to it the way ClientMain
 * does; helpers to wait for replies and to answer the modal dialogs the module shows.
 */
final class ServerFixture {

    /**
     * Null until the first start(); start() is synchronized and only connects once, so every test
     * class shares one server and one client connection.
     */
    static StandInServer server;

    /** Every message the client has sent (the FIN requests and WH_CROSS_SALE get no reply to look at). */
    static final java.util.Vector SENT = new java.util.Vector();

    private ServerFixture() {
    }

    static synchronized StandInServer start() throws Exception {
        if (server == null) {
            // The port the server actually listens on is read back with getPort() below.
            server = StandInServer.start(0);
            new Installer().restored();
            AppContext.getInstance().connect("localhost", server.getPort());
            // This runs after connect() because the stream being wrapped is read from the field
            // that connect() fills. Messages sent before this point are not in SENT.
            java.lang.reflect.Field out = AppContext.class.getDeclaredField("out");
            out.setAccessible(true);
            java.io.ObjectOutputStream real = (java.io.ObjectOutputStream) out.get(AppContext.getInstance());
            // The protected no-argument ObjectOutputStream constructor makes writeObject call
            // writeObjectOverride, so every message passes through here.
            out.set(AppContext.getInstance(), new java.io.ObjectOutputStream() {
                @Override
                protected void writeObjectOverride(Object o) throws java.io.IOException {
                    // Recorded before forwarding, so a message is in SENT even if the write to the
                    // server fails.
                    SENT.add(o);
                    real.writeObject(o);
                }

                @Override
                public void flush() throws java.io.IOException {
                    // The wrapper has no stream of its own, so flush and reset must reach the real
                    // stream, or messages would stay buffered and its handle table would never
                    // clear.
                    real.flush();
                }

                @Override
                public void reset() throws java.io.IOException {
                    real.reset();
                }
            });
            // Tests start only once the warehouse list has arrived, so they can rely on a loaded
            // cache.
            waitFor(() -> WarehouseMessageHandler.getInstance().getWarehouses() != null);
        }
        return server;
    }

    /** Polls the condition on the event thread until it holds; fails after ten seconds. */
    static void waitFor(BooleanSupplier condition) throws Exception {
        // An array, because the lambda cannot assign a local variable.
        boolean[] holds = new boolean[1];
        // 200 polls of 50 ms give the ten seconds.
        for (int i = 0; i < 200; i++) {
            // invokeAndWait reads Swing state on the event thread, after every event queued before
            // it has run.
            SwingUtilities.invokeAndWait(() -> holds[0] = condition.getAsBoolean());
            if (holds[0]) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Runs the action on the event thread without waiting, so that a modal dialog it opens does not block the test. */
    static void later(Runnable action) {
        SwingUtilities.invokeLater(action);
    }

    /** Waits for a showing option dialog, presses the button with the given text and returns the dialog's message. */
    static String answer(String button) throws Exception {
        // Same ten-second limit as waitFor, but the window list is scanned from the test thread.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = find(JOptionPane.class, w);
                    if (pane != null) {
                        // The message is read before the click closes the dialog.
                        String message = String.valueOf(pane.getMessage());
                        AbstractButton b = findButton(w, button);
                        if (b == null) {
                            // A dialog without the expected button fails at once instead of
                            // waiting out the timeout.
                            throw new AssertionError("no button " + button + " on: " + message);
                        }
                        SwingUtilities.invokeAndWait(b::doClick);
                        return message;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog shown");
    }

    /** Opens the explorer, right-clicks its tree node with that text and chooses the popup entry (without waiting for it). */
    static void explorerPopup(String node, String entry) throws Exception {
        AbstractButton[] item = new AbstractButton[1];
        SwingUtilities.invokeAndWait(() -> {
            com.as.client.asui.common.MainExplorerTopComponent explorer =
                    com.as.client.asui.common.MainExplorerTopComponent.findInstance();
            explorer.open();
            javax.swing.JTree tree = find(javax.swing.JTree.class, explorer);
            for (int row = 0; row < tree.getRowCount(); row++) {
                if (tree.getPathForRow(row).getLastPathComponent().toString().equals(node)) {
                    java.awt.Rectangle r = tree.getRowBounds(row);
                    // Only a press is dispatched, marked as popup trigger with button 3. Every row
                    // whose text matches gets one.
                    tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_PRESSED,
                            0, 0, r.x + 2, r.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
                }
            }
            for (Window w : Window.getWindows()) {
                javax.swing.JPopupMenu popup = find(javax.swing.JPopupMenu.class, w);
                // The first visible popup with the entry wins; later popups are still hidden.
                if (popup != null && popup.isVisible() && item[0] == null) {
                    item[0] = findButton(popup, entry);
                    // Hidden so that no popup is left open for the next step.
                    popup.setVisible(false);
                }
            }
        });
        if (item[0] == null) {
            throw new AssertionError("no popup entry " + entry + " on " + node);
        }
        // Clicked later, because the entry may open a modal dialog that would block the test
        // thread.
        later(item[0]::doClick);
    }

    /** Selects a tree node with this menu code, as a double-click in the explorer does. */
    static void openNode(int menuCode) {
        MenuNode node = new MenuNode("node " + menuCode);
        node.setMenuCode(menuCode);
        later(() -> WarehouseMenuProvider.getInstance().handleMenuAction(node));
    }

    /** The showing report selection dialog, once it appears. */
    static ReportSelectionDialog reportDialog() throws Exception {
        ReportSelectionDialog[] found = new ReportSelectionDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ReportSelectionDialog && w.isShowing()) {
                    found[0] = (ReportSelectionDialog) w;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Picks an entry of the lookup the way the user does, firing the field's listeners. */
    static void pick(java.awt.Container field, String value) throws Exception {
        // setSelectedItem fires the combo box's listeners, as a user's choice does.
        SwingUtilities.invokeAndWait(() -> find(JComboBox.class, field).setSelectedItem(value));
    }

    static void press(java.awt.Container c, String button) {
        later(() -> findButton(c, button).doClick());
    }

    /** Creates a shelf of warehouse 1 with a unique name through the stand-in and returns it as cached. */
    static ShelfMaster newShelf(String prefix) throws Exception {
        // Up to six digits are appended, e.g. "CAP-" becomes "CAP-123456".
        String name = prefix + System.nanoTime() % 1000000;
        ShelfMaster s = new ShelfMaster();
        s.setIdentity(name);
        s.setWarehouseId(1L);
        s.setModuleName("WH");
        AppContext.getInstance().sendMessage(s);
        waitFor(() -> AppContext.getInstance().getShelvesByName().get(name) != null);
        // Returns the cached instance with its server id, not the message that was sent.
        return (ShelfMaster) AppContext.getInstance().getShelvesByName().get(name);
    }

    /** Lets the shelf hold that quantity of Cotton Roll (General / General), as the capacity dialog does, and waits for the reply. */
    static void holding(ShelfMaster shelf, String quantity) throws Exception {
        ShelfCapacityRequest c = new ShelfCapacityRequest();
        c.setShelfNumber(shelf.getId());
        c.setItemId(1L);
        c.setTypeId(1L);
        c.setStyleId(1L);
        c.setHoldingCapacity(new java.math.BigDecimal(quantity));
        c.setModuleName("WH");
        AppContext.getInstance().sendMessage(c);
        // Waits until the reply has set batches on this very shelf object.
        waitFor(() -> shelf.getBatches() != null);
    }

    /** Reads a field of the stand-in's store (or of one of its records), which the tests check against. */
    static Object field(Object o, String name) {
        try {
            // getDeclaredField sees only fields declared on the object's own class, not inherited
            // ones.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become test failures.
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first in component order; the container itself is not checked. Returns null if nothing
     * matches.
     */
    static <T> T find(Class<T> type, java.awt.Container c) {
        for (java.awt.Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof java.awt.Container) {
                T found = find(type, (java.awt.Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static AbstractButton findButton(java.awt.Container c, String text) {
        for (java.awt.Component child : c.getComponents()) {
            // text.equals also copes with buttons that have no text.
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof java.awt.Container) {
                AbstractButton found = findButton((java.awt.Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
