/*
 * Loads a map from country code to country name out of a JSON file chosen by the app's configured
 * language locale, through ParserJson. For Chinese the file is picked by language and region, such
 * as zh-CN.json or zh-TW.json. Other languages use language.json, with Java's legacy code "in" for
 * Indonesian mapped to "id".
 */
package util;

import base.MyApplication;

import java.util.Locale;
import java.util.Map;

import language.LocalManageUtil;

import network.ParserJson;

public class CountryUtils {

    public static Map<String, String> getCountryList() {
        Locale setLanguageLocale = LocalManageUtil.getSetLanguageLocale(MyApplication.getContext());
        String language = setLanguageLocale.getLanguage();
        Map<String, String> countryList;
        if (language.equals("zh")) {
            countryList = ParserJson.toMap(ParserJson.getJson("zh-" + setLanguageLocale.getCountry() + ".json",
                    MyApplication.getContext()));
        } else {
            if (language.equalsIgnoreCase("in")) {//印尼
                language = "id";
            }
            countryList = ParserJson.toMap(ParserJson.getJson(language + ".json",
                    MyApplication.getContext()));
        }

        return countryList;
    }

    /**
     * Looks up the code in the same map that getCountryList builds, reading it again on every
     * call. The code is upper-cased first, so "us" is looked up as "US". Any exception, such as
     * one from a null countryCode, returns null.
     */
    public static String getCountry(String countryCode) {
        try {
            Locale setLanguageLocale = LocalManageUtil.getSetLanguageLocale(MyApplication.getContext());
            String language = setLanguageLocale.getLanguage();
            Map<String, String> countryList;
            if (language.equals("zh")) {
                countryList = ParserJson.toMap(ParserJson.getJson("zh-" + setLanguageLocale.getCountry() + ".json",
                        MyApplication.getContext()));
            } else {
                if (language.equalsIgnoreCase("in")) {//印尼
                    language = "id";
                }
                countryList = ParserJson.toMap(ParserJson.getJson(language + ".json",
                        MyApplication.getContext()));
            }
            return countryList.get(countryCode.toUpperCase());
        } catch (Exception e) {
            return null;
        }


    }

}
