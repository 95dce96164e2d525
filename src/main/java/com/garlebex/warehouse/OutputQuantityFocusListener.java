/*
 * Focus listener that passes only focus loss, with the panel it was built for, to
 * InOutRelationPanel.outputQuantityFocusLost; its focusGained override runs no code.
 */
package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events through outputQuantityFocusLost; focus-gained is explicitly a no-op.
 */
final class OutputQuantityFocusListener
  extends FocusAdapter
{
  private InOutRelationPanel owner;
  
  OutputQuantityFocusListener(InOutRelationPanel owner)
  {
    this.owner = owner;
  }
  
  public final void focusGained(FocusEvent event) {}
  
  public final void focusLost(FocusEvent event)
  {
    InOutRelationPanel.outputQuantityFocusLost(this.owner, event);
  }
}
