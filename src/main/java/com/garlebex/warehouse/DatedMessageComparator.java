package com.garlebex.warehouse;

import com.as.client.asui.common.DateFormatter;
import com.as.common.messages.DatedMessage;

import java.util.Comparator;

/**
 * Orders DatedMessage objects by their date; the sort context is stored but not consulted.
 */
final class DatedMessageComparator
  implements Comparator
{
  private StockAuditReport owner;
  
  DatedMessageComparator(StockAuditReport paramSortContext)
  {
    this.owner = paramSortContext;
  }
  
  public final int compare(Object paramObject1, Object paramObject2)
  {
    // Both arguments must be DatedMessage or the casts throw ClassCastException; the date
    // comparison is delegated to DateFormatter.
    return DateFormatter.compareDates(((DatedMessage)paramObject1).getDate(), ((DatedMessage)paramObject2).getDate());
  }
}
