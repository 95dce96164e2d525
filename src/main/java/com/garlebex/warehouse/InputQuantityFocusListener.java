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
  
  /**
   * Unlike the action forwarders here, both focus directions are overridden, so gain and loss each
   * reach the panel.
   */
  InputQuantityFocusListener(InOutRelationPanel owner)
  {
    this.owner = owner;
  }
  
  public final void focusGained(FocusEvent event)
  {
    // Runs when the component gains focus.
    InOutRelationPanel.inputQuantityFocusGained(this.owner, event);
  }
  
  public final void focusLost(FocusEvent event)
  {
    // Runs when the component loses focus.
    InOutRelationPanel.inputQuantityFocusLost(this.owner, event);
  }
}
