package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the owning dialog through the Ctrl+W handler CancelKeyAction.
 */
final class StockLevelCancelButtonListener
  implements ActionListener
{
  private StockLevelDialog owner;
  
  /**
   * A new CancelKeyAction is built on each event, so the button and Ctrl+W go through one cancel
   * path.
   */
  StockLevelCancelButtonListener(StockLevelDialog dialog)
  {
    this.owner = dialog;
  }
  
  public final void actionPerformed(ActionEvent e)
  {
    // The owner is fixed at construction, so every event goes to the same dialog.
    new CancelKeyAction(this.owner).actionPerformed(e);
  }
}
