/*
 * Window that holds the transfer slip panel and passes warehouse events to it. findInstance asks
 * the window manager for the component by its ID and falls back to the static instance from
 * getDefault. Opening loads the panel and registers the window for shelf, warehouse data and
 * branch transfer events. Closing removes those registrations and clears the panel. Shelf and
 * warehouse changes reload the panel, and slip creation results show either a print choice or a
 * failure message.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DialogUtil;
import com.as.common.Message;
import com.as.common.messages.ShelfDeletion;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.TaxMaster;
import com.as.common.messages.TransferSlip;
import com.as.common.messages.WarehouseMaster;
import com.as.interfaces.BranchTransferListener;
import com.as.interfaces.ShelfListener;
import com.as.interfaces.SlipListener;
import com.as.interfaces.WarehouseDataListener;
import com.as.warehouseprint.TransferSlipPrinter;

import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.openide.ErrorManager;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which displays the warehouse transfer slip panel.
 */
final public class WHTransferSlipTopComponent extends TopComponent 
implements SlipListener, BranchTransferListener, ShelfListener, WarehouseDataListener
{

    /**
     * Created lazily by getDefault; both static accessors are synchronized on the class.
     */
    private  static WHTransferSlipTopComponent instance;
    // ~ Instance fields ****************************************************************************************
    private WarehouseMessageHandler dataService = null;
    private TransferSlipPanel panel = null;
    private JScrollPane scrollPane;

    // ~ Constructor  ********************************************************************************************
    private WHTransferSlipTopComponent() 
    {
        super();
        dataService = WarehouseMessageHandler.getInstance();
        panel = new TransferSlipPanel(this);
        // scrollPane is created inside initComponents, so this call must come before the panel is
        // put into the viewport.
        initComponents();
        this.scrollPane.setViewportView(this.panel);
        setName("Transfer Slip");
        setToolTipText("Transfer slip window.");
    }

    public static synchronized WHTransferSlipTopComponent getDefault() 
    {
        if (instance == null) {
            instance = new WHTransferSlipTopComponent();
        }
        return instance;
    }

    public final void setBatchInfo(Vector data) 
    {
        panel.setBatchInfo(data);
    }

    /**
     * Set data supplied by service to the panel
     * @param data 
     */
    public final void setWhRelInfo(Vector data) 
    {
        panel.setWhRelInfo(data);
    }

    @Override
    protected final void componentDeactivated() 
    {
        panel.onDeactivated();
    }

    /**
     * Obtain the WHTransferSlipTopComponent instance.
     */
    public static synchronized WHTransferSlipTopComponent findInstance() 
    {
        // The ID must equal the value returned by preferredID.
        TopComponent win = WindowManager.getDefault().findTopComponent("WHTransferSlipTopComponent");
        if (win == null) {
            ErrorManager.getDefault().log(ErrorManager.WARNING,
                    "Cannot find WHTransferSlip component. It will not be located properly in the window system.");
            // When the window system does not know the component, it logs a warning and uses the
            // static instance.
            return getDefault();
        }
        if (win instanceof WHTransferSlipTopComponent) {
            return (WHTransferSlipTopComponent) win;
        }
        ErrorManager.getDefault().log(ErrorManager.WARNING,
                "There seem to be multiple components with the 'WHTransferSlipTopComponent' ID. That is a potential source "
                + "of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public final int getPersistenceType() {
        // The window is never stored in the saved window layout.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public final void componentOpened() {
        // Data is loaded before listeners are registered, so events arriving afterwards refresh a
        // panel that is already filled.
        panel.loadData();
        dataService.registerShelfListener("WhTransferSlip",this);
        AppContext.getInstance().addWarehouseDataListener("WhTransferSlip",this);
        AppContext.getInstance().addBranchTransferListener("BranchTransfer",this);
    }

    @Override
    public final void componentClosed() 
    {
        // The names used here match the ones given at registration in componentOpened.
        AppContext.getInstance().removeShelfListener("WhTransferSlip");
        AppContext.getInstance().removeWarehouseDataListener("WhTransferSlip");
        AppContext.getInstance().removeBranchTransferListener("BranchTransfer");
        panel.clear();
    }

    /**
     * replaces this in object stream.
     */
    public final Object writeReplace() 
    {
        // On serialization, a DefaultSingletonResolver is written in place of this component.
        return new DefaultSingletonResolver();
    }

    @Override
    protected final String preferredID() 
    {
        return "WHTransferSlipTopComponent";
    }

    /**
     * Implementation of listeners **************************************************************************************************
     */
    @Override
    public final void creationSuccessfull(Message message) 
    {
         // Only the client that sent the request reacts. For this client the panel is cleared
         // after any message, whether or not it is a slip.
         if (message.isOriginalClient()) {
            if (message instanceof com.as.common.messages.TransferSlip) {
                com.as.common.messages.TransferSlip slip = (com.as.common.messages.TransferSlip) message;
                // Only slips of type "T", after trimming, get the print dialog.
                if (slip.getSlipType().trim().equals("T")) {
                    int response = DialogUtil.showOptionDialog(this, "Transfer Slip- " + slip.getSlipNo() + " \n Generated Successfully ", "PRINT");
                    // NO_OPTION prints with false and OK_OPTION prints with true. Any other
                    // answer, such as closing the dialog, prints nothing.
                    if (response == JOptionPane.NO_OPTION) {
                        try {
                            new TransferSlipPrinter(slip, false);

                        } catch (Exception ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } else if (response == JOptionPane.OK_OPTION) {
                        try {
                            new TransferSlipPrinter(slip, true);

                        } catch (Exception ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }

                }
            }
            panel.clear();

        }
    }

    @Override
    public final void creationFailed(Message message) 
    {
        if (message instanceof com.as.common.messages.TransferSlip && message.isOriginalClient()) {
            com.as.common.messages.TransferSlip slip = (com.as.common.messages.TransferSlip) message;
            if (slip.getSlipType().trim().equals("T")) {
                String failMessage;
                // Map the server response code to a user message
                switch (slip.getResponse_id()) {
                    case 211:
                        failMessage = "Transfer Slip Failed as Transfer not Found ";
                        break;
                    case 259:
                        failMessage = "Transfer Slip Failed as Shelf Item capacity not Found ";
                        break;
                    case 256:
                        failMessage = "Transfer Slip Failed as Item capacity not Enough ";
                        break;
                    case 170:
                        failMessage = "Transfer Slip Failed as Stock not Enough ";
                        break;
                    case 253:
                        failMessage = "Transfer Slip Failed as Shelf Capacity is not Enough ";
                        break;
                    case 255:
                        failMessage = "Transfer Slip Failed as Transfer not Complete ";
                        break;
                    case 260:
                        failMessage = "Transfer Slip Failed as Input Output relation Not found ";
                        break;
                    default:
                        failMessage = "Transfer Slip Creation Failed ";

                }
                // Any server-supplied failure text is appended on a new line.
                if (slip.getFailMessage() != null) {
                    failMessage += "\n" + slip.getFailMessage();
                }
                DialogUtil.showError(this, failMessage);
            }
        }
    }

    /**
     * Slip creation events reach this window only after this method is called. componentOpened
     * does not register them.
     */
    public final void addSlipListener() {
        dataService.registerCreationListener("WhTransferSlip", this);
    }

    public final void removeSlipListener() {
        AppContext.getInstance().removeSlipListener("WhTransferSlip");
    }

    @Override
    public final void updationSuccessfull(Message message) {
    }

    public final void updationFailed(Message message) {
    }

    @Override
    public final void CreateShelfSucessfully(ShelfMaster message) {
        // Shelf creation, update and deletion and warehouse deletion all reload the panel. The
        // failure callbacks do nothing.
        panel.loadData();

    }

    @Override
    public final void UpdateShelfSucessfully(ShelfMaster message) {
        panel.loadData();
    }

    public final void DeletedShelfSucessfully(ShelfDeletion message) {
        panel.loadData();
    }

    @Override
    public final void WHDeletionSuccess(WarehouseMaster message) {
        panel.loadData();
    }

    @Override
    public final void WHDeletionFailed(WarehouseMaster message) {
    }

    @Override
    public final void CreateShelfFailed(ShelfMaster message) {
    }

    public final void setPurchaseItmDetailData(Vector data) 
    {
       panel.setPurchaseItmDetailData(data);
    }
    
    public final void setPurchaseDetailData(Vector data) {
      panel.setPurchaseDetailData(data);
    }

    public final void clienttaxmastercreatedreceived(TaxMaster message) {
       // A new tax master makes the panel reload its taxes.
       panel.reloadTaxes();
    }
    

    /**
     * Called from the constructor to initialize the form.
     */
    private void initComponents() {

        // The scroll pane fills the component, with a preferred size of 400 by 300, and grows
        // without limit in both directions.
        scrollPane = new javax.swing.JScrollPane();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                 .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                 .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }
}
