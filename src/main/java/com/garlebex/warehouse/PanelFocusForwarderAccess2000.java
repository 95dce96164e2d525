package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Routes focus gained to access$2000 and focus lost to access$2100.
 */
final class PanelFocusForwarderAccess2000
  extends FocusAdapter
{
  private InOutRelationPanel owner;
  
  PanelFocusForwarderAccess2000(InOutRelationPanel paramInOutRelationPanel)
  {
    this.owner = paramInOutRelationPanel;
  }
  
  public final void focusGained(FocusEvent paramFocusEvent)
  {
    // Runs when the component gains focus.
    InOutRelationPanel.access$2000(this.owner, paramFocusEvent);
  }
  
  public final void focusLost(FocusEvent paramFocusEvent)
  {
    // Runs when the component loses focus.
    InOutRelationPanel.access$2100(this.owner, paramFocusEvent);
  }
}
