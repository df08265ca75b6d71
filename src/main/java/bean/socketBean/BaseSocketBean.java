package bean.socketBean;

import java.math.BigDecimal;

/**
 * Helpers for the values of socket messages.
 */
public class BaseSocketBean {

    /**
     * The number written out in full, never in E notation: 1.6E9 gives "1600000000",
     * 1600000000.123 gives "1600000000.123".
     */
    public static String formatDouble(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }
}
