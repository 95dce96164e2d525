/*
 * Shows an explorer tree built from every menu provider AppContext holds, and turns tree gestures
 * into provider calls or server delete requests. One lazily created instance fills the tree and
 * then registers itself as shelf, deletion and warehouse listener. Each confirmed create, modify
 * or delete rebuilds the whole tree from the providers. Double-click or Enter runs a node's menu
 * action through its provider. A popup trigger on nodes with id 234, 233 or 236 offers entries
 * that open provider forms or send a delete request. A node's provider is found by walking up to
 * the nearest non-zero module code.
 */
package com.as.client.asui.common;

import com.as.common.messages.DeleteResponse;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.Warehouse;
import com.as.interfaces.DeletionListener;
import com.as.interfaces.MenuProvider;
import com.as.interfaces.ShelfListener;
import com.as.interfaces.WarehouseListener;
import com.as.interfaces.cellRenderer.MenuNode;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.openide.windows.TopComponent;

/**
 * The explorer: a tree of every registered menu provider's nodes. A leaf with a menu code opens its
 * screen; the warehouse and shelf nodes offer new, modify and delete in a popup (a shelf also its
 * capacity entry and capacity details). The tree is rebuilt
 * when the server confirms a warehouse or shelf change.
 */
public final class MainExplorerTopComponent extends TopComponent
        implements ShelfListener, DeletionListener, WarehouseListener {

    /**
     * Set once by findInstance, which is synchronized so concurrent first calls build only one
     * explorer.
     */
    private static MainExplorerTopComponent instance;

    /**
     * The root is hidden, so each provider's subtree shows as a top-level entry; rebuilds change
     * this node in place and the model must be reloaded afterwards.
     */
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Modules");
    private final DefaultTreeModel model = new DefaultTreeModel(root);
    private final JTree tree = new JTree(model);

    private MainExplorerTopComponent() {
        setName("Explorer");
        setLayout(new BorderLayout());
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        add(new JScrollPane(tree), BorderLayout.CENTER);
        tree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Acts on the current selection, not the clicked spot, so a double-click on empty
                // space reruns whatever node is still selected.
                if (e.getClickCount() == 2 && !e.isPopupTrigger()) {
                    runMenuAction(tree.getSelectionPath());
                }
            }

            // The popup trigger is checked on both press and release because platforms differ on
            // which event carries it.
            @Override
            public void mousePressed(MouseEvent e) {
                showPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }
        });
        tree.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    runMenuAction(tree.getSelectionPath());
                }
            }
        });
        // The tree is filled before this window registers as a listener; all three registrations
        // use the key "Explorer".
        createTreeForWhouse();
        AppContext context = AppContext.getInstance();
        context.getShelfListeners().put("Explorer", this);
        context.getDeletionListeners().put("Explorer", this);
        context.getWarehouseListeners().put("Explorer", this);
    }

    public static synchronized MainExplorerTopComponent findInstance() {
        if (instance == null) {
            instance = new MainExplorerTopComponent();
        }
        return instance;
    }

    /** Rebuilds the tree from every registered menu provider. */
    public void createTreeForWhouse() {
        // Clearing first makes each rebuild start empty; without it every server confirmation
        // would append another copy of each provider's subtree.
        root.removeAllChildren();
        for (Object provider : AppContext.getInstance().getMenuProviders().values()) {
            root.add(((MenuProvider) provider).buildMenuTree(null, model, 0));
        }
        // reload fires a structure change that leaves nodes collapsed, hence the expand loop after
        // it.
        model.reload();
        // getRowCount is read again on every pass, so rows revealed by expanding an earlier row
        // are visited too and the tree ends fully expanded; e.g. 2 providers with 3 children each
        // grow from 2 rows to 8.
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
    }

    @Override
    public void CreateShelfSucessfully(ShelfMaster shelf) {
        createTreeForWhouse();
    }

    @Override
    public void UpdateShelfSucessfully(ShelfMaster shelf) {
        createTreeForWhouse();
    }

    /**
     * A failed shelf creation leaves the tree as it is and shows nothing here.
     */
    @Override
    public void CreateShelfFailed(ShelfMaster shelf) {
    }

    @Override
    public void WHDeletionSuccess(DeleteResponse response) {
        createTreeForWhouse();
    }

    @Override
    public void WHDeletionFailed(DeleteResponse response) {
        // An error shows only when isOriginalClient is true; a null fail message gives just "The
        // delete failed", otherwise the message follows on a new line.
        if (response.isOriginalClient()) {
            String reason = response.getFailMessage() == null ? "" : "\n" + response.getFailMessage();
            DialogUtil.showError(this, "The delete failed" + reason);
        }
    }

    @Override
    public void createWHGroupSucessfull(Warehouse warehouse) {
        createTreeForWhouse();
    }

    @Override
    public void WarehouseModifySucessfully(Warehouse warehouse) {
        createTreeForWhouse();
    }

    @Override
    public void createWHGroupFailed(Warehouse warehouse) {
    }

    /**
     * PERSISTENCE_NEVER keeps the window system from saving and restoring this window between
     * sessions.
     */
    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected String preferredID() {
        return "MainExplorerTopComponent";
    }

    /** The provider of the module the node belongs to: found by the nearest module code above it. */
    private static MenuProvider providerOf(MenuNode node) {
        // Walks toward the root while the node is a MenuNode; the first non-zero module code is
        // boxed and looked up in the provider map, and null results when a non-MenuNode ancestor
        // is reached first.
        for (Object n = node; n instanceof MenuNode; n = ((MenuNode) n).getParent()) {
            int code = ((MenuNode) n).getModuleCode();
            if (code != 0) {
                return (MenuProvider) AppContext.getInstance().getMenuProviders().get(code);
            }
        }
        return null;
    }

    private void runMenuAction(TreePath path) {
        if (path != null && path.getLastPathComponent() instanceof MenuNode) {
            MenuNode node = (MenuNode) path.getLastPathComponent();
            MenuProvider provider = providerOf(node);
            // Nodes with menu code 0 and nodes whose provider was not found do nothing.
            if (node.getMenuCode() != 0 && provider != null) {
                provider.handleMenuAction(node);
            }
        }
    }

    private void showPopup(MouseEvent e) {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        // Non-trigger events and clicks away from any MenuNode return before the selection
        // changes.
        if (!e.isPopupTrigger() || path == null || !(path.getLastPathComponent() instanceof MenuNode)) {
            return;
        }
        // Selecting the clicked node first keeps the highlight in line with the popup, and a later
        // Enter or double-click acts on that node.
        tree.setSelectionPath(path);
        MenuNode node = (MenuNode) path.getLastPathComponent();
        MenuProvider provider = providerOf(node);
        String name = node.toString();
        JPopupMenu popup = new JPopupMenu();
        // The node id alone picks the entries: 234 gets only New Warehouse, 233 and 236 get their
        // own sets, any other id gets no popup.
        if (node.getNodeId() == 234L) {
            popup.add(item("New Warehouse", () -> provider.openMasterForm(1, "", "WHMasterMenuItem")));
        } else if (node.getNodeId() == 233L) {
            popup.add(item("Modify Warehouse", () -> provider.openMasterForm(2, name, "ModifyWhMaster")));
            popup.add(item("New Shelf", () -> provider.openMasterForm(1, name, "Shelf_Master")));
            // The warehouse id is resolved only when Delete is chosen; 0 is sent when no module
            // handler knows the name.
            popup.add(item("Delete", () -> delete(233, name, warehouseId(name))));
        } else if (node.getNodeId() == 236L) {
            popup.add(item("Modify Shelf", () -> provider.openMasterForm(2, name, "Shelf_Master_Modify")));
            popup.add(item("Shelf Capacity", () -> provider.openMasterForm(1, name, "Shelf_Capacity")));
            popup.add(item("Capacity Details", () -> provider.openMasterForm(2, name, "Shelf_Capacity")));
            // The shelf is looked up by display name when the popup is built, not when Delete is
            // chosen; an unknown name sends id 0.
            ShelfMaster shelf = (ShelfMaster) AppContext.getInstance().getShelvesByName().get(name);
            popup.add(item("Delete", () -> delete(236, name, shelf == null ? 0 : shelf.getId())));
        } else {
            return;
        }
        popup.show(tree, e.getX(), e.getY());
    }

    /**
     * Wraps the Runnable so the entry text becomes the action's name and choosing the entry runs
     * it.
     */
    private static AbstractAction item(String text, Runnable action) {
        return new AbstractAction(text) {
            @Override
            public void actionPerformed(ActionEvent e) {
                action.run();
            }
        };
    }

    /** The warehouse of that name, asked of the module handlers (look-up 18: warehouse by name). */
    private static long warehouseId(String name) {
        // The first handler whose look-up returns a Warehouse wins; handlers returning null or
        // another type are skipped.
        for (Object handler : AppContext.getInstance().getModuleHandlers()) {
            Object found = ((ModuleHandler) handler).lookupByType(name, 18);
            if (found instanceof Warehouse) {
                return ((Warehouse) found).getId();
            }
        }
        return 0;
    }

    /** After a confirm, asks the server to delete; its reply (242/244) updates caches and tree. */
    private void delete(int requestType, String name, long id) {
        // Only an explicit Yes continues; No or closing the dialog sends nothing.
        if (JOptionPane.showConfirmDialog(this, "Do you want to delete " + name + "?", "Delete",
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        // A DeleteResponse serves as the request, carrying module "WH", the caller's request type
        // (233 or 236, matching the node id) and the id; nothing waits for the reply here.
        DeleteResponse request = new DeleteResponse();
        request.setModuleName("WH");
        request.setRequestType(requestType);
        request.setDeletedId(id);
        AppContext.getInstance().sendMessage(request);
    }
}
