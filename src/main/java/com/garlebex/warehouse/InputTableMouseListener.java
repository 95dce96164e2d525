/*
 * Mouse listener that passes each click and its event to the static
 * InOutRelationPanel.inputTableMouseClicked, together with the panel it was built for.
 */
package com.garlebex.warehouse;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only mouse clicks to the panel through inputTableMouseClicked.
 */
final class InputTableMouseListener
  extends MouseAdapter
{
  private InOutRelationPanel owner;
  
  InputTableMouseListener(InOutRelationPanel owner)
  {
    this.owner = owner;
  }
  
  public final void mouseClicked(MouseEvent event)
  {
    InOutRelationPanel.inputTableMouseClicked(this.owner, event);
  }
}
