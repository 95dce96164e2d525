package com.as.client.asui.common;

import com.as.common.FillMaster;
import com.as.common.GradeMaster;
import com.as.common.ItemStyle;
import com.as.common.ItemType;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LedgerMaster;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Formatting helper of the client: dates as "dd/MM/yyyy", amounts and quantities as
 * BigDecimals rounded half-up to a given scale, and type, style, item and ledger names read
 * from the AppContext caches. Null amounts count as zero throughout.
 */
public class DateFormatter {

    /** Date pattern used for every date shown to the user. */
    public static final String DATE_PATTERN = "dd/MM/yyyy";

    /** Scale used where callers give none. */
    private static final int DEFAULT_SCALE = 2;

    public DateFormatter() {
    }

    // ---- dates ----

    /** Date as "dd/MM/yyyy"; null gives "". */
    public String format(Date date) {
        // A new format per call, because SimpleDateFormat is not thread-safe.
        return date == null ? "" : new SimpleDateFormat(DATE_PATTERN).format(date);
    }

    public String formatDate(Date date) {
        return format(date);
    }

    /** -1, 0 or 1 as first is before, equal to or after second; null sorts first. */
    public static int compareDates(Date first, Date second) {
        if (first == null || second == null) {
            // Null sorts first, and two nulls are equal.
            return first == second ? 0 : (first == null ? -1 : 1);
        }
        // signum reduces any compareTo result to exactly -1, 0 or 1.
        return Integer.signum(first.compareTo(second));
    }

