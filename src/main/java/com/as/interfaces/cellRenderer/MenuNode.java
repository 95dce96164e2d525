package com.as.interfaces.cellRenderer;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the explorer tree: its name, node id, module code and menu code.
 */
public class MenuNode extends DefaultMutableTreeNode {

    /**
     * Node id, module code and menu code stay 0 until set; the user object is the displayed name.
     */
    private long nodeId;
    private int moduleCode;
    private int menuCode;

    public MenuNode(String name) {
        super(name);
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public int getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(int moduleCode) {
        this.moduleCode = moduleCode;
    }

    public int getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(int menuCode) {
        this.menuCode = menuCode;
    }
}
