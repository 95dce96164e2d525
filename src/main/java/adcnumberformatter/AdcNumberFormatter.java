package adcnumberformatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Normalises amounts: null becomes zero and every amount gets two decimal places.
 */
public class AdcNumberFormatter {

    private static final AdcNumberFormatter DEFAULT = new AdcNumberFormatter();

    public static AdcNumberFormatter getDefault() {
        return DEFAULT;
    }

    /**
     * Returns the amount with scale 2 (half up); null gives zero.
     */
    public BigDecimal setAmount(BigDecimal amount) {
        if (amount == null) {
            // Zero comes back as 0.00, not 0, so equals() matches other scale-2 results;
            // BigDecimal.equals compares scale too.
            return BigDecimal.ZERO.setScale(2);
        }
        // HALF_UP rounds ties away from zero: 2.345 gives 2.35, -2.345 gives -2.35, and 2.3 gives
        // 2.30.
        return amount.setScale(2, RoundingMode.HALF_UP);
    }
}
