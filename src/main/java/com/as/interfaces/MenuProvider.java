package com.as.interfaces;

import com.as.interfaces.cellRenderer.MenuNode;

import javax.swing.tree.DefaultTreeModel;

/**
 * A module's part of the explorer tree: it builds its menu nodes and acts on the selected ones.
 */
public interface MenuProvider {

    /** Builds the module's node; txType 0 builds every branch. */
    MenuNode buildMenuTree(String model, DefaultTreeModel treeModel, int txType);

    /** Opens the screen or report of the node's menu code. */
    void handleMenuAction(MenuNode node);

    /**
     * Asked by menu code alone, while handleMenuAction takes the whole node; the two should agree
     * on which codes the module serves.
     */
    boolean isAvailable(int menuCode);

    /** Opens a master form; mode 1 creates, 2 modifies the named master. */
    void openMasterForm(int mode, String masterName, String formClass);
}
