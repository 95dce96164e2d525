/*
 * Drives the warehouse master form end to end from the explorer's popup menus, against a server
 * that ServerFixture starts once for the whole class. Each case opens a form through a popup,
 * waits for the showing WarehouseFrame and fills its fields on the event thread. It then submits
 * through the Ctrl+S binding or the button, scheduled with ServerFixture.later so that the test
 * thread is free to answer the dialog that follows. Results are checked in three places: the
 * handler's client-side cache, the server store's map read by reflection, and the rows of the
 * explorer tree. The tests share the handler singleton and the server's store, so new names carry
 * a nanoTime suffix.
 */
package com.garlebex.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.MainExplorerTopComponent;
import com.as.common.Message;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.Warehouse;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Warehouse master. New, modify and delete from the explorer's popups, through
 * WarehouseFrame / WarehouseMasterPanel, the stand-in and WarehouseMessageHandler.
 */
public class WarehouseMasterTest {

    /**
     * The same singleton the client updates when replies arrive, so the assertions below read the
     * client's cache rather than the server.
     */
    private final WarehouseMessageHandler handler = WarehouseMessageHandler.getInstance();

    @BeforeClass
    public static void connect() throws Exception {
        // Runs once for all tests, so every test sees what the earlier ones left stored on the
        // server.
        ServerFixture.start();
    }

    @Test
    public void createModifyAndDeleteFromTheExplorer() throws Exception {
        String name = "WM Depot " + System.nanoTime();
        ServerFixture.explorerPopup("Warehouses", "New Warehouse");
        WarehouseMasterPanel panel = openForm();
        // Maps each label's text to its field; a label whose text is not a key gives null here,
        // and the alignment check then fails with a NullPointerException.
        Map<String, JTextField> rows = Map.of("Identity", panel.identityField, "Location", panel.locationField,
                "Incharge", panel.inchargeField, "Station", panel.stationField, "Contact No.", panel.contactField,
                "Description", panel.descriptionField, "EmailId", panel.emailField);
        // Each label's vertical centre must lie within 4 pixels of its field's centre. For
        // example, a field at y=10 with height 20 has centre 20, and a label at y=12 with height
        // 14 has centre 19, so the difference of 1 passes.
        for (Component c : ((JComponent) panel.getComponent(0)).getComponents()) {
            if (c instanceof JLabel) {
                JTextField field = rows.get(((JLabel) c).getText());
                assertEquals(((JLabel) c).getText(), field.getY() + field.getHeight() / 2.0, c.getY() + c.getHeight() / 2.0, 4);
            }
        }
        // invokeAndWait finishes every setText on the event thread before the submit is scheduled.
        SwingUtilities.invokeAndWait(() -> {
            panel.identityField.setText(name);
            panel.inchargeField.setText("Ravi");
            panel.locationField.setText("Dock 4");
            panel.descriptionField.setText("Bulk fabric store");
            panel.emailField.setText("depot@example.com");
            panel.stationField.setText("Pune");
            panel.contactField.setText("+91 20 5550");
        });
        // ctrlS returns at once, so the success dialog it raises can be answered on the next line.
        ctrlS(panel.submitButton);
        assertEquals("Warehouse Master has Successfully Created", ServerFixture.answer("OK"));
        // The id given on create is the stable key from here on, because the name changes in the
        // modify step.
        Warehouse created = handler.getWarehouseByName(name);
        long id = created.getId();
        assertEquals("Ravi", created.getIncharge());
        // warehouses() reads the server's own map, proving the store kept the warehouse and not
        // only the client cache.
        assertEquals(name, warehouses().get(id).getName());
        assertTrue(explorerShows(name));
        assertTrue(handler.getWarehouseNames().contains(name));
        // Disposed so that openForm, which keeps the last showing WarehouseFrame it finds, cannot
        // pick this frame instead of the modify form.
        SwingUtilities.invokeAndWait(panel.parentWindow::dispose);

        ServerFixture.explorerPopup(name, "Modify Warehouse");
        WarehouseMasterPanel form = openForm();
        assertEquals("Dock 4", form.locationField.getText());
        SwingUtilities.invokeAndWait(() -> {
            form.identityField.setText(name + " B");
            form.inchargeField.setText("Meena");
        });
        // Clicks the button this time, so both submit paths are covered.
        ServerFixture.later(form.submitButton::doClick);
        assertEquals("Warehouse Master has Successfully Modifyed", ServerFixture.answer("OK"));
        assertEquals("Meena", handler.getWarehouseById(id).getIncharge());
        // After the rename the old name no longer resolves in the handler, and its name list drops
        // it too.
        assertNull(handler.getWarehouseByName(name));
        assertEquals("Meena", warehouses().get(id).getIncharge());
        assertTrue(explorerShows(name + " B"));
        assertEquals(-1, handler.getWarehouseNames().indexOf(name));

        ServerFixture.explorerPopup(name + " B", "Delete");
        // Answers Yes to the delete confirmation; no OK dialog follows a successful delete, so
        // waitFor polls until the handler drops the id.
        ServerFixture.answer("Yes");
        ServerFixture.waitFor(() -> handler.getWarehouseById(id) == null);
        assertFalse(warehouses().containsKey(id));
        assertFalse(explorerShows(name + " B"));
    }

