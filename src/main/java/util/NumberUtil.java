package util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

public class NumberUtil {
    private static final Pattern NUMERIC = Pattern.compile("-?\\d+(\\.\\d+)?");

    /**
     * Short count text: below 1000 as it is, then "1.2k", "3.4m", "5.6b" (one decimal, cut, not
     * rounded; ".0" dropped). "PY" is the only style the app asks for. Takes any number or a
     * number string; anything else is returned as text.
     */
    public static String relativeNumberFormat(Object value, String style) {
        BigDecimal number;
        try {
            number = new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return String.valueOf(value);
        }
        String[] units = {"", "k", "m", "b"};
        int unit = 0;
        BigDecimal thousand = BigDecimal.valueOf(1000);
        while (number.abs().compareTo(thousand) >= 0 && unit < units.length - 1) {
            number = number.divide(thousand);
            unit++;
        }
        if (unit == 0) {
            return number.setScale(0, RoundingMode.DOWN).toPlainString();
        }
        return number.setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + units[unit];
    }

    /**
     * The count shown for a post's comments; a negative count shows as 0.
     */
    public static long commentsToHot(long comments) {
        return Math.max(0, comments);
    }

    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str.trim()).matches();
    }
}
