// Stand-in for JPush Android SDK (cn.jpush.android), not served by any registry and its push service unreachable here: only what the app calls.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Push registration without the push service: the registration id is made once on this device
 * and kept in the app's preferences.
 */
public class JPushInterface {

    private static final String PREFS = "cn.jpush.android";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }
}
