/*
 * Turns a saved language choice into localized strings. The stored integer code becomes a language
 * tag, and the tag names an asset file, val_<tag>.json. That file's JSON is parsed into a map held
 * in a static field. getValMap loads the map on its first call and answers later lookups from that
 * field.
 */
package com.solrilor.libcommon.language;

import android.content.Context;
import android.content.res.AssetManager;

import com.solrilor.libcommon.MyAppContext;
import com.solrilor.libcommon.utils.GsonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

import language.SPUtil;

public class ServiceLanguage {

    /**
     * Filled on the first lookup and kept afterward; nothing here clears it, so a later change to
     * the saved choice is not reread.
     */
    public static Map valJsonMap;

    // Loads the language map from assets on first use, then looks up the key
    public static String getValMap(String key) {
        // A key absent from the map yields null, while a failed load or a non-string value yields
        // "". If loading throws, the field stays null and the next call tries again.
        try {
            if (valJsonMap == null) {
                String seletedCodeStr = getSeletedCodeStr();
                String valJson = getValJson(MyAppContext.getInstance().getApplication(), seletedCodeStr);
                GsonUtil instance = GsonUtil.getInstance();
                valJsonMap = instance.jsonToMap(valJson);
            }
            Object value = valJsonMap.get(key);
            return (String) value;
        } catch (Exception e) {
            return "";
        }
    }

    private static String getValJson(Context context, String languageJsonKey) {

        // Lines are joined with no separators; if the asset cannot be opened, the caught
        // IOException leaves this empty.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open("val_" + languageJsonKey + ".json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static String getSeletedCodeStr() {
        int selectLanguage = SPUtil.getInstance(MyAppContext.getInstance().getApplication()).getSelectLanguage();
        String setLanguageByCode = getSetLanguageByCode(selectLanguage);
      if(setLanguageByCode.equalsIgnoreCase("zh")){
          return  "zh-CN";
      }
        return setLanguageByCode;
    }

    /**
     * Code 3 and any unlisted value, such as 0 or 19, give "en"; code 7 gives "ru", which leads to
     * reading val_ru.json.
     */
    public static String getSetLanguageByCode(int code) {
        switch (code) {
            case 1:
                return "zh-CN";
            case 2:
                return "zh-TW";
            case 3:
            default:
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
            case 15:
                return "ur";
            case 16:
                return "ms";
            case 17:
                return "am";
            case 18:
                return "ha";
        }
    }
}
