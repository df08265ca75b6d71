/*
 * Converts a Unicode code point to a String; a point above U+FFFF becomes two chars.
 */
package com.beltadex.postMessage.emoji;

public class EmojiUtils {

    public static String getEmojiStringByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }
}
