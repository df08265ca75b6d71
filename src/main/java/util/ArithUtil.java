package util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on doubles (no binary rounding errors such as 0.1 * 3).
 */
public class ArithUtil {
    private static final int DEF_DIV_SCALE = 10;

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * Division rounded half-up to 10 decimal places.
     */
    public static double div(double v1, double v2) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
