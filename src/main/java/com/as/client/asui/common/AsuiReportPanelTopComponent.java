package com.as.client.asui.common;

import com.as.common.Message;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.UiFiles.ReportView;

import java.awt.BorderLayout;

import org.openide.windows.TopComponent;

/**
 * Report window. setReportType(title) names the window after the report and fills it with a
 * TablePanel whose view the first registered ModuleHandler that knows the title creates;
 * setResponse passes each response to the report model.
 */
public class AsuiReportPanelTopComponent extends TopComponent {

    private TablePanel panel;
    private ReportView view;

    public AsuiReportPanelTopComponent() {
        setLayout(new BorderLayout());
    }

    /** Asks each registered ModuleHandler for the view of this report until one returns it. */
    static ReportView createView(String title, TablePanel panel) {
        // The first handler returning non-null wins, in registration order.
        for (Object handler : AppContext.getInstance().getModuleHandlers()) {
            ReportView created = ((ModuleHandler) handler).createReportView(title, panel);
            if (created != null) {
                // Controls are installed only when some handler creates a view; with no view, the
                // panel stays without them.
                panel.installModelControls();
                return created;
            }
        }
        return null;
    }

    /** The report model of a panel: the table's model, else the view itself when it is one. */
    static ReportTableModel modelOf(TablePanel panel, ReportView view) {
        if (panel == null) {
            return null;
        }
        ReportTableModel model = panel.getTable().getReportModel();
        // The table's own model takes precedence; the view is used only when the table has none
        // and the view is a model.
        return model == null && view instanceof ReportTableModel ? (ReportTableModel) view : model;
    }

    public void setReportType(String title) {
        // The name is the title so AppContext.findTopComponent finds this window. A second call
        // replaces the panel and view.
        setName(title);
        setDisplayName(title);
        setToolTipText(title);
        if (panel != null) {
            remove(panel);
        }
        panel = new TablePanel();
        panel.setTitle(title);
        add(panel, BorderLayout.CENTER);
        view = createView(title, panel);
        revalidate();
        repaint();
    }

    /** Passes the response to the report model; null makes it reload from the client's data. */
    public void setResponse(Message message) {
        ReportTableModel model = modelOf(panel, view);
        if (model != null) {
            model.onDataLoaded(message);
        }
    }

    @Override
    public int getPersistenceType() {
        // The window system never saves or restores this window, since its content comes only from
        // server responses.
        return PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {
        ReportTableModel model = modelOf(panel, view);
        if (model != null) {
            model.onReset();
        }
    }
}
