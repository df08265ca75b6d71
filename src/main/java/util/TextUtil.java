package util;

public class TextUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * For numeric ids: 0 means none.
     */
    public static boolean isEmpty(int value) {
        return value == 0;
    }
}
