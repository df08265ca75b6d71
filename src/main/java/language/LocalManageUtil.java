/*
 * Translates the language choice that SPUtil stores as an integer into the forms other code needs:
 * a display label, a Locale and a short code string, plus the reverse from code string to integer.
 * Numbers 1 to 14 mean the same language in every switch; for example, 2 is traditional Chinese,
 * "zh-TW" and Locale.TAIWAN. saveSelectLanguage is the write path, and it clears ParserJson's
 * cached maps so later lookups load files for the new choice.
 */
package language;

import android.content.Context;

import base.MyApplication;

import com.beltadex.R;

import java.util.Locale;

import network.ParserJson;

public class LocalManageUtil {
    private static final String TAG = "LocalManageUtil";

    /**
     * Returns the locale SPUtil keeps as the system one, which is separate from the user's
     * selection.
     */
    public static Locale getSystemLocale(Context context) {
        return SPUtil.getInstance(context).getSystemCurrentLocal();
    }

    /**
     * 0 is the automatic choice and has its own label; any number outside 0 to 14 falls back to
     * the English label.
     */
    public static String getSelectLanguage(Context context) {
        int select = SPUtil.getInstance(context).getSelectLanguage();
        switch (select) {
            case 0:
                return context.getString(R.string.language_auto);
            case 1:
                return context.getString(R.string.language_cn);
            case 2:
                return context.getString(R.string.language_traditional);
            case 3:
                return context.getString(R.string.language_en);
            case 4:
                return context.getString(R.string.language_Japanese);
            case 5:
                return context.getString(R.string.language_Korean);
            case 6:
                return context.getString(R.string.language_Indonesia);
            case 7:
                return context.getString(R.string.language_Russian);
            case 8:
                return context.getString(R.string.language_Vietnam);
            case 9:
                return context.getString(R.string.language_Spain);
            case 10:
                return context.getString(R.string.language_Germany);
            case 11:
                return context.getString(R.string.language_French);
            case 12:
                return context.getString(R.string.language_Arab);
            case 13:
                return context.getString(R.string.language_yindu);
            case 14:
                return context.getString(R.string.language_taiyu);
            default:
                return context.getString(R.string.language_en);
        }
    }

    /**
     * Both 0 (automatic) and unknown numbers give Locale.US here, not the system locale. Arabic
     * (12) carries no region, so getCountry() on it returns an empty string.
     */
    public static Locale getSetLanguageLocale(Context context) {
        int select = SPUtil.getInstance(context).getSelectLanguage();
        switch (select) {
            case 1:
                return Locale.CHINA;
            case 2:
                return Locale.TAIWAN;
            case 3:
                return Locale.US;
            case 4:
                return Locale.JAPAN;
            case 5:
                return Locale.KOREA;

            case 6:
                return new Locale("in", "ID");

            case 7:
                return new Locale("ru", "RU");

            case 8:
                return new Locale("vi", "VN");

            case 9:
                return new Locale("es", "ES");

            case 10:
                return new Locale("de", "DE");

            case 11:
                return new Locale("fr", "FR");

            case 12:
                return new Locale("ar");
            case 13:
                return new Locale("hi", "IN");
            case 14:
                return new Locale("th", "TH");
            default:
                return Locale.US;
        }
    }

    /**
     * Inverse of getSetLanguageByCode: for n from 1 to 14,
     * getSetLanguageCode(getSetLanguageByCode(n)) returns n. Matching is exact and case-sensitive,
     * so "ZH-CN" or "zh_CN" fall to the default 3 (English), and a null code throws
     * NullPointerException from the string switch.
     */
    public static int getSetLanguageCode(String code) {
        switch (code) {
            case "zh-CN":
            case "zh":
                return 1;
            case "zh-TW":
                return 2;
            case "en":
                return 3;
            case "ja":
                return 4;
            case "ko":
                return 5;
            case "id":
            case "in":
                return 6;
            case "ru":
                return 7;
            case "vi":
                return 8;
            case "es":
                return 9;
            case "de":
                return 10;
            case "fr":
                return 11;
            case "ar":
                return 12;
            case "hi":
                return 13;
            case "th":
                return 14;
            default:
                return 3;
        }
    }

    /**
     * Both overloads read the selection through MyApplication's context and return the same
     * string; for example, selection 8 gives "vi".
     */
    public static String getSeletedCodeStr(Context context) {

        String language = getSetLanguageByCode(SPUtil.getInstance(MyApplication.getInstance()).getSelectLanguage());
        if (language.equalsIgnoreCase("zh")) {
            language = "zh-CN";
        }
        return language;
    }


    public static String getSeletedCodeStr() {

        String language = getSetLanguageByCode(SPUtil.getInstance(MyApplication.getInstance()).getSelectLanguage());
        if (language.equalsIgnoreCase("zh")) {
            language = "zh-CN";
        }
        return language;
    }

    /**
     * Persists the choice first, then nulls the two ParserJson caches so the next lookup reloads
     * files for the new language. Only after that does it call the application's three init hooks.
     */
    public static void saveSelectLanguage(Context context, int select) {
        SPUtil.getInstance(context).saveLanguage(select);
        ParserJson.valJsonMap = null;
        ParserJson.countryMap = null;
        MyApplication.getInstance().setImagePickerInit();
        MyApplication.getInstance().setVideoLanguageInit();
        MyApplication.getInstance().setCameraLanguageInit();

    }

    /**
     * Selection 0 and any unknown number return "en", matching the fallback that
     * getSetLanguageCode uses.
     */
    public static String getSetLanguageByCode(int languageType) {
        switch (languageType) {
            case 1:
                return "zh-CN";
            case 2:
                return "zh-TW";
            case 3:
                return "en";
            case 4:
                return "ja";
            case 5:
                return "ko";
            case 6:
                return "id";
            case 7:
                return "ru";
            case 8:
                return "vi";
            case 9:
                return "es";
            case 10:
                return "de";
            case 11:
                return "fr";
            case 12:
                return "ar";
            case 13:
                return "hi";
            case 14:
                return "th";
        }
        return "en";
    }
}
