package util;

import android.content.Context;

import java.util.Locale;

import network.ParserJson;

public class StringUtils {

    /**
     * Display text of a user tag: the tag slug (e.g. "video_games") is the key of its text in the
     * language map.
     */
    public static String getTagStr(String tagSlug) {
        if (tagSlug == null) {
            return "";
        }
        return ParserJson.getValMap(tagSlug.toLowerCase(Locale.US));
    }

    public static String getTagStr(Context context, String tagSlug) {
        return getTagStr(tagSlug);
    }

    public static String toUpperCaseFirstOne(String s) {
        if (s == null || s.length() == 0 || Character.isUpperCase(s.charAt(0))) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
