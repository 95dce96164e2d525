/*
 * Hosts a ShelfCapacityPanel for entering a shelf's capacity and, as a CreationListener, takes the
 * server's replies. Callers load an existing capacity or set a shelf id, then call registerForm.
 * On success the dialog reports it, reloads the "WhShelfCapacity" data, resets the panel and
 * closes.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DialogUtil;
import com.as.common.Message;
import com.as.common.ShelfCapacity;
import com.as.common.messages.ShelfCapacityMessage;
import com.as.interfaces.CreationListener;

import javax.swing.GroupLayout;
import javax.swing.JDialog;

public final class CapacityDialog extends JDialog implements CreationListener {
    private WarehouseMessageHandler context = null;
    private ShelfCapacityPanel content = null;

    public CapacityDialog(WarehouseMessageHandler context) {
        super(AppContext.getInstance().getMainFrame());
        WarehouseMessageHandler.getInstance();
        this.context = context;
        // The panel gets both the handler and this dialog.
        this.content = new ShelfCapacityPanel(this.context,this);
        initComponents();
        // This replaces the content pane that initComponents laid out, so the final pack sizes the
        // dialog to the panel.
        setContentPane(this.content);
        setTitle("Shelf  : www.vendor.example");
        pack();
    }

    public final void loadCapacity(ShelfCapacity capacity,long shelfId) {
          this.content.load(capacity,shelfId);
    }

    // A new capacity is entered for this shelf.
    public final void setShelf(long shelfId) {
        this.content.shelfNumber = shelfId;
    }

    public final void registerForm() {
        // Registers under the same key that a success reloads.
        this.context.registerCreationListener("WhShelfCapacity",this);
    }

    public final void creationSuccessfull(Message message) {
        // Other message types are ignored.
        if(message instanceof ShelfCapacityMessage) {
            DialogUtil.showInfo(this, "Shelf Capacity is Entered Successfully");

            // Reload, reset, then dispose, so the panel is cleared before the dialog goes.
            AppContext.getInstance().reloadData("WhShelfCapacity");
            this.content.reset();
            this.dispose();
        }
    }

    public final void creationFailed(Message message) {
        if(message instanceof ShelfCapacityMessage) {
            // Code 257 gets the "already exist" text; any other code gets the generic one.
            switch(((ShelfCapacityMessage) message).getErrorCode()) {
                 case 257:
                DialogUtil.showError(this,
                        "Shelf Item Capacity cannot be created \n due to Item Capacity already Exist");

                break;

             default:
                DialogUtil.showError(this, "Shelf Capacity Entrance Failed");
            }
        }
    }

    /**
     * Updates are not acted on.
     */
    public final void updationSuccessfull(Message message) {}

    private void initComponents() {
        this.addWindowListener(new CapacityDialogWindowAdapter(this));
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        GroupLayout layout = new GroupLayout(getContentPane());

        getContentPane().setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGap(0, 243, Short.MAX_VALUE));

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                      .addGap(0, 235, Short.MAX_VALUE));

        pack();
    }

    final void setEditable(boolean b) {
        // The panel takes a Boolean, so the flag is boxed.
        this.content.setEditMode(Boolean.valueOf(b));
    }

    public final void showResult(int responseCode) {
        // Passes the server's response code on to the panel.
        this.content.onSaveResponse(responseCode);
    }
}
