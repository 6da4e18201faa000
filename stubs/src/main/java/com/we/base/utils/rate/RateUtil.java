// Stand-in for the maker's utils (we-base-utils): RateUtil.
package com.we.base.utils.rate;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RateUtil {

    /**
     * x × 100, rounded half-up to one decimal
     */
    public static double getHundredRate(double x) {
        return hundred(x, 1);
    }

    /**
     * x × 100, rounded half-up to two decimals
     */
    public static double getHundred2UnitRate(double x) {
        return hundred(x, 2);
    }

    private static double hundred(double x, int scale) {
        if (Double.isNaN(x) || Double.isInfinite(x)) {
            return 0.0;
        }
        return BigDecimal.valueOf(x).multiply(BigDecimal.valueOf(100)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