    /** The day of the given date, time of day cleared (the form stored on audit records). */
    public static Date startOfDay(Date date) {
        // Uses the default time zone, so the cleared day is the local day.
        Calendar cal = Calendar.getInstance();
        // A null date gives the start of today.
        cal.setTime(date == null ? new Date() : date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    // ---- numbers ----

    /** Null becomes zero (scale 2); other values are returned unchanged. */
    public static BigDecimal nullToZero(BigDecimal value) {
        // Scale 2, unlike toBigDecimal, which returns BigDecimal.ZERO at scale 0.
        return value == null ? new BigDecimal("0.00") : value;
    }

    public static BigDecimal orZero(BigDecimal value) {
        return nullToZero(value);
    }

    /** The value rounded to scale 2; null becomes zero. */
    public static BigDecimal toDecimal(BigDecimal value) {
        return nullToZero(value).setScale(DEFAULT_SCALE, RoundingMode.HALF_UP);
    }

    /** Compares as numbers, null counting as zero: -1, 0 or 1. */
    public static int compare(BigDecimal first, BigDecimal second) {
        // compareTo ignores scale, so 1.0 and 1.00 compare as equal.
        return Integer.signum(nullToZero(first).compareTo(nullToZero(second)));
    }

    /** Parses a number; blank, null or unparsable text gives zero. */
    public static BigDecimal toBigDecimal(String text) {
        if (text == null || text.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            // Thousands separators are removed first: "1,234.50" gives 1234.50.
            return new BigDecimal(text.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal parseDecimal(String text) {
        return toBigDecimal(text);
    }

    public static BigDecimal parseNumber(String text) {
        return toBigDecimal(text);
    }

    /** The value rounded half-up to the given scale; null becomes zero. */
    public BigDecimal round(int scale, BigDecimal value) {
        // A negative scale is treated as 0. For example, round(2, 2.345) gives 2.35, and round(0,
        // 2.5) gives 3.
        return nullToZero(value).setScale(Math.max(scale, 0), RoundingMode.HALF_UP);
    }

    public BigDecimal round(BigDecimal value) {
        return round(DEFAULT_SCALE, value);
    }

    /** A quantity rounded to the decimals of its unit type (the scale). */
    public BigDecimal roundQuantity(int unitType, BigDecimal value) {
        // The unit type value is used directly as the number of decimals.
        return round(unitType, value);
    }

    public BigDecimal scaleQuantity(int unitType, BigDecimal value) {
        return round(unitType, value);
    }

    /** Parses typed quantity text and rounds it to the unit's decimals. */
    public BigDecimal toQuantity(int unitType, String text) {
        return round(unitType, toBigDecimal(text));
    }

    public String format(int scale, BigDecimal value) {
        // toPlainString avoids exponent notation, so 1E+3 prints as "1000.00".
        return round(scale, value).toPlainString();
    }

    public String format(BigDecimal value) {
        return format(DEFAULT_SCALE, value);
    }

    public String formatAmount(int scale, BigDecimal value) {
        return format(scale, value);
    }

    /** Quantity of an item, shown with two decimals. */
    public String formatQuantity(long itemId, BigDecimal value) {
        return format(DEFAULT_SCALE, value);
    }

    public String formatQuantity(Double value) {
        // valueOf goes through Double.toString, so 0.1 stays 0.1 rather than its binary expansion.
        return format(DEFAULT_SCALE, value == null ? null : BigDecimal.valueOf(value.doubleValue()));
    }

    // ---- names from the AppContext caches ----

    /** Name of an item type; an unknown id gives "General" when defaultGeneral is set, else "". */
    public static String getTypeName(long typeId, boolean defaultGeneral) {
        // The cache is keyed by Long, so the id is boxed before lookup.
        Object type = AppContext.getInstance().getTypes().get(Long.valueOf(typeId));
        if (type instanceof ItemType && ((ItemType) type).getName() != null) {
            return ((ItemType) type).getName();
        }
        return defaultGeneral ? "General" : "";
    }

    /** Name of an item style; an unknown id gives "General" when defaultGeneral is set, else "". */
    public static String getStyleName(long styleId, boolean defaultGeneral) {
        Object style = AppContext.getInstance().getStyles().get(Long.valueOf(styleId));
        if (style instanceof ItemStyle && ((ItemStyle) style).getName() != null) {
            return ((ItemStyle) style).getName();
        }
        return defaultGeneral ? "General" : "";
    }

    public static String formatType(long typeId, boolean defaultGeneral) {
        return getTypeName(typeId, defaultGeneral);
    }

    public static String formatStyle(long styleId, boolean defaultGeneral) {
        return getStyleName(styleId, defaultGeneral);
    }

    /** True when the account group is the given group. */
    public static boolean isInGroup(long groupId, long group) {
        return groupId == group;
    }

    /** Item name followed by the type and style names for ids above zero. */
    public String getItemName(long itemId, long typeId, long styleId) {
        Object item = AppContext.getInstance().getItemsById().get(Long.valueOf(itemId));
        StringBuilder name = new StringBuilder(item instanceof ItemMaster ? String.valueOf(((ItemMaster) item).getName()) : "");
        if (typeId > 0) {
            name.append(' ').append(getTypeName(typeId, false));
        }
        if (styleId > 0) {
            name.append(' ').append(getStyleName(styleId, false));
        }
        // trim drops the leading space that is left when the item is not in the cache.
        return name.toString().trim();
    }

    public String getItemDescription(long itemId, long typeId, long styleId) {
        return getItemName(itemId, typeId, styleId);
    }

    /** Row key and label of an item with its grade and fill: their names joined by " / ". */
    public String buildItemKey(long itemId, long gradeId, long fillId) {
        Object grade = AppContext.getInstance().getGradeMasters().get(Long.valueOf(gradeId));
        Object fill = AppContext.getInstance().getFillMasters().get(Long.valueOf(fillId));
        // An unknown grade or fill shows its numeric id in place of a name.
        return getItemName(itemId, 0L, 0L)
                + " / " + (grade instanceof GradeMaster ? ((GradeMaster) grade).getName() : String.valueOf(gradeId))
                + " / " + (fill instanceof FillMaster ? ((FillMaster) fill).getName() : String.valueOf(fillId));
    }

    /** Ledger name, or the fallback when the ledger is unknown. */
    public String getLedgerName(long ledgerId, String fallback) {
        Object ledger = AppContext.getInstance().getLedgerMasters().get(Long.valueOf(ledgerId));
        // Only an unknown ledger gets the fallback. A known ledger returns its name as stored.
        return ledger instanceof LedgerMaster ? ((LedgerMaster) ledger).getName() : fallback;
    }
}
