/*
 * Handles the Ctrl+S keystroke on the stock level dialog by checking its inputs, building one
 * stock level record from them and sending it to the warehouse module. The four lookup fields are
 * checked in the order item, type, style, shelf, and the first failing check shows a warning and
 * returns with nothing sent. On success the dialog's package-visible fields are read directly and
 * their names turned into ids. The record is wrapped in a batch keyed "SET_STOCK_LEVEL", and the
 * dialog is reset and disposed once the send call returns.
 */
package com.garlebex.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateFormatter;
import com.as.client.asui.common.DialogUtil;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.MessageBatch;
import com.as.common.messages.ShelfMaster;
import com.as.common.messages.StockLevelMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

final class SaveKeyAction implements ActionListener{
    private StockLevelDialog owner;
    SaveKeyAction(StockLevelDialog dialog)
    {
        owner=dialog;
    }
    public final void actionPerformed(ActionEvent e)
    {       
        StockLevelDialog dialog=owner;
        // An empty, blank or unknown item name is not in the item master map.
        if(AppContext.getInstance().getItemMasters().get(owner.itemField.getText().trim())==null)
        {
            DialogUtil.showWarning(dialog, "Please select item first");   
            return; 
        }
        // For type, style and shelf, only blank text is rejected here; their text is turned into
        // an id further down.
        if(dialog.typeField.getText().trim().length()==0)
        {
            DialogUtil.showWarning(dialog, "Please select type first");   
            return; 
        }
        if(dialog.styleField.getText().trim().length()==0)
        {
            DialogUtil.showWarning(dialog, "Please select style first");   
            return; 
        }
        if(dialog.shelfField.getText().trim().length()==0)
        {
            DialogUtil.showWarning(dialog, "Please select shelf first");   
            return; 
        }
      
            Vector messages=new Vector();
            MessageBatch batch = new MessageBatch();
            StockLevelMessage stockLevel = new StockLevelMessage();
            // The trimmed item text is the key into the item master map.
            stockLevel.setItemId(((ItemMaster) AppContext.getInstance().getItemMasters().get(dialog.itemField.getText().trim())).getId());
            stockLevel.setTypeId(AppContext.getInstance().getTypeId(dialog.typeField.getText().trim()));
            stockLevel.setStyleId(AppContext.getInstance().getStyleId(dialog.styleField.getText().trim()));
            stockLevel.setShelfId(((ShelfMaster)AppContext.getInstance().getShelfMasters().get(dialog.shelfField.getText().trim())).getId());
            // The maximum and reorder levels are parsed from the raw, untrimmed text by the
            // context's number parser.
            stockLevel.setMaximumLevel(DateFormatter.parseNumber(dialog.maximumField.getText()));
            stockLevel.setReorderLevel(DateFormatter.parseNumber(dialog.reorderField.getText()));
            messages.add(stockLevel);
            batch.setMessages(messages);
            batch.setMsg_key("SET_STOCK_LEVEL");
            batch.setModuleName("WH");
            
            AppContext.getInstance().sendMessage(batch);
            // The fields go back to the values a new dialog starts with, empty lookups and "0.00"
            // levels, before the window is disposed.
            dialog.itemField.setText("");
            dialog.shelfField.setText("");
            dialog.styleField.setText("");
            dialog.typeField.setText("");
            dialog.maximumField.setText("0.00");            
            dialog.reorderField.setText("0.00");
            dialog.dispose();
    }
}
