/*
 * Focus listener that hands both focus events, unchanged, to static InOutRelationPanel methods,
 * passing its owner as the first argument so that they act on that panel.
 */
package com.garlebex.warehouse;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Routes focus gained to jobRateFocusGained and focus lost to jobRateFocusLost.
 */
final class JobRateFocusListener
  extends FocusAdapter
{
  private InOutRelationPanel owner;
  
  JobRateFocusListener(InOutRelationPanel owner)
  {
    this.owner = owner;
  }
  
  public final void focusGained(FocusEvent event)
  {
    InOutRelationPanel.jobRateFocusGained(this.owner, event);
  }
  
  public final void focusLost(FocusEvent event)
  {
    InOutRelationPanel.jobRateFocusLost(this.owner, event);
  }
}
