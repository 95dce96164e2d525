/*
 * Orders OrderLine rows in descending order of a key chosen by the owner's orderType. Types ending
 * in "Fill Wise" use the fill percentage, "Grade Wise" uses the grade name, "Case Wise" uses the
 * case quantity and "Order Qty Wise" uses the order quantity. A null or any other type compares
 * every pair as equal. Each branch compares the second row against the first, which puts larger
 * keys first, and reads the owner's orderType, formatter and rows fields.
 */
package com.garlebex.warehouse;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateFormatter;
import com.as.common.messages.LedgerMaster;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;

final class RowSortComparator implements Comparator {
    private OrderOptimizationReport owner;
    
    
    
    RowSortComparator(OrderOptimizationReport owner) {
        this.owner = owner;
        
        
    }
    public final int compare(Object a, Object b) {
        com.as.common.OrderLine r1 = (com.as.common.OrderLine) a;
        com.as.common.OrderLine r2 = (com.as.common.OrderLine) b;

        // Fill percentage is available over ordered times 100, to 2 places HALF_UP, capped at 100
        // when available exceeds ordered: 30 of 40 gives 75.00 and 50 of 40 gives 100. A zero
        // order quantity with available not above it makes divide throw ArithmeticException.
        if(this.owner.orderType!=null && this.owner.orderType.endsWith("Fill Wise"))
        {   BigDecimal statisticsAmount1=r1.getAvailableQuantity().compareTo(r1.getOrderQuantity())==1 ? new BigDecimal(100): r1.getAvailableQuantity().multiply(new BigDecimal(100)).divide(r1.getOrderQuantity(),2,RoundingMode.HALF_UP);
        statisticsAmount1 = this.owner.formatter.round(statisticsAmount1);            
        BigDecimal statisticsAmount2=r2.getAvailableQuantity().compareTo(r2.getOrderQuantity())==1 ? new BigDecimal(100) : r2.getAvailableQuantity().multiply(new BigDecimal(100)).divide(r2.getOrderQuantity(),2,RoundingMode.HALF_UP);
        statisticsAmount2 = this.owner.formatter.round(statisticsAmount2);
        return statisticsAmount2.compareTo(statisticsAmount1);
        }
        
        else if(this.owner.orderType!=null &&this.owner.orderType.equals("Grade Wise")){
            // Grades are compared only when both ledgers have a nonzero grade id. Otherwise control
            // falls through to return 0.
            if (((LedgerMaster) AppContext.getInstance().getLedgerMasters().get(Long.valueOf(r1.getLedgerId()))).getGradeId()!=0 && ((LedgerMaster) AppContext.getInstance().getLedgerMasters().get(Long.valueOf(r2.getLedgerId()))).getGradeId()!=0){
               // Grade names are compared as strings, so the order is lexicographic and
               // descending, not by any grade rank.
               String Grade1 = AppContext.getInstance().getGrade(((LedgerMaster) AppContext.getInstance().getLedgerMasters().get(r1.getLedgerId())).getGradeId()).getName();
               String Grade2 = AppContext.getInstance().getGrade(((LedgerMaster) AppContext.getInstance().getLedgerMasters().get(r2.getLedgerId())).getGradeId()).getName();
              return Grade2.compareTo(Grade1);
            } 
        
        }
        else if(this.owner.orderType!=null &&this.owner.orderType.equals("Case Wise"))
        {
            // Case quantity is the lesser of available and ordered, divided by the owner's row
            // count and floored: available 25, ordered 30 and 4 rows give 6.
            BigDecimal caseQty1 = r1.getAvailableQuantity().compareTo(r1.getOrderQuantity())==1 ?r1.getOrderQuantity():r1.getAvailableQuantity();
            caseQty1 = caseQty1.divide(DateFormatter.toBigDecimal(String.valueOf(this.owner.rows.size())),0,RoundingMode.FLOOR);
            BigDecimal caseQty2 = r2.getAvailableQuantity().compareTo(r2.getOrderQuantity())==1 ?r2.getOrderQuantity():r2.getAvailableQuantity();
            caseQty2 = caseQty2.divide(DateFormatter.toBigDecimal(String.valueOf(this.owner.rows.size())),0,RoundingMode.FLOOR);
            return caseQty2.compareTo(caseQty1);
            
        }
        
        else if(this.owner.orderType!=null &&this.owner.orderType.equals("Order Qty Wise"))
        {   BigDecimal orderQty1= r1.getOrderQuantity();
            // Both order quantities pass through the default AdcNumberFormatter before the
            // descending comparison.
            orderQty1 = AdcNumberFormatter.getDefault().setAmount(orderQty1);
            BigDecimal orderQty2 = r2.getOrderQuantity();
            orderQty2 = AdcNumberFormatter.getDefault().setAmount(orderQty2);
            return orderQty2.compareTo(orderQty1);
            
        }
      // Returning 0 means a stable sort keeps such rows in their existing order.
      return 0;  
    }
}
