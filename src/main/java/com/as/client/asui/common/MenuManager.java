package com.as.client.asui.common;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Popup menus of the report tables. Each report code has a fixed set of entries; an entry's text
 * is the action command its listener receives.
 */
public final class MenuManager {

    private static final MenuManager INSTANCE = new MenuManager();

    /**
     * A code with no entry here adds no items, but the empty popup is still shown on a right
     * click. Keys match the codes ReportTreeBuilder gives, for example 271 for Warehouse Register.
     */
    private static final Map<Integer, String[]> ENTRIES = new HashMap<Integer, String[]>();

    static {
        // Warehouse register, and its branch inward / received variants.
        ENTRIES.put(271, new String[]{"Show Detail", "Print Slip", "Generate E Way bill", "Print E Way", "Delete",
            "Enter Received Date", "Modify Received Date"});
        ENTRIES.put(628, new String[]{"Show Detail", "Print Slip", "Generate E Way bill", "Print E Way"});
        ENTRIES.put(631, new String[]{"Show Detail", "Print Slip"});
        // Shelf stock on date, shelf re-order, stock level, barcode stock audit.
        ENTRIES.put(509, new String[]{"Show Detail"});
        ENTRIES.put(514, new String[]{"Re Fill", "Allocate"});
        ENTRIES.put(532, new String[]{"Update Re-Order Level", "Delete"});
        ENTRIES.put(548, new String[]{"Issue Conversion", "Receipt Conversion", "Show Detail"});
    }

    private MenuManager() {
    }

    public static MenuManager getInstance() {
        return INSTANCE;
    }

    /** Gives the table a right-click menu with the entries of the code. */
    public void addPopupListener(int code, final JTable table, ActionListener listener) {
        final JPopupMenu popup = new JPopupMenu();
        addMenuItems(code, popup, listener);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // The popup trigger is checked on press and on release because platforms differ in
                // which event carries it.
                show(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                show(e);
            }

            private void show(MouseEvent e) {
                if (!e.isPopupTrigger()) {
                    return;
                }
                // A right click outside the selection selects the row under the pointer.
                int row = table.rowAtPoint(e.getPoint());
                // A row already in a multi-row selection keeps that selection, so the action
                // applies to every selected row. Row -1, below the last row, changes nothing.
                if (row >= 0 && !table.isRowSelected(row)) {
                    table.setRowSelectionInterval(row, row);
                }
                popup.show(table, e.getX(), e.getY());
            }
        });
    }

    /** Same as addPopupListener. */
    public void registerPopupMenu(int code, JTable table, ActionListener listener) {
        addPopupListener(code, table, listener);
    }

    /** Appends the entries of the code to an existing popup menu; an entry already there is not added again. */
    public void addMenuItems(int code, JPopupMenu popup, ActionListener listener) {
        String[] texts = ENTRIES.get(code);
        for (int i = 0; texts != null && i < texts.length; i++) {
            // Texts already present are skipped, so merging two codes that share "Show Detail"
            // adds it once, and the kept entry keeps its first listener.
            if (findMenuItem(texts[i], popup) != null) {
                continue;
            }
            JMenuItem item = new JMenuItem(texts[i]);
            // One listener serves every entry, and it tells them apart by this command.
            item.setActionCommand(texts[i]);
            item.addActionListener(listener);
            popup.add(item);
        }
    }

    /** The first entry of the popup with this text, or null. */
    public JMenuItem findMenuItem(String text, JPopupMenu popup) {
        // Only direct children are searched; separators and other components are passed over.
        for (int i = 0; i < popup.getComponentCount(); i++) {
            if (popup.getComponent(i) instanceof JMenuItem
                    && text.equals(((JMenuItem) popup.getComponent(i)).getText())) {
                return (JMenuItem) popup.getComponent(i);
            }
        }
        return null;
    }
}
