package com.garlebex.warehouse;

import com.as.client.asui.common.DateFormatter;
import com.as.common.messages.DatedMessage;

import java.util.Comparator;

/**
 * Orders DatedMessage objects by their date; the owning report is stored but not consulted.
 */
final class DatedMessageComparator
  implements Comparator
{
  private StockAuditReport owner;
  
  DatedMessageComparator(StockAuditReport owner)
  {
    this.owner = owner;
  }
  
  public final int compare(Object first, Object second)
  {
    // Both arguments must be DatedMessage or the casts throw ClassCastException; the date
    // comparison is delegated to DateFormatter.
    return DateFormatter.compareDates(((DatedMessage)first).getDate(), ((DatedMessage)second).getDate());
  }
}
