/*
 * Builds and shows a small form for setting an item's stock level on a shelf: four lookup fields
 * (item, type, style, shelf) and two text fields (maximum and reorder level). The constructor lays
 * out the form and gives each lookup its data from the application context or the given handler.
 * It then centres and shows the window, and binds Ctrl+S to SaveKeyAction and Ctrl+W to
 * CancelKeyAction. SaveKeyAction reads and clears this dialog's package-visible fields directly,
 * so renaming or retyping them affects it. The buttons and each lookup get their own listener
 * objects, each built with this dialog.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.RequestFactory;
import com.as.client.asui.common.ScreenUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.openide.util.NbBundle;

public class StockLevelDialog extends javax.swing.JDialog{
    /**
     * Taken from the shared handler instance when the dialog is built, independent of the handler
     * passed to the constructor.
     */
    WarehouseMessageHandler messageHandler = WarehouseMessageHandler.getInstance();
    private DateFormatter formatter;
    LookupField itemField;
    LookupField shelfField;
    LookupField styleField;
    LookupField typeField;
    private JButton addButton;
    private JButton cancelButton;
    private JLabel itemLabel;
    private JLabel typeLabel;
    private JLabel styleLabel;
    private JLabel shelfLabel;
    private JLabel reorderLabel;
    private JLabel maximumLabel;
    private JPanel formPanel;
    /**
     * The levels are held as text; SaveKeyAction parses them with DateFormatter.parseNumber when
     * saving.
     */
    JTextField maximumField;
    JTextField reorderField;
    
    
    /**
     * The given handler is used only for shelf names. Only an owner is passed to the JDialog
     * constructor, so the dialog is modeless: setVisible below returns, and the steps after it run
     * while the form is already on screen.
     */
    public StockLevelDialog(WarehouseMessageHandler wm) {
        super(AppContext.getInstance().getMainWindow());
        formatter = AppContext.getInstance().getDateFormatter();
        // This must run first, because it creates every field that the next lines fill and calls
        // pack, which gives the size used for centring.
        initComponents();
        // The item lookup is given a request built by the request factory rather than a list of
        // names; type and style take their options from the application context.
        itemField.setValue(RequestFactory.getInstance().createRequest(0, false));
        typeField.setValue(AppContext.getInstance().getTypeOptions());
        styleField.setValue(AppContext.getInstance().getStyleOptions());
        // Shelf names come from the handler passed in, not from the messageHandler field, so the
        // caller decides which shelves are offered.
        shelfField.setItems(wm.getShelfNames());
 
        this.setTitle("Stock Level Dialog");
        // getSize here is the packed size from initComponents, so the window is centred on screen
        // for its real size.
        this.setLocation(ScreenUtil.getCenteredLocation(this.getSize()));
        this.setVisible(true);
        // Both shortcuts are registered on the add button with WHEN_IN_FOCUSED_WINDOW, so they
        // fire whichever component in the dialog has focus; Ctrl+W sits on the add button too, not
        // the cancel button.
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        this.addButton.registerKeyboardAction(new SaveKeyAction(this),keyStroke, 
        JComponent.WHEN_IN_FOCUSED_WINDOW);
        keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        this.addButton.registerKeyboardAction(new CancelKeyAction(this),keyStroke, 
        JComponent.WHEN_IN_FOCUSED_WINDOW);
        // These overwrite the level texts loaded from the resource bundle in initComponents, so
        // every new dialog opens with "0.00" in both.
        maximumField.setText("0.00");
        reorderField.setText("0.00");
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        formPanel = new JPanel();
        itemLabel = new JLabel();
        typeLabel = new JLabel();
        styleLabel = new JLabel();
        itemField = new LookupField();
        typeField = new LookupField();
        styleField = new LookupField();
        shelfLabel = new JLabel();
        shelfField = new LookupField();
        reorderLabel = new JLabel();
        reorderField = new JTextField();
        addButton = new JButton();
        cancelButton = new JButton();
        maximumField = new JTextField();
        maximumLabel = new JLabel();

        // Closing the window frame disposes the dialog at once, without the confirmation that
        // Ctrl+W asks for.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The labels, button captions, border title and initial level texts all come by key from
        // the resource bundle for this class; the border title uses 14-point Arial in blue.
        formPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(StockLevelDialog.class, "Stock_LevelDialog.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 0, 14), new Color(0, 0, 204)));
        itemLabel.setText(NbBundle.getMessage(StockLevelDialog.class, "Stock_LevelDialog.jLabel1.text"));
        typeLabel.setText(NbBundle.getMessage(StockLevelDialog.class, "Stock_LevelDialog.jLabel2.text"));
        styleLabel.setText(NbBundle.getMessage(StockLevelDialog.class, "Stock_LevelDialog.jLabel3.text"));
        // Each lookup field and each button gets a separate listener instance that holds this
        // dialog.
        itemField.addActionListener(new StockLevelItemNoOpListener(this));
        typeField.addActionListener(new NoOpStockLevelActionListener(this));
        styleField.addActionListener(new StockLevelStyleNoOpListener(this));
        shelfLabel.setText(NbBundle.getMessage(StockLevelDialog.class, "Stock_LevelDialog.jLabel4.text"));
        shelfField.addActionListener(new StockLevelShelfNoOpListener(this));
        reorderLabel.setText(NbBundle.getMessage(StockLevelDialog.class, "Stock_LevelDialog.jLabel5.text"));
        reorderField.setText(NbBundle.getMessage(StockLevelDialog.class, "Stock_LevelDialog.txtReorder.text"));
        addButton.setText(NbBundle.getMessage(StockLevelDialog.class, "Stock_LevelDialog.btnAdd.text"));
        // A click on the add button goes to its own listener, not to SaveKeyAction, which in this
        // class only the Ctrl+S keystroke reaches.
        addButton.addActionListener(new StockLevelAddButtonListener(this));
        cancelButton.setText(NbBundle.getMessage(StockLevelDialog.class, "Stock_LevelDialog.btnCancel.text"));
        cancelButton.addActionListener(new StockLevelCancelButtonListener(this));
        maximumField.setText(NbBundle.getMessage(StockLevelDialog.class, "Stock_LevelDialog.txtMaximum.text"));
        maximumLabel.setText(NbBundle.getMessage(StockLevelDialog.class, "Stock_LevelDialog.jLabel6.text"));
        GroupLayout jPanel1Layout = new GroupLayout(formPanel);
        formPanel.setLayout(jPanel1Layout);
        // Horizontally the form has two columns: the left holds reorder, type and shelf with their
        // labels, and the right holds the buttons, item, style and maximum. A maximum size of
        // 32767 lets a field stretch to fill its column.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(reorderLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(reorderField))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(typeLabel)
                            .addComponent(shelfLabel))
                        .addGap(28, 28, 28)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(typeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                            .addComponent(shelfField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(45, 45, 45)
                        .addComponent(addButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(itemLabel)
                                .addGap(30, 30, 30))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(styleLabel)
                                .addGap(28, 28, 28)))
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(styleField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                            .addComponent(itemField, GroupLayout.DEFAULT_SIZE, 137, 32767)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(maximumLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(maximumField, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, 32767))
        );
        // Vertically these pair into rows: item beside shelf, style beside type, reorder beside
        // maximum, then the cancel and add buttons, with the last two rows aligned on their text
        // baselines.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(itemLabel)
                    .addComponent(itemField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(shelfLabel)
                    .addComponent(shelfField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(styleLabel)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(styleField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(typeLabel)
                            .addComponent(typeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(reorderLabel)
                            .addComponent(reorderField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(maximumLabel)
                            .addComponent(maximumField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(cancelButton)
                            .addComponent(addButton))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, 32767))
        );
        // The panel fills the content pane at a fixed width of 397 and its own preferred height;
        // pack then sizes the dialog to fit, and the constructor relies on that size for centring.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, 397, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        pack();
    }//GEN-END:initComponents
    
}
