package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that deliberately ignores every action event; the panel reference is kept but never
 * read here.
 */
final class NoOpPanelActionListener
  implements ActionListener
{
  private InOutRelationPanel owner;
  
  NoOpPanelActionListener(InOutRelationPanel owner)
  {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent event) {}
}
