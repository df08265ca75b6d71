/*
 * Loads one JSON asset per supported language into a single shared instance when the class is
 * first used. It then relies on the language the user selected through LocalManageUtil to pick
 * which stored text to parse into a code-to-name map. getLanguageJson reads the raw text,
 * getCountryByCountry chooses and parses it, and getLanguage turns one code into a capitalised
 * name. getCountryList and getCountryNameBycode take a second route through ParserJson, reading
 * per-language files named like "en.json" and matching upper-cased codes.
 */
package language;

import android.content.res.AssetManager;
import android.text.TextUtils;

import base.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import network.ParserJson;

import com.solrilor.libcommon.utils.GsonUtil;
import util.StringUtils;

public class CountryNameMap {

    private static CountryNameMap countryNameMap;

    static {
        // Built eagerly when the class is first touched. The fifteen asset reads in the
        // constructor therefore run at that moment and need MyApplication.getInstance() to already
        // return the running application.
        countryNameMap = new CountryNameMap();
    }

    /**
     * Raw JSON text of each language asset, left empty if the asset could not be read. Each is
     * parsed again on every lookup rather than kept as a map.
     */
    String zh_cn = "";
    String zh_hk = "";
    String zh_tw = "";
    String vi = "";
    String th = "";
    String ru = "";
    String ko = "";
    String ja = "";
    String id = "";
    String hi = "";
    String fr = "";
    String es = "";
    String en = "";
    String de = "";
    String ar = "";

    private CountryNameMap() {
        // Each field is filled from the asset named by a numeric selection code; for example, 1
        // gives "zh-CN" and so reads "language_zh-CN.json".
        zh_cn = getLanguageJson(LocalManageUtil.getSetLanguageByCode(1));
        zh_tw = getLanguageJson(LocalManageUtil.getSetLanguageByCode(2));
        // Hong Kong has no selection number in getSetLanguageByCode, so its code is written out
        // directly.
        zh_hk = getLanguageJson("zh-HK");
        vi = getLanguageJson(LocalManageUtil.getSetLanguageByCode(8));
        th = getLanguageJson(LocalManageUtil.getSetLanguageByCode(14));
        ru = getLanguageJson(LocalManageUtil.getSetLanguageByCode(7));
        ko = getLanguageJson(LocalManageUtil.getSetLanguageByCode(5));
        ja = getLanguageJson(LocalManageUtil.getSetLanguageByCode(4));
        id = getLanguageJson(LocalManageUtil.getSetLanguageByCode(6));
        hi = getLanguageJson(LocalManageUtil.getSetLanguageByCode(13));
        fr = getLanguageJson(LocalManageUtil.getSetLanguageByCode(11));
        es = getLanguageJson(LocalManageUtil.getSetLanguageByCode(9));
        en = getLanguageJson(LocalManageUtil.getSetLanguageByCode(3));
        de = getLanguageJson(LocalManageUtil.getSetLanguageByCode(10));
        ar = getLanguageJson(LocalManageUtil.getSetLanguageByCode(12));
    }

    /**
     * Concatenates the lines of language_<code>.json with the line breaks dropped, which JSON
     * parsing tolerates. On an IOException, such as a missing asset, the trace is printed and
     * whatever was read so far is returned, often the empty string.
     */
    public static String getLanguageJson(String languageCode) {
        StringBuilder stringBuilder = new StringBuilder();

        // 把流转换成字符串
        try {
            AssetManager am = MyApplication.getInstance().getAssets();
            // Try-with-resources closes the reader and the asset stream even when readLine throws
            // partway through.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(am.open("language_" + languageCode + ".json")))) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static CountryNameMap getInstance() {
        return countryNameMap;
    }

    /**
     * Returns the code-to-name map for the selected language, parsed fresh from the stored text on
     * every call. Chinese variants are matched first on the full code string, because the locale's
     * language alone ("zh") cannot tell simplified from traditional. Every other language is
     * matched on the locale's language.
     */
    public Map getCountryByCountry() {
        String code = LocalManageUtil.getSeletedCodeStr(MyApplication.getInstance());
        if (code.equalsIgnoreCase("zh-CN") || code.equalsIgnoreCase("zh_CN")) {
            return GsonUtil.getInstance().jsonToMap(zh_cn);
        } else if (code.equalsIgnoreCase("zh-HK") || code.equalsIgnoreCase("zh_HK")) {
            return GsonUtil.getInstance().jsonToMap(zh_hk);
        } else if (code.equalsIgnoreCase("zh-TW") || code.equalsIgnoreCase("zh_TW")) {
            return GsonUtil.getInstance().jsonToMap(zh_tw);
        }
        Locale locale = LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance());
        String language = locale.getLanguage();
        try {
            // Selection 6 builds Locale("in","ID"), and Java may report Indonesian as either "in"
            // or "id", so both are accepted.
            if (language.equalsIgnoreCase("in") || language.equalsIgnoreCase("id")) {
                language = id;
            } else if (language.equalsIgnoreCase("ja")) {
                language = ja;
            } else if (language.equalsIgnoreCase("vi")) {
                language = vi;
            } else if (language.equalsIgnoreCase("th")) {
                language = th;
            } else if (language.equalsIgnoreCase("ru")) {
                language = ru;
            } else if (language.equalsIgnoreCase("ko")) {
                language = ko;
            } else if (language.equalsIgnoreCase("hi")) {
                language = hi;
            } else if (language.equalsIgnoreCase("fr")) {
                language = fr;
            } else if (language.equalsIgnoreCase("es")) {
                language = es;
            } else if (language.equalsIgnoreCase("en")) {
                language = en;
            } else if (language.equalsIgnoreCase("de")) {
                language = de;
            } else if (language.equalsIgnoreCase("ar")) {
                language = ar;
            }
            // Any exception raised while parsing lands in the catch and yields an empty HashMap,
            // so callers get no names instead of an exception.
            return GsonUtil.getInstance().jsonToMap(language);
        } catch (Exception e) {
            return new HashMap();
        }
    }

