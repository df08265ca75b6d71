package language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Stores the chosen language index (see LocalManageUtil: 0 means none chosen yet / automatic).
 */
public class SPUtil {
    private static final String SP_NAME = "language_setting";
    private static final String TAG_LANGUAGE = "language_select";
    private static volatile SPUtil instance;

    private SharedPreferences mSharedPreferences;

    private SPUtil() {
    }

    /**
     * The preferences are those of the caller's application (the framework keeps one instance per
     * file and process).
     */
    public static SPUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SPUtil.class) {
                if (instance == null) {
                    instance = new SPUtil();
                }
            }
        }
        instance.mSharedPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return instance;
    }

    public void saveLanguage(int select) {
        mSharedPreferences.edit().putInt(TAG_LANGUAGE, select).apply();
    }

    public int getSelectLanguage() {
        return mSharedPreferences.getInt(TAG_LANGUAGE, 0);
    }

    /**
     * 0 until a language has been saved once (StartActivity saves the device language then).
     */
    public int getFirstSelectLanguage() {
        return mSharedPreferences.getInt(TAG_LANGUAGE, 0);
    }

    /**
     * The device's own locale, not the app's configuration, which follows the chosen language.
     */
    public Locale getSystemCurrentLocal() {
        return Resources.getSystem().getConfiguration().locale;
    }
}
