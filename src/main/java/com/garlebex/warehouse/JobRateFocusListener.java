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
  
  JobRateFocusListener(InOutRelationPanel paramInOutRelationPanel)
  {
    this.owner = paramInOutRelationPanel;
  }
  
  public final void focusGained(FocusEvent paramFocusEvent)
  {
    // Runs when the component gains focus.
    InOutRelationPanel.jobRateFocusGained(this.owner, paramFocusEvent);
  }
  
  public final void focusLost(FocusEvent paramFocusEvent)
  {
    // Runs when the component loses focus.
    InOutRelationPanel.jobRateFocusLost(this.owner, paramFocusEvent);
  }
}