    /**
     * Looks up the display name for code in the current language map and capitalises its first
     * letter, e.g. "france" becomes "France". A code missing from the map is returned as it is.
     */
    public String getLanguage(String code) {
        // A code absent from the map gives null, which TextUtils.isEmpty treats the same as an
        // empty name.
        String country = (String) getCountryByCountry().get(code);
        String language;
        if (TextUtils.isEmpty(country)) {
            Locale locale = LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance());
            String seletLanguage = locale.toString();

            if (seletLanguage.equalsIgnoreCase("zh-CN") || seletLanguage.equalsIgnoreCase("zh_CN")) {
                language = zh_cn;
            } else if (seletLanguage.equalsIgnoreCase("zh-HK") || seletLanguage.equalsIgnoreCase("zh_HK")) {
                language = zh_hk;
            } else if (seletLanguage.equalsIgnoreCase("zh-TW") || seletLanguage.equalsIgnoreCase("zh_TW")) {
                language = zh_tw;
            } else {
                Locale local = LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance());
                String lan = local.getLanguage();
                if (lan.equalsIgnoreCase("in") || lan.equalsIgnoreCase("id")) {
                    language = id;
                } else if (lan.equalsIgnoreCase("ja")) {
                    language = ja;
                } else if (lan.equalsIgnoreCase("vi")) {
                    language = vi;
                } else if (lan.equalsIgnoreCase("th")) {
                    language = th;
                } else if (lan.equalsIgnoreCase("ru")) {
                    language = ru;
                } else if (lan.equalsIgnoreCase("ko")) {
                    language = ko;
                } else if (lan.equalsIgnoreCase("hi")) {
                    language = hi;
                } else if (lan.equalsIgnoreCase("fr")) {
                    language = fr;
                } else if (lan.equalsIgnoreCase("es")) {
                    language = es;
                } else if (lan.equalsIgnoreCase("en")) {
                    language = en;
                } else if (lan.equalsIgnoreCase("de")) {
                    language = de;
                } else if (lan.equalsIgnoreCase("ar")) {
                    language = ar;
                } else {
                    language = lan;
                }
            }
            // That file is the map looked up above, with no name for this code: the code itself
            // is shown, not the file's text.
            language = code;
        } else {
            language = StringUtils.toUpperCaseFirstOne(country);
        }
        return language;
    }

    /**
     * Picks a file from the selected locale and parses it with ParserJson. Chinese includes the
     * region, so Locale.TAIWAN gives "zh-TW.json"; "in" becomes "id.json"; any other language,
     * such as "fr", gives "fr.json".
     */
    private Map<String, String> getCountryList() {

        Locale locale = LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance());

        String language = locale.getLanguage();
        if (language.equals("zh")) {
            language = "zh-" + locale.getCountry() + ".json";//zh-TW
            String json = ParserJson.getJson(language, MyApplication.getInstance());
            return ParserJson.toMap(json);
        } else if (language.equalsIgnoreCase("in")) {
            language = "id" + ".json";
            String json = ParserJson.getJson(language, MyApplication.getInstance());
            return ParserJson.toMap(json);
        } else {
            language += ".json";
            String json = ParserJson.getJson(language, MyApplication.getInstance());
            return ParserJson.toMap(json);
        }

    }

    /**
     * Upper-cases the code before lookup, so "us" and "US" both match the key "US". A null input
     * returns the empty string, while a code missing from the map returns null.
     */
    public String getCountryNameBycode(String countryCode) {
        if (countryCode == null) {
            return "";
        }
        String code = countryCode;
        code = code.toUpperCase();
        Map<String, String> str = getCountryList();
        return str.get(code);
    }

}
