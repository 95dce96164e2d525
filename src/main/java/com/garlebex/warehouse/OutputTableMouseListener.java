package com.garlebex.warehouse;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only mouse clicks to the panel through outputTableMouseClicked; presses, releases and moves are
 * ignored.
 */
final class OutputTableMouseListener
  extends MouseAdapter
{
  /**
   * Set once here and never reassigned, so the listener stays bound to one panel for its lifetime.
   */
  private InOutRelationPanel owner;
  
  OutputTableMouseListener(InOutRelationPanel owner)
  {
    this.owner = owner;
  }
  
  /**
   * Single and double clicks both arrive here; the event's click count tells them apart.
   */
  public final void mouseClicked(MouseEvent event)
  {
    // The owner is fixed at construction, so every event goes to the same panel.
    InOutRelationPanel.outputTableMouseClicked(this.owner, event);
  }
}
