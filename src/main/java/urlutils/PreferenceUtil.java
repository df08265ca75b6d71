package urlutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import base.MyApplication;

import org.json.JSONObject;

/**
 * The app's preferences. The "...ByUserId" / "...ById" variants keep one value per signed-in
 * user: the key is suffixed with that user's id.
 */
public class PreferenceUtil {
    private static final String SP_NAME = "app_preference";
    private static PreferenceUtil preferenceUtil = new PreferenceUtil();

    private PreferenceUtil() {
    }

    public static PreferenceUtil getInstance() {
        return preferenceUtil;
    }

    /**
     * The running application's file (the framework keeps one instance per file and process).
     */
    private SharedPreferences getSp() {
        return MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public void saveString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public Long getLong(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    public void saveLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    /**
     * Id of the signed-in user, read from the stored "user_json"; "0" when none is stored.
     */
    public String getUserId() {
        try {
            return "" + new JSONObject(getString("user_json", "{}")).optInt("user_id", 0);
        } catch (Exception e) {
            return "0";
        }
    }

    public String getStringByUserId(String key, String defValue) {
        return getString(key + getUserId(), defValue);
    }

    public void saveStringByUserId(String key, String value) {
        saveString(key + getUserId(), value);
    }

    public int getIntByUserId(String key, int defValue) {
        return getInt(key + getUserId(), defValue);
    }

    public void saveIntByUserId(String key, int value) {
        saveInt(key + getUserId(), value);
    }

    public boolean getBooleanByUserId(String key, boolean defValue) {
        return getBoolean(key + getUserId(), defValue);
    }

    public void saveBooleanByUserId(String key, boolean value) {
        saveBoolean(key + getUserId(), value);
    }

    public float getFloatById(String key, float defValue) {
        return getSp().getFloat(key + getUserId(), defValue);
    }

    public void saveFloatById(String key, float value) {
        getSp().edit().putFloat(key + getUserId(), value).apply();
    }

    /**
     * Signed in while a user token is stored; signing out removes "user_token".
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getString("user_token", ""));
    }

    public boolean isFirst() {
        return getBoolean("isFirst", true);
    }

    public boolean isMyHeaderFirst() {
        return getBoolean("isMyHeaderFirst", true);
    }

    public boolean isUserChatFirst() {
        return getBoolean("isUserChatFirst", true);
    }

    public boolean isHomeHeaderFirst() {
        return getBooleanByUserId("isHomeHeaderGuidFirst", true);
    }

    /**
     * SettingActivity saves the path under "allChatBackgroundPath" + the user's id.
     */
    public String getAllChatBackgroudPath() {
        return getString("allChatBackgroundPath" + getUserId(), "");
    }
}
