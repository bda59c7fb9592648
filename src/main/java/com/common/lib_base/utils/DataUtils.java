/*
 * Formats ratios as decimal text with BigDecimal, rounding half up and returning "0" for a zero
 * divisor.
 */
package com.common.lib_base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数据计算
 */
public class DataUtils {
    /**
     * a / b，保留4位小数的文本；b 为 0 时返回 "0"
     */
    public static String divide(String a, String b) {
        // Both strings must parse as numbers, else NumberFormatException is thrown; "0.00" also
        // counts as zero through signum.
        BigDecimal divisor = new BigDecimal(b);
        if (divisor.signum() == 0) {
            return "0";
        }
        return new BigDecimal(a).divide(divisor, 4, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a / b 的百分数，保留2位小数（如 1 / 3 -> "33.33"）；b 为 0 时返回 "0"
     */
    public static String divFormat(int a, int b) {
        if (b == 0) {
            return "0";
        }
        // Scales by 100 before dividing; stripTrailingZeros turns 1 / 2 into "50" instead of
        // "50.00".
        return new BigDecimal(a).multiply(new BigDecimal(100))
                .divide(new BigDecimal(b), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
