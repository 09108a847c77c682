package com.brameria.haiwainet.framework.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Division and rounding to a number of decimals.
 */
public class NumberUtils {

    /** a / b rounded half-up to scale decimals. */
    public static double div(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** The number text kept to n decimals (half-up); text that is not a number comes back as is. */
    public static String keepPre(String number, int n) {
        try {
            return new BigDecimal(number).setScale(n, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return number;
        }
    }
}