    @Test
    public void emptyAndUsedNamesAndDeletingAWarehouseWithShelvesAreRefused() throws Exception {
        // Counted first, so the end of this block can show that neither refused create stored
        // anything.
        int stored = warehouses().size();
        ServerFixture.explorerPopup("Warehouses", "New Warehouse");
        WarehouseMasterPanel panel = openForm();
        ctrlS(panel.submitButton);
        assertEquals("Warehouse cannot be left empty", ServerFixture.answer("OK"));
        // Takes the first shelf's warehouse, whose name is both already used and not deletable
        // while it has shelves; get(0) throws if no shelf is loaded.
        ShelfMaster shelf = (ShelfMaster) com.as.client.asui.common.AppContext.getInstance().getShelves().get(0);
        String used = handler.getWarehouseById(shelf.getWarehouseId()).getName();
        SwingUtilities.invokeAndWait(() -> panel.identityField.setText(used));
        ctrlS(panel.submitButton);
        assertEquals("Warehouse identity already exists", ServerFixture.answer("OK"));
        // The button stays enabled after a refusal, so the user can correct the name and resubmit.
        assertTrue(panel.submitButton.isEnabled());
        assertEquals(stored, warehouses().size());
        SwingUtilities.invokeAndWait(panel.parentWindow::dispose);

        ServerFixture.explorerPopup(used, "Delete");
        ServerFixture.answer("Yes");
        assertEquals("The delete failed\nThe warehouse still has shelves", ServerFixture.answer("OK"));
        // The refused delete leaves the warehouse in both the handler and the explorer tree.
        assertTrue(handler.getWarehouseByName(used) != null && explorerShows(used));
    }

    @Test
    public void anotherSessionsWarehouseIsEditedUnderItsOwnName() throws Exception {
        // Another user stores a warehouse and renames it to an item group's name, which the server allows.
        String name = "WM Other " + System.nanoTime();
        Warehouse w = new Warehouse();
        w.setName(name);
        w.setModuleName("WH");
        // Waits until this client's handler sees the warehouse that the second connection created.
        fromAnotherSession(w, () -> handler.getWarehouseByName(name) != null);
        long id = handler.getWarehouseByName(name).getId();
        // Reuses the same message with the server's id and the modify flag set, turning it into a
        // rename request.
        w.setId(id);
        w.setModifyRequest(true);
        w.setName("Accessories");
        fromAnotherSession(w, () -> handler.getWarehouseByName("Accessories") != null);
        // The handler keeps the name the warehouse had before the rename as its old name.
        assertEquals(name, handler.getWarehouseById(id).getOldName());
        assertEquals(handler.getWarehouseById(id), handler.lookupByType("Accessories", 1));

        ServerFixture.explorerPopup("Accessories", "Modify Warehouse");
        WarehouseMasterPanel form = openForm();
        SwingUtilities.invokeAndWait(() -> {
            form.inchargeField.setText("Asha");
            form.contactField.setText("Gate 2");
        });
        ServerFixture.later(form.submitButton::doClick);
        // "Gate 2" is refused with this message, and the form stays open so the contact can be
        // corrected and sent again.
        assertEquals("Please enter a valid Contact number", ServerFixture.answer("OK"));
        SwingUtilities.invokeAndWait(() -> form.contactField.setText("555-0300"));
        ServerFixture.later(form.submitButton::doClick);
        assertEquals("Warehouse Master has Successfully Modifyed", ServerFixture.answer("OK"));
        // The edit made under the new name lands on the same stored id.
        assertEquals("Asha", warehouses().get(id).getIncharge());
        assertEquals("555-0300", warehouses().get(id).getContact());

        ServerFixture.explorerPopup("Accessories", "Delete");
        ServerFixture.answer("Yes");
        // Deletes the warehouse, so later tests against the shared store do not find an
        // Accessories warehouse.
        ServerFixture.waitFor(() -> handler.getWarehouseById(id) == null);
    }

