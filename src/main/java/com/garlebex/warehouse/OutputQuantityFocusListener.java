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
  
  OutputQuantityFocusListener(InOutRelationPanel paramInOutRelationPanel)
  {
    this.owner = paramInOutRelationPanel;
  }
  
  public final void focusGained(FocusEvent paramFocusEvent) {}
  
  public final void focusLost(FocusEvent paramFocusEvent)
  {
    // The owner is fixed at construction, so every event goes to the same panel.
    InOutRelationPanel.outputQuantityFocusLost(this.owner, paramFocusEvent);
  }
}
