package com.garlebex.warehouse;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import com.as.client.asui.common.DialogUtil;

/**
 * Asks for confirmation before closing the slip dialog.
 */
final class WarehouseDialogWindowCloseListener
  extends WindowAdapter
{
  private WarehouseSlipDialog owner;
  
  WarehouseDialogWindowCloseListener(WarehouseSlipDialog paramWarehouseSlipDialog)
  {
    this.owner = paramWarehouseSlipDialog;
  }
  
  public final void windowClosing(WindowEvent paramWindowEvent)
  {
    int i;
    // 0 is the first option of the confirmation; any other answer leaves the dialog open and
    // untouched.
    if ((i = DialogUtil.confirm((Component)this.owner, (Object)"Do you want to close this form", "Cancel")) == 0)
    {
      // The form is cleared before disposal so the panel holds no leftover data if the dialog is
      // shown again.
      this.owner.panel.clearForm();
      this.owner.dispose();
    }
  }
}
