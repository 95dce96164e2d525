package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the owning panel through InOutRelationPanel.cancelActionPerformed.
 */
final class InOutCancelKeyListener
  implements ActionListener
{
  private InOutRelationPanel owner;
  
  /**
   * This shares cancelActionPerformed with InOutCancelButtonListener, so both listeners run the
   * same cancel handling on the panel.
   */
  InOutCancelKeyListener(InOutRelationPanel owner)
  {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    // The owner is fixed at construction, so every event goes to the same panel.
    InOutRelationPanel.cancelActionPerformed(this.owner, event);
  }
}
