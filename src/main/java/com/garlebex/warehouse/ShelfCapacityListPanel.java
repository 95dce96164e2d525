/*
 * Shows one shelf's item capacities in a DataTable with a Close button, and the panel is also the
 * table's model, answering column names, classes and cell values from the capacities vector. A
 * caller stores a ShelfDetails with setShelfData, then reloadCapacities (or refreshTable) copies
 * its capacityList into capacities and hands that vector to the table. Cell text comes from the
 * app-wide formatter, and quantity columns are formatted together with the item's stock quantity
 * from the message handler. The two-argument constructor also adds a "Modify Capacity" popup item
 * and a Ctrl+W shortcut on the Close button.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.DateFormatter;
import com.as.common.ShelfCapacity;
import com.as.common.messages.ShelfDetails;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.UiFiles.TableListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

public final class ShelfCapacityListPanel extends javax.swing.JPanel implements TableListener, ReportView {
    /**
     * Gives the stock quantity of an item, which columns 1 to 3 pass to formatAmount with each
     * amount.
     */
    WarehouseMessageHandler context;
    ShelfMasterDialog owner;
    private JMenuItem modifyItem;
    private ShelfDetails shelfData;
    private DateFormatter formatter;
    /**
     * Rows behind the table. It is null until the first reloadCapacities call and is reused or
     * replaced on each later call.
     */
    Vector capacities;
    private JButton closeButton;
    private JPanel detailsPanel;
    DataTable table;

    /**
     * Only builds the layout, leaving context, owner and formatter null, with no table model,
     * popup item or shortcut registered.
     */
    public ShelfCapacityListPanel() {
      
        buildLayout();
    }

    public ShelfCapacityListPanel(WarehouseMessageHandler context, ShelfMasterDialog owner) {
        this.context = context;
        this.owner = owner;
        // getValueAt formats every shown cell through this formatter, so it must be set before the
        // table asks for values.
        this.formatter = AppContext.getInstance().getFormatter();
        // Must run before the following lines, because it creates table and closeButton, which
        // they use.
        buildLayout();
        this.table.setTableModel(this);
        this.modifyItem = new JMenuItem();
        this.modifyItem.setText("Modify Capacity");
        this.modifyItem.addActionListener(new ModifyCapacityAction(this));
        // The item goes into the table's own popup menu, and its action carries this panel.
        this.table.getPopupMenu().add(this.modifyItem);

        // Registered with WHEN_IN_FOCUSED_WINDOW, so Ctrl+W fires whenever the window holding the
        // button has focus, not only when the button itself does.
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        CloseShortcutListener closeShortcut = new CloseShortcutListener(this);
        this.closeButton.registerKeyboardAction(closeShortcut, ks, JComponent.WHEN_IN_FOCUSED_WINDOW);
        
    }

   
    /**
     * Creates the details panel, the Close button and the table, and lays them out at fixed sizes:
     * a 540-wide panel holds a table of preferred width 524, with the button below it.
     */
    private void buildLayout() {
        this.detailsPanel = new JPanel();
        this.closeButton = new JButton();
        this.table = new DataTable();

        // Font style 1 is bold, so the title is bold 14-point Tahoma in dark blue.
        this.detailsPanel.setBorder(BorderFactory.createTitledBorder(null,
                                                                     "Shelf Capacity Details",
                                                                     TitledBorder.DEFAULT_JUSTIFICATION,
                                                                     TitledBorder.DEFAULT_POSITION,
                                                                     new Font("Tahoma", 1,
                                                                     14), new Color(0, 0, 153)));
        this.closeButton.setText("Close");
        this.closeButton.addActionListener(new CloseButtonListener(this));

        
        GroupLayout panelLayout = new GroupLayout(this.detailsPanel);
        this.detailsPanel.setLayout(panelLayout);
        // The Close button is pushed right by a 453 gap with 22 after it, and the table keeps its
        // 524 width, with any spare width going to the container gap.
        panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                  .addGroup(GroupLayout.Alignment.TRAILING,
                                                            panelLayout.createSequentialGroup()
                                                                       .addGap(453, 453,
                                                                               453)
                                                                       .addComponent(this.closeButton)
                                                                       .addGap(22, 22,
                                                                               22))
                                                  .addGroup(panelLayout.createSequentialGroup()
                                                                       .addComponent(this.table,
                                                                                     GroupLayout.PREFERRED_SIZE,
                                                                                     524,
                                                                                     GroupLayout.PREFERRED_SIZE)
                                                                       .addContainerGap(GroupLayout.DEFAULT_SIZE,
                                                                                        Short.MAX_VALUE)));

        // The table starts at 242 high and may grow without limit. The button sits one related gap
        // below it.
        panelLayout.setVerticalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(panelLayout.createSequentialGroup()
                                                                     .addContainerGap()
                                                                     .addComponent(this.table,
                                                                                   GroupLayout.DEFAULT_SIZE,
                                                                                   242,
                                                                                   Short.MAX_VALUE)
                                                                     .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                     .addComponent(this.closeButton,
                                                                                   GroupLayout.DEFAULT_SIZE,
                                                                                   GroupLayout.DEFAULT_SIZE,
                                                                                   Short.MAX_VALUE)
                                                                     .addContainerGap()));

        GroupLayout layout = new GroupLayout(this);

        this.setLayout(layout);
        // The outer layout holds the details panel at exactly 540 wide but lets it stretch
        // vertically.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(this.detailsPanel,
                                                      GroupLayout.PREFERRED_SIZE, 540,
                                                      GroupLayout.PREFERRED_SIZE));

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                      .addComponent(this.detailsPanel,
                                                    GroupLayout.DEFAULT_SIZE,
                                                    GroupLayout.DEFAULT_SIZE,
                                                    Short.MAX_VALUE));
    }

    /**
     * A non-empty vector is cleared and reused, while a null or empty one is replaced by a new
     * Vector. shelfData is read without a null check, so setShelfData must come first.
     */
    public final void reloadCapacities() {
        if((this.capacities != null) && (this.capacities.size() > 0)) {
            this.capacities.clear();
        } else {
            this.capacities = new Vector();
        }

        // A null or empty capacityList leaves capacities empty, and the table is then given zero
        // rows.
        if((this.shelfData.capacityList != null) && 
           (this.shelfData.capacityList.size() > 0)) {
            for(int i = 0; i < this.shelfData.capacityList.size(); i++) {
                ShelfCapacity c = (ShelfCapacity)this.shelfData
                                                         .capacityList.elementAt(i);
                // Items are copied one by one in list order, so table row i is capacityList
                // element i.
                this.capacities.add(c);
            }
        }

        // Called on every reload, even with an empty vector, so the table always shows the current
        // list.
        this.table.setData(this.capacities);
    }

    /**
     * Only stores the details, and the table does not change until reloadCapacities or
     * refreshTable runs.
     */
    public final void setShelfData(ShelfDetails shelfData) {
        this.shelfData = shelfData;

        Vector capacities = shelfData.capacityList;
    }

    public final ShelfDetails getShelfData() {
        return this.shelfData;
    }

    /**
     * No column shows a total row.
     */
    public final boolean showTotalForColumn(int column) {
        return false;
    }

    /**
     * Five names, in the same order as the five classes in getcolumnClass and the cases in
     * getValueAt.
     */
    public final String[] getColumnNames() {
        return new String[] {"Item", "Shelf Capacity", 
                                                       "Occupied", "Available","%age"};
    }

    public final boolean isCellEditable(int row, int column) {
        return false;
    }

    public final void setValueAt(Object value, int row, int column) {}

    public final int getVisibleColumnCount() {
        return 4;
    }

    /**
     * Any column outside 0 to 4 throws ArrayIndexOutOfBoundsException from the array index.
     */
    public final Class getcolumnClass(int column) {
        return new Class[] {Long.class,BigDecimal.class, BigDecimal.class, BigDecimal.class,
                BigDecimal.class}[column];
    }

    public final Object getValueAt(int row, int column) {
        // A row outside the current capacities gives an empty string instead of an exception.
        if((row >= 0) && (row < this.capacities.size())) {
            ShelfCapacity c = (ShelfCapacity) this.capacities.elementAt(row);

            switch(column) {
                case 0:
                    // Item, type and style ids are turned into a single description by the
                    // formatter.
                    return this.formatter.getItemDescription(c.getItemId(),c.getTypeId(),
                                                     c.getStyleId());

                case 1:
                    return this.formatter.formatAmount(this.context.getStockQuantity(c.getItemId()),c.getCapacity());

                case 2:
                    return this.formatter.formatAmount(this.context.getStockQuantity(c.getItemId()),c.getOccupied());

                case 3:
                    // Capacity less capacity × percentage / 100, the occupied share. For example,
                    // capacity 200 at 30 gives 60 occupied and 140 available.
                    // Dividing by 100 always terminates, so the unscaled divide cannot throw.
                    BigDecimal occupiedQty = c.getCapacity().multiply(c.getPercentage())
                                             .divide(new BigDecimal(100));
                    return this.formatter.formatAmount(this.context.getStockQuantity(c.getItemId()),c.getCapacity().subtract(occupiedQty));
                    
                case 4:
                    // The percentage is returned as the raw value, with no formatting.
                    return c.getPercentage();    

                default:
                    // Any column past 4 shows blank.
                    return "";
            }
        } else {
            return "";
        }
    }

    public final void tableMouseClickedAction(java.awt.event.MouseEvent event) {}

    public final void getAddBtnAction() {}

    public final String getReportTitle() {
        return "";
    }

    public final void setTableAttributes() {}

    /**
     * Reloads only from the ShelfDetails already stored, without fetching anything new.
     */
    public final void refreshTable() {
        reloadCapacities();
    }

    /**
     * Returns the fully qualified class name.
     */
    public final String getParentName() {
        return getClass().getName();
    }
}
