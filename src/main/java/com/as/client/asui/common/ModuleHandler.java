package com.as.client.asui.common;

import com.as.common.Message;
import com.as.interfaces.UiFiles.ReportView;

/**
 * A module's entry point for server messages, report views and look-ups, registered with AppContext.
 */
public interface ModuleHandler {

    /** Returns true when the module took the message; false lets the next handler try. */
    boolean handleMessage(Message msg);

    /** The view of a report window's type, or null when the module has none. */
    ReportView createReportView(String title, TablePanel panel);

    /**
     * Returns any object, so callers test its class; MainExplorerTopComponent asks type 18 and
     * accepts only a Warehouse.
     */
    Object lookupByType(String name, int type);

    Object lookupListByType(Long id, int type);
}
