package com.as.client.asui.common;

import com.as.interfaces.cellRenderer.MenuNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the named data input and report leaves to a module's menu tree, each with its menu code.
 */
public final class ReportTreeBuilder {

    private static final ReportTreeBuilder INSTANCE = new ReportTreeBuilder();
    private static final Map<String, Integer> CODES = new HashMap<String, Integer>();
    /** Report leaves whose name is also a data input leaf. */
    private static final Map<String, Integer> REPORT_CODES = new HashMap<String, Integer>();

    static {
        CODES.put("Warehouse Transfer Slip", 264);
        CODES.put("Stock Audit", 518);
        CODES.put("Item in Warehouse", 267);
        CODES.put("Warehouse Register", 271);
        CODES.put("Warehouse Stock Level", 532);
        CODES.put("Shelf Stock On Date", 509);
        CODES.put("Shelf Re-Order Report", 514);
        CODES.put("Across Sales", 692);
        // "Stock Audit" is the only name with its own report code: 518 as a data input leaf, 519
        // as a report leaf.
        REPORT_CODES.put("Stock Audit", 519);
        CODES.put("Shelf Capacity Report", 269);
    }

    public static ReportTreeBuilder getInstance() {
        return INSTANCE;
    }

    public void addDataInputNodes(MenuNode parent, String[] names, boolean overwrite, int moduleCode) {
        addNodes(parent, names, overwrite, moduleCode, CODES);
    }

    public void addReportNodes(MenuNode parent, String[] names, boolean overwrite, int moduleCode) {
        addNodes(parent, names, overwrite, moduleCode, REPORT_CODES);
    }

    /** With overwrite the parent's earlier children are replaced; unknown names get menu code 0. */
    private void addNodes(MenuNode parent, String[] names, boolean overwrite, int moduleCode, Map<String, Integer> own) {
        // Without overwrite, nothing checks for duplicates, so calling again adds the same leaves
        // twice.
        if (overwrite) {
            parent.removeAllChildren();
        }
        for (String name : names) {
            MenuNode node = new MenuNode(name);
            // Every leaf carries the module code, so MainExplorerTopComponent finds its provider
            // without climbing to the parents.
            node.setModuleCode(moduleCode);
            // Report leaves fall back to CODES, so most names carry the same code in both kinds of
            // leaf.
            Integer code = own.containsKey(name) ? own.get(name) : CODES.get(name);
            node.setMenuCode(code == null ? 0 : code);
            parent.add(node);
        }
    }
}
