package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the owning dialog through the Ctrl+S handler SaveKeyAction.
 */
final class StockLevelAddButtonListener
  implements ActionListener
{
  private StockLevelDialog owner;
  
  /**
   * The dialog is kept for the listener's lifetime; a new SaveKeyAction is built for each event.
   */
  StockLevelAddButtonListener(StockLevelDialog dialog)
  {
    this.owner = dialog;
  }
  
  public final void actionPerformed(ActionEvent e)
  {
    // The owner is fixed at construction, so every event goes to the same dialog.
    new SaveKeyAction(this.owner).actionPerformed(e);
  }
}
