package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Routes focus gained to inputQuantityFocusGained and focus lost to inputQuantityFocusLost, so the two events reach
 * separate panel handlers.
 */
final class InputQuantityFocusListener
  extends FocusAdapter
{
  private InOutRelationPanel owner;
  
  InputQuantityFocusListener(InOutRelationPanel paramInOutRelationPanel)
  {
    this.owner = paramInOutRelationPanel;
  }
  
  public final void focusGained(FocusEvent paramFocusEvent)
  {
    // Runs when the component gains focus.
    InOutRelationPanel.inputQuantityFocusGained(this.owner, paramFocusEvent);
  }
  
  public final void focusLost(FocusEvent paramFocusEvent)
  {
    // Runs when the component loses focus.
    InOutRelationPanel.inputQuantityFocusLost(this.owner, paramFocusEvent);
  }
}