    /** Sends the message over a second connection, as another user's session does, until the client sees the result. */
    private static void fromAnotherSession(Message m, BooleanSupplier seen) throws Exception {
        // try-with-resources closes the socket, and with it the second session, once the result
        // has been seen.
        try (java.net.Socket s = new java.net.Socket("localhost", ServerFixture.server.getPort())) {
            // Reads and discards every reply sent to this connection, so that the server's writes
            // to it are not left unread.
            Thread drain = new Thread(() -> {
                try {
                    s.getInputStream().transferTo(java.io.OutputStream.nullOutputStream());
                } catch (java.io.IOException e) {
                    // closed
                }
            });
            // As a daemon the thread cannot keep the JVM alive; it ends at end of stream or with
            // the IOException when the socket closes.
            drain.setDaemon(true);
            drain.start();
            // ObjectOutputStream writes its stream header first, so the server side must read this
            // connection with an ObjectInputStream.
            java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(s.getOutputStream());
            out.writeObject(m);
            out.flush();
            // Waiting inside the try keeps the connection open until the client has seen the
            // result.
            ServerFixture.waitFor(seen);
        }
    }

    /** Presses Ctrl+S on the form as the key binding does, without waiting for the dialogs it may show. */
    static void ctrlS(JComponent button) {
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        // getActionForKeyStroke returns the button's own binding for Ctrl+S; if none is registered
        // it returns null, and the scheduled call then throws.
        ServerFixture.later(() -> button.getActionForKeyStroke(key)
                .actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "")));
    }

    static boolean explorerShows(String name) throws Exception {
        // A one-element array lets the lambda on the event thread hand its result back.
        boolean[] shows = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = ServerFixture.find(JTree.class, MainExplorerTopComponent.findInstance());
            for (int row = 0; row < tree.getRowCount(); row++) {
                // getRowCount counts only visible rows, so a node under a collapsed parent counts
                // as not shown; nodes are matched by their toString.
                shows[0] |= tree.getPathForRow(row).getLastPathComponent().toString().equals(name);
            }
        });
        return shows[0];
    }

    /** The stand-in's stored warehouses. */
    @SuppressWarnings("unchecked")
    static Map<Long, Warehouse> warehouses() throws Exception {
        return (Map<Long, Warehouse>) storeField("warehouses");
    }

    static Object storeField(String name) throws Exception {
        // getDeclaredField sees only fields declared on the store's concrete class, not inherited
        // ones, and throws NoSuchFieldException if the name is absent.
        java.lang.reflect.Field f = ServerFixture.server.getStore().getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(ServerFixture.server.getStore());
    }

    private static WarehouseMasterPanel openForm() throws Exception {
        WarehouseFrame[] frame = new WarehouseFrame[1];
        // Polls until some WarehouseFrame is showing; when several are showing, the last one in
        // Window.getWindows order is kept.
        ServerFixture.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof WarehouseFrame && w.isShowing()) {
                    frame[0] = (WarehouseFrame) w;
                }
            }
            return frame[0] != null;
        });
        return ServerFixture.find(WarehouseMasterPanel.class, frame[0]);
    }
}
