package com.calbevik.common.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on prices given as text.
 */
public class ArithmeticUtils {
    public static BigDecimal sub(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b));
    }

    /** "30.00" gives "30", "9.90" gives "9.9". */
    public static String removeTrailingZerosPrecise(String number) {
        return new BigDecimal(number).stripTrailingZeros().toPlainString();
    }
}
