package com.as.client.asui.common;

import com.as.common.messages.MessageBatch;
import com.as.common.messages.StockLevelMessage;
import java.util.Vector;
import javax.swing.JOptionPane;

/**
 * Updates the re-order level of a set of stock level rows: asks for the new level and sends the
 * rows carrying it to the server as one batch under a message key ("UPDATE_RO_LEVEL"). The rows
 * themselves change when the server's reply arrives.
 */
public final class RowUpdater {

    private static final RowUpdater INSTANCE = new RowUpdater();

    /**
     * The singleton shares these rows, so the last setRows call before execute decides which rows
     * are sent.
     */
    private Vector rows;

    private RowUpdater() {
    }

    public static RowUpdater getInstance() {
        return INSTANCE;
    }

    public void setRows(Vector rows) {
        this.rows = rows;
    }

    public void execute(String key) {
        String level = JOptionPane.showInputDialog(AppContext.getInstance().getMainFrame(), "New Re-Order Level",
                "Update Re-Order Level", JOptionPane.QUESTION_MESSAGE);
        // Cancel sends nothing. Any other text, even empty, is parsed and sent.
        if (level == null) {
            return;
        }
        Vector changed = new Vector();
        for (Object row : rows) {
            StockLevelMessage old = (StockLevelMessage) row;
            // Only the four key fields and the new level are copied; every other field of the new
            // message is left unset.
            StockLevelMessage update = new StockLevelMessage();
            update.setShelfId(old.getShelfId());
            update.setItemId(old.getItemId());
            update.setTypeId(old.getTypeId());
            update.setStyleId(old.getStyleId());
            // Every row gets the same level.
            update.setReorderLevel(DateFormatter.parseNumber(level));
            changed.add(update);
        }
        MessageBatch batch = new MessageBatch();
        batch.setItems(changed);
        batch.setMsg_key(key);
        batch.setModuleName("WH");
        AppContext.getInstance().sendMessage(batch);
    }
}
