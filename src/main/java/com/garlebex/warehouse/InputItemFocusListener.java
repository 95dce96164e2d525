package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards only focus-lost events to the panel through inputItemFocusLost; focus-gained events are
 * ignored.
 */
final class InputItemFocusListener
  extends FocusAdapter
{
  private InOutRelationPanel owner;
  
  /**
   * Leaving the component by keyboard or by mouse both produce focusLost, so either way reaches
   * inputItemFocusLost.
   */
  InputItemFocusListener(InOutRelationPanel owner)
  {
    this.owner = owner;
  }
  
  public final void focusLost(FocusEvent event)
  {
    // The owner is fixed at construction, so every event goes to the same panel.
    InOutRelationPanel.inputItemFocusLost(this.owner, event);
  }
}
