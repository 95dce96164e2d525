package com.as.client.asui.common;

import com.as.common.Message;

import java.awt.BorderLayout;

import javax.swing.JLabel;

import org.openide.windows.TopComponent;

/**
 * Sale order window of the client. The warehouse module only hands it the stock-on-date reply
 * for an order; the window keeps the latest one.
 */
public class SaleOrderTopComponent extends TopComponent {

    /**
     * The one window, made on the first findInstance call.
     */
    private static SaleOrderTopComponent instance;
    private final JLabel status = new JLabel("No stock information received");
    private Message response;

    private SaleOrderTopComponent() {
        setName("Sale Order");
        setDisplayName("Sale Order");
        setLayout(new BorderLayout());
        add(status, BorderLayout.NORTH);
    }

    public static synchronized SaleOrderTopComponent findInstance() {
        if (instance == null) {
            instance = new SaleOrderTopComponent();
        }
        return instance;
    }

    /** Keeps the stock reply for the order being entered. */
    public void setResponse(Message message) {
        // Each reply replaces the one before. Null clears it and puts back the starting text.
        response = message;
        status.setText(message == null ? "No stock information received" : "Stock information received");
    }

    @Override
    public int getPersistenceType() {
        // The window is not saved with the layout, so the kept reply does not outlast the session.
        return PERSISTENCE_NEVER;
    }
}
