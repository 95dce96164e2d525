package com.garlebex.warehouse;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

import com.as.client.asui.common.DialogUtil;

/**
 * Asks for confirmation before closing the slip dialog.
 */
final class WarehouseDialogWindowCloseListener
  extends WindowAdapter
{
  private WarehouseSlipDialog owner;
  
  WarehouseDialogWindowCloseListener(WarehouseSlipDialog owner)
  {
    this.owner = owner;
  }
  
  public final void windowClosing(WindowEvent event)
  {
    // Any answer but yes leaves the dialog open and untouched.
    if (DialogUtil.confirm(this.owner, "Do you want to close this form", "Cancel") == JOptionPane.YES_OPTION)
    {
      // The form is cleared before disposal so the panel holds no leftover data if the dialog is
      // shown again.
      this.owner.panel.clearForm();
      this.owner.dispose();
    }
  }
}
