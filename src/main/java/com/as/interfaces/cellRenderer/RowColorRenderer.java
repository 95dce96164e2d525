package com.as.interfaces.cellRenderer;

import com.as.interfaces.WarehouseController;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Paints each cell of its column in the colour the controller gives for that row and column
 * (view indices); a selected cell keeps the selection colour.
 */
public class RowColorRenderer extends DefaultTableCellRenderer {

    private final WarehouseController controller;

    public RowColorRenderer(WarehouseController controller) {
        this.controller = controller;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            // Row and column are view indices; after sorting or moving columns the controller must
            // map them itself.
            Color color = controller.getCellColor(row, column);
            // The renderer component is reused for every cell, so the background must be set each
            // time; otherwise one cell's colour would spread to others.
            cell.setBackground(color == null ? table.getBackground() : color);
        }
        return cell;
    }
}
