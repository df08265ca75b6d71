package util.spNative;

import android.content.Context;
import android.content.SharedPreferences;

import base.MyApplication;

/**
 * Flags that expire: a value set with a lifetime reads as the default once that time is over.
 */
public class SpUtils {
    private static final String SP_NAME = "expiring_values";
    private static final String EXPIRE_SUFFIX = "_expire_at";
    private static SpUtils spUtils = new SpUtils();

    private SpUtils() {
    }

    public static SpUtils getInstance() {
        return spUtils;
    }

    private SharedPreferences getSp() {
        return MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void setBoolean(String key, boolean value, int expireSeconds) {
        getSp().edit()
                .putBoolean(key, value)
                .putLong(key + EXPIRE_SUFFIX, System.currentTimeMillis() + expireSeconds * 1000L)
                .apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = getSp();
        if (!sp.contains(key) || System.currentTimeMillis() >= sp.getLong(key + EXPIRE_SUFFIX, 0)) {
            return defValue;
        }
        return sp.getBoolean(key, defValue);
    }
}
