// Stand-in for BigImageViewPager (cc.shinichi.library), as modified by the app, not served by any registry: only what the app calls.
package cc.shinichi.library.tool.text;

public class MD5Util {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /** The byte as two lower-case hex digits. */
    public static String byteToHexString(byte b) {
        return new String(new char[]{HEX_DIGITS[(b >> 4) & 0x0f], HEX_DIGITS[b & 0x0f]});
    }
}
