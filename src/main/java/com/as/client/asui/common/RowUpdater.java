package com.as.client.asui.common;

import com.as.common.messages.MessageBatch;
import java.util.Vector;

/**
 * Sends a set of table rows to the server as one batch under a message key, e.g. the stock
 * levels of "UPDATE_RO_LEVEL".
 */
public final class RowUpdater {

    private static final RowUpdater INSTANCE = new RowUpdater();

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
        MessageBatch batch = new MessageBatch();
        batch.setItems(new Vector(rows));
        batch.setMsg_key(key);
        batch.setModuleName("WH");
        AppContext.getInstance().sendMessage(batch);
    }
}
