package com.garlebex.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the owning panel through InOutRelationPanel.outputAddActionPerformed.
 */
final class OutputAddKeyListener
  implements ActionListener
{
  /**
   * Set once here and never reassigned, so the listener stays bound to one panel for its lifetime.
   */
  private InOutRelationPanel owner;
  
  OutputAddKeyListener(InOutRelationPanel owner)
  {
    this.owner = owner;
  }
  
  /**
   * The event is passed on unchanged, so the panel handler can read its source and command.
   */
  public final void actionPerformed(ActionEvent event)
  {
    // The owner is fixed at construction, so every event goes to the same panel.
    InOutRelationPanel.outputAddActionPerformed(this.owner, event);
  }
}
