package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Lookup input: an editable combo box whose text can be typed or picked from a list of items.
 * Each item may carry a key (see setLookupData). Listeners receive an ActionEvent with this
 * field as source when the user picks an item or confirms the text with Enter; setting items or
 * text from code fires nothing.
 */
public class LookupField extends JPanel {

    /** The editor text field of the combo. */
    public JTextField textField;
    /** The component that takes the typed input (the same text field). */
    public JTextField inputField;

    private final JComboBox combo;
    private final DefaultComboBoxModel items = new DefaultComboBoxModel();
    /** Keys parallel to the items; equal to the shown text unless setLookupData gave keys. */
    private final List<String> keys = new ArrayList<String>();
    private final List<ActionListener> listeners = new ArrayList<ActionListener>();
    /**
     * Set while code changes the items or text, so those changes notify no listeners.
     */
    private boolean adjusting;

    public LookupField() {
        this(null, null);
    }

    /** Field offering the given items; the owner window is the dialog that holds the field. */
    public LookupField(Window owner, ArrayList itemList) {
        super(new BorderLayout());
        combo = new JComboBox(items);
        combo.setEditable(true);
        // Arrow keys move through the open list without committing each item.
        combo.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        // The editor component of an editable JComboBox is its text field.
        textField = (JTextField) combo.getEditor().getEditorComponent();
        inputField = textField;
        add(combo, BorderLayout.CENTER);
        combo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only "comboBoxChanged" is passed on. Enter in the editor also fires
                // "comboBoxEdited", which would otherwise notify listeners twice.
                if (!adjusting && "comboBoxChanged".equals(e.getActionCommand())) {
                    fireAction();
                }
            }
        });
        setItems(itemList);
    }

    private void fireAction() {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText());
        // Iterates over a copy, so a listener may add listeners during dispatch without a
        // ConcurrentModificationException.
        for (ActionListener listener : new ArrayList<ActionListener>(listeners)) {
            listener.actionPerformed(event);
        }
    }

    public void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    public void addLookupListener(ActionListener listener) {
        listeners.add(listener);
    }

    public void addSelectionListener(ActionListener listener) {
        listeners.add(listener);
    }

    /** Focus listeners watch the text field, which is what takes the focus. */
    @Override
    public synchronized void addFocusListener(FocusListener listener) {
        // While the JPanel constructor runs, textField is still null, so listeners added then go
        // to the panel itself.
        if (textField == null) {
            super.addFocusListener(listener);
        } else {
            textField.addFocusListener(listener);
        }
    }

    @Override
    public void requestFocus() {
        textField.requestFocus();
    }

    @Override
    public boolean requestFocusInWindow() {
        return textField.requestFocusInWindow();
    }

    /** Replaces the items; the text stays when it is one of the new items, else it is cleared. */
    public void setItems(ArrayList itemList) {
        // Items shown as their String.valueOf text, with each text doubling as its key.
        List<String> shown = new ArrayList<String>();
        if (itemList != null) {
            for (Object item : itemList) {
                shown.add(String.valueOf(item));
            }
        }
        replaceItems(shown, shown);
    }

    /**
     * Items with keys, in the data's order: a Map gives key to shown text (a value that is not a
     * String shows its key), any other collection gives items whose key is their text.
     */
    public void setLookupData(Object data) {
        List<String> shown = new ArrayList<String>();
        List<String> keyList = new ArrayList<String>();
        if (data instanceof Map) {
            // Order follows the map's iteration order; a HashMap gives no fixed order.
            for (Object item : ((Map) data).entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                String key = String.valueOf(entry.getKey());
                keyList.add(key);
                shown.add(entry.getValue() instanceof String ? (String) entry.getValue() : key);
            }
        } else if (data instanceof Collection) {
            for (Object item : (Collection) data) {
                shown.add(String.valueOf(item));
            }
            // For a plain collection, each key is the item's own text.
            keyList.addAll(shown);
        }
        replaceItems(shown, keyList);
    }

    private void replaceItems(List<String> shown, List<String> keyList) {
        // Read before clearing, because removing the elements resets the selection and the editor
        // text.
        String text = getText();
        adjusting = true;
        try {
            items.removeAllElements();
            keys.clear();
            for (String item : shown) {
                items.addElement(item);
            }
            // Keys are stored index for index with the items, which getSelectedKey and
            // setSelectedKey rely on.
            keys.addAll(keyList);
            // The old text is kept only if it is still an exact item of the new list.
            showText(shown.contains(text) ? text : "");
        } finally {
            adjusting = false;
        }
    }

    private void showText(String text) {
        // The previous flag is restored rather than cleared, so a call from replaceItems stays
        // silent until replaceItems ends.
        boolean old = adjusting;
        adjusting = true;
        try {
            combo.setSelectedItem(text == null ? "" : text);
            // The editor text is set as well as the selection, so text that is not an item also
            // shows.
            textField.setText(text == null ? "" : text);
        } finally {
            adjusting = old;
        }
    }

    /** The text as typed or picked. */
    public String getText() {
        return textField == null ? "" : textField.getText();
    }

    public void setText(String text) {
        showText(text);
    }

    public String getValue() {
        return getText();
    }

    public void setValue(String value) {
        showText(value);
    }

    /** Offers these items (as setItems). */
    public void setValue(ArrayList itemList) {
        setItems(itemList);
    }

    public String getSelectedValue() {
        return getText();
    }

    public void setSelectedValue(String value) {
        showText(value);
    }

    public void selectItem(String value) {
        showText(value);
    }

    /** Clears the text; the items stay. */
    public void reset() {
        showText("");
    }

    /** Index of the text among the items, -1 when it is none of them. */
    public int getSelectedItemIndex() {
        // With duplicate texts the first match is used.
        return items.getIndexOf(getText());
    }

    /** Key of the shown item, "" when the text is none of the items. */
    public String getSelectedKey() {
        int index = getSelectedItemIndex();
        // The index maps to the key at the same position.
        return index < 0 ? "" : keys.get(index);
    }

    /** Shows the item with this key; an unknown or empty key clears the text. */
    public void setSelectedKey(String key) {
        // With duplicate keys the first one is used.
        int index = keys.indexOf(key);
        showText(index < 0 ? "" : (String) items.getElementAt(index));
    }

    /** True when the text is one of the items. */
    boolean hasItem(String value) {
        return items.getIndexOf(value) >= 0;
    }

    int itemCount() {
        return items.getSize();
    }

    /** Whether the user may type or pick. */
    public void setEditable(boolean editable) {
        // Disables the whole combo, so it greys out rather than becoming read-only.
        combo.setEnabled(editable);
    }
}
