package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that deliberately ignores every action event; the dialog reference is kept but never
 * read here.
 */
final class NoOpStockLevelActionListener
  implements ActionListener
{
  private StockLevelDialog owner;
  
  NoOpStockLevelActionListener(StockLevelDialog dialog)
  {
    this.owner = dialog;
  }
  
  public final void actionPerformed(ActionEvent e) {}
}
