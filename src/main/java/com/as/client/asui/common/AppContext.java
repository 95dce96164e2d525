package com.as.client.asui.common;

import com.as.common.GradeMaster;
import com.as.common.ItemStyle;
import com.as.common.ItemType;
import com.as.common.Message;
import com.as.common.messages.MasterDataMessage;
import com.as.interfaces.BranchTransferListener;
import com.as.interfaces.CreationListener;
import com.as.interfaces.MenuProvider;
import com.as.interfaces.ShelfListener;
import com.as.interfaces.WarehouseDataListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;
import java.util.function.Function;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.openide.awt.Toolbar;
import org.openide.awt.ToolbarPool;
import org.openide.windows.TopComponent;

/**
 * The client's shared state: the server connection, the master-data caches the server pushes,
 * the registered module handlers and menu providers, the listener registries and the main window.
 */
public final class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private final Vector<ModuleHandler> moduleHandlers = new Vector<ModuleHandler>();
    private final Hashtable<Integer, MenuProvider> menuProviders = new Hashtable<Integer, MenuProvider>();

    private final Hashtable shelfListeners = new Hashtable();
    private final Hashtable creationListeners = new Hashtable();
    private final Hashtable deletionListeners = new Hashtable();
    private final Hashtable warehouseListeners = new Hashtable();
    private final Hashtable warehouseDataListeners = new Hashtable();
    private final Hashtable branchTransferListeners = new Hashtable();

    // Master data: a live list per kind and one table keyed by Long id and, where callers use
    // names, by name as well.
    private final Vector shelves = new Vector();
    private final Vector items = new Vector();
    private final Vector types = new Vector();
    private final Vector styles = new Vector();
    private final Hashtable shelfMap = new Hashtable();
    private final Hashtable itemMap = new Hashtable();
    private final Hashtable typeMap = new Hashtable();
    private final Hashtable styleMap = new Hashtable();
    private final Hashtable unitMap = new Hashtable();
    private final Hashtable groupMap = new Hashtable();
    private final Hashtable accountMap = new Hashtable();
    private final Hashtable ledgerMap = new Hashtable();
    private final Hashtable gradeMap = new Hashtable();
    private final Hashtable fillMap = new Hashtable();
    // Tables the server does not push: they stay empty.
    private final Hashtable itemInfos = new Hashtable();
    private final Hashtable entries = new Hashtable();
    private final Hashtable references = new Hashtable();
    private final Hashtable batches = new Hashtable();

    private final DateFormatter formatter = new DateFormatter();
    private final Settings settings = new Settings();
    private final User currentUser = new User();

    private ObjectOutputStream out;
    private JFrame mainFrame;

    private AppContext() {
        // The toolbars the layer defines are loaded before any module asks for one.
        ToolbarPool.getDefault().waitFinished();
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    // ---- connection -------------------------------------------------------------------------

    /**
     * Connects to the server and starts a daemon thread that hands each incoming message, on the
     * event thread, to this context (master data) or to the module handlers in registration order
     * until one takes it.
     */
    public void connect(String host, int port) throws IOException {
        Socket socket = new Socket(host, port);
        // The lock is the one send() holds, so send() sees the new stream.
        synchronized (this) {
            // The output stream is created and flushed before the input stream. The
            // ObjectInputStream constructor blocks until it reads the peer's stream header, so if
            // both sides opened input first, each would wait on the other.
            out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
        }
        ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    // The loop ends on the first IOException or unknown class and the connection
                    // is not reopened. Later writes through send() fail with UncheckedIOException
                    // once the socket is closed.
                    Message msg = (Message) in.readObject();
                    // Each message is handled on the event thread, so the caches and handlers are
                    // only touched from there on this path.
                    SwingUtilities.invokeLater(() -> dispatch(msg));
                }
            } catch (IOException | ClassNotFoundException e) {
                System.err.println("Server connection closed: " + e);
            }
        }, "server-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void dispatch(Message msg) {
        if (msg instanceof MasterDataMessage) {
            loadMasterData((MasterDataMessage) msg);
            return;
        }
        // This iterates a copy so a handler can register another during dispatch without a
        // ConcurrentModificationException. The first handler returning true stops the loop; an
        // unclaimed message is dropped.
        for (ModuleHandler handler : new ArrayList<ModuleHandler>(moduleHandlers)) {
            if (handler.handleMessage(msg)) {
                return;
            }
        }
    }

    /**
     * Synchronized so each message is written and flushed whole before the next one starts.
     */
    public synchronized void send(Message msg) {
        if (out == null) {
            throw new IllegalStateException("Not connected to the server");
        }
        try {
            out.writeObject(msg);
            out.flush();
            // The stream remembers every object it has written and sends repeats as
            // back-references. Without reset, a changed object sent again would arrive unchanged,
            // and the table would keep growing.
            out.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void sendMessage(Message msg) {
        send(msg);
    }

    public void sendRequest(Message msg) {
        send(msg);
    }

    // ---- modules ----------------------------------------------------------------------------

    public void registerMessageHandler(int moduleCode, ModuleHandler handler) {
        // moduleCode is ignored. Handlers are asked in registration order, and a handler
        // registered twice is asked twice.
        moduleHandlers.add(handler);
    }

    public void registerMenuProvider(int moduleCode, MenuProvider provider) {
        // There is one provider per code; a later registration replaces the earlier one.
        menuProviders.put(moduleCode, provider);
    }

    public Vector getModuleHandlers() {
        // This is the live vector, not a copy.
        return moduleHandlers;
    }

    public Hashtable getMenuProviders() {
        return menuProviders;
    }

    /** No permission data exists on the client: every menu is allowed. */
    public boolean isMenuAllowed(int menuCode) {
        return true;
    }

    /** Nothing to prepare: the session is the connection and the caches filled on connect. */
    public void prepareSession() {
    }

    /** The client keeps no copy of the keyed data (e.g. shelf capacities); the server's replies carry it. */
    public void reloadData(String key) {
    }

    // ---- windows ----------------------------------------------------------------------------

    /** The main window, titled "ERP Client"; its top holds the toolbars the layer defines. */
    public synchronized JFrame getMainFrame() {
        if (mainFrame == null) {
            mainFrame = new JFrame("ERP Client");
            JPanel toolbars = new JPanel(new FlowLayout(FlowLayout.LEFT));
            for (Toolbar toolbar : ToolbarPool.getDefault().getToolbars()) {
                toolbars.add(toolbar);
            }
            mainFrame.getContentPane().add(toolbars, BorderLayout.NORTH);
            mainFrame.setSize(640, 120);
        }
        return mainFrame;
    }

    public JFrame getMainWindow() {
        return getMainFrame();
    }

    /** The open window whose name is the report title, or null. */
    public TopComponent findTopComponent(String title) {
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            // title must not be null.
            if (title.equals(tc.getName())) {
                return tc;
            }
        }
        return null;
    }

    public TopComponent findReportComponent(String title) {
        return findTopComponent(title);
    }

    /** The displayable dialog with this title or name (a report dialog renames itself), or null. */
    public JDialog findDialog(String title) {
        for (Window window : Window.getWindows()) {
            // Disposed dialogs can still be listed by getWindows(); isDisplayable() excludes them.
            // The title is checked before the name.
            if (window instanceof JDialog && window.isDisplayable()
                    && (title.equals(((JDialog) window).getTitle()) || title.equals(window.getName()))) {
                return (JDialog) window;
            }
        }
        return null;
    }

    // ---- listener registries ----------------------------------------------------------------

    public void addShelfListener(Object key, ShelfListener l) {
        // Hashtable rejects null keys and listeners. Keys are taken as Object here but removed as
        // String, so only an equal String key removes the entry.
        shelfListeners.put(key, l);
    }

    public void removeShelfListener(String key) {
        shelfListeners.remove(key);
    }

    public void addCreationListener(Object key, CreationListener l) {
        creationListeners.put(key, l);
    }

    /** Slip listeners are creation listeners. */
    public void removeSlipListener(String key) {
        creationListeners.remove(key);
    }

    /** Removes the key from the shelf and creation registries. */
    public void removeListener(String key) {
        // Other registries keep entries under this key.
        shelfListeners.remove(key);
        creationListeners.remove(key);
    }

    public void addWarehouseDataListener(Object key, WarehouseDataListener l) {
        warehouseDataListeners.put(key, l);
    }

    public void removeWarehouseDataListener(String key) {
        warehouseDataListeners.remove(key);
    }

    public void addBranchTransferListener(Object key, BranchTransferListener l) {
        branchTransferListeners.put(key, l);
    }

    public void removeBranchTransferListener(String key) {
        branchTransferListeners.remove(key);
    }

    public Hashtable getShelfListeners() {
        return shelfListeners;
    }

    public Hashtable getCreationListeners() {
        return creationListeners;
    }

    public Hashtable getDeletionListeners() {
        return deletionListeners;
    }

    public Hashtable getWarehouseListeners() {
        return warehouseListeners;
    }

    // ---- master data ------------------------------------------------------------------------

    private void loadMasterData(MasterDataMessage m) {
        fill(shelves, shelfMap, m.getShelves(), (com.as.common.messages.ShelfMaster r) -> r.getId(),
                r -> r.getName());
        fill(items, itemMap, m.getItems(), (com.as.common.messages.ItemMaster r) -> r.getId(), r -> r.getName());
        fill(types, typeMap, m.getTypes(), (ItemType r) -> r.getId(), r -> r.getName());
        fill(styles, styleMap, m.getStyles(), (ItemStyle r) -> r.getId(), r -> r.getName());
        // The module also looks types up as References and styles as Entries (name d()) by id.
        references.clear();
        for (Object type : types) {
            com.as.common.Reference reference = new com.as.common.Reference();
            reference.setName(((ItemType) type).getName());
            references.put(((ItemType) type).getId(), reference);
        }
        entries.clear();
        for (Object style : styles) {
            com.as.common.Entry entry = new com.as.common.Entry();
            entry.setName(((ItemStyle) style).getName());
            entries.put(((ItemStyle) style).getId(), entry);
        }
        // Units are keyed by id only, so every value in unitMap is a distinct unit, as the loop
        // below relies on. With names as keys too, each unit would be visited twice.
        fill(new Vector(), unitMap, m.getUnits(), (com.as.common.MeasureUnit r) -> r.getId(), null);
        // Per unit: the decimals its quantities show with and its name (items name their unit as infoId).
        itemInfos.clear();
        for (Object unit : unitMap.values()) {
            com.as.common.ItemInfo info = new com.as.common.ItemInfo();
            // Every unit gets the same scale, getDecimalScale() (2).
            info.setValue(getDecimalScale());
            info.setLabel(((com.as.common.MeasureUnit) unit).getName());
            itemInfos.put(((com.as.common.MeasureUnit) unit).getId(), info);
        }
        // The throwaway vector keeps the list argument non-null; only the table is kept.
        fill(new Vector(), groupMap, m.getItemGroups(), (com.as.common.ItemGroup r) -> r.getId(),
                r -> r.getName());
        fill(new Vector(), accountMap, m.getAccounts(), (com.as.common.messages.StoreMaster r) -> r.getId(),
                r -> r.getName());
        fill(new Vector(), ledgerMap, m.getLedgers(), (com.as.common.messages.LedgerMaster r) -> r.getId(), null);
        fill(new Vector(), gradeMap, m.getGrades(), (GradeMaster r) -> r.getId(), null);
        fill(new Vector(), fillMap, m.getFills(), (com.as.common.FillMaster r) -> r.getId(), null);
    }

    /** Refills the live list and table in place, keyed by Long id and, with a name function, by name. */
    @SuppressWarnings("unchecked")
    private static <T> void fill(Vector list, Hashtable map, Vector rows, Function<T, Long> id,
            Function<T, String> name) {
        // Cleared and refilled in place, so anyone holding these lists or tables sees the new
        // data. A null rows vector leaves them empty.
        list.clear();
        map.clear();
        if (rows == null) {
            return;
        }
        for (Object o : rows) {
            T row = (T) o;
            list.add(row);
            // A duplicate id keeps both rows in the list, but the table holds the later one. Ids
            // must be non-null because Hashtable rejects null keys.
            map.put(id.apply(row), row);
            // Null names are skipped because Hashtable rejects null keys. Ids are Long and names
            // String, so the two kinds of key never collide. A lookup with an Integer id misses.
            if (name != null && name.apply(row) != null) {
                map.put(name.apply(row), row);
            }
        }
    }

    public Vector getShelves() {
        return shelves;
    }

    public Vector getShelfList() {
        return shelves;
    }

    /**
     * The by-id and by-name getters return the same table, holding each named shelf under two
     * keys. Iterating its values yields such a shelf twice, and size() counts it twice.
     */
    public Hashtable getShelvesById() {
        return shelfMap;
    }

    public Hashtable getShelvesByName() {
        return shelfMap;
    }

    public Hashtable getShelfMap() {
        return shelfMap;
    }

    public Hashtable getShelfMasters() {
        return shelfMap;
    }

    public Vector getItemList() {
        return items;
    }

    public Hashtable getItemsById() {
        return itemMap;
    }

    public Hashtable getItemsByName() {
        return itemMap;
    }

    public Hashtable getItemMap() {
        return itemMap;
    }

    public Hashtable getItemMasters() {
        return itemMap;
    }

    public Hashtable getItems() {
        return itemMap;
    }

    public Hashtable getTypes() {
        return typeMap;
    }

    public Hashtable getTypeMap() {
        return typeMap;
    }

    public Hashtable getStyles() {
        return styleMap;
    }

    public Hashtable getStyleMap() {
        return styleMap;
    }

    /** Item groups by id and by name. */
    public Hashtable getItemGroups() {
        return groupMap;
    }

    public Hashtable getGroupMap() {
        return groupMap;
    }

    public Hashtable getAccountsById() {
        return accountMap;
    }

    public Hashtable getAccountsByName() {
        return accountMap;
    }

    public Hashtable getLedgerMasters() {
        return ledgerMap;
    }

    public Hashtable getLedgerAccounts() {
        return ledgerMap;
    }

    public Hashtable getGradeMasters() {
        return gradeMap;
    }

    public GradeMaster getGrade(long gradeId) {
        // The long is boxed to Long, which matches the keys fill() stores.
        return (GradeMaster) gradeMap.get(gradeId);
    }

    public Hashtable getFillMasters() {
        return fillMap;
    }

    public Hashtable getItemInfoTable() {
        return itemInfos;
    }

    public Hashtable getEntriesById() {
        return entries;
    }

    public Hashtable getReferences() {
        return references;
    }

    public Hashtable getBatchesById() {
        return batches;
    }

    /** The type's id, or 0 ("General") for an unknown name. */
    public long getTypeId(String name) {
        // Only name keys are hit by a String lookup; the table's Long id keys never equal it.
        ItemType type = (ItemType) typeMap.get(name);
        return type == null ? 0 : type.getId();
    }

    public long getStyleId(String name) {
        ItemStyle style = (ItemStyle) styleMap.get(name);
        return style == null ? 0 : style.getId();
    }

    public boolean typeExists(String name) {
        return typeMap.containsKey(name);
    }

    public boolean styleExists(String name) {
        return styleMap.containsKey(name);
    }

    public ArrayList getTypeNames() {
        ArrayList<String> names = new ArrayList<String>();
        // The order is the one the server sent, since this reads the list, not the table.
        for (Object type : types) {
            names.add(((ItemType) type).getName());
        }
        return names;
    }

    public ArrayList getStyleNames() {
        ArrayList<String> names = new ArrayList<String>();
        for (Object style : styles) {
            names.add(((ItemStyle) style).getName());
        }
        return names;
    }

    /** The names a type lookup offers. */
    public ArrayList getTypeOptions() {
        return getTypeNames();
    }

    public ArrayList getStyleOptions() {
        return getStyleNames();
    }

    // ---- formatting and settings ------------------------------------------------------------

    public DateFormatter getDateFormatter() {
        return formatter;
    }

    public DateFormatter getFormatter() {
        return formatter;
    }

    public DateFormatter getQuantityFormatter() {
        return formatter;
    }

    public int getDecimalPlaces() {
        return 2;
    }

    public int getDecimalScale() {
        return 2;
    }

    public int getRateUnitType() {
        return 0;
    }

    public Settings getSettings() {
        return settings;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    /** The one user of this client is an administrator ("A"): reports cover every shelf. */
    public String getUserRole() {
        return "A";
    }

    public boolean isEWayBillEnabled() {
        return true;
    }

    /** Client settings: transfer receipts are off, the default unit type is 0. */
    public static final class Settings {

        public boolean isTransferReceiptEnabled() {
            return false;
        }

        public int getDefaultUnitType() {
            return 0;
        }
    }

    /** The logged-in user; an administrator has no own shelf list. */
    public static final class User {

        private final Vector shelfIds = new Vector();

        public Vector getShelfIds() {
            return shelfIds;
        }
    }
}
