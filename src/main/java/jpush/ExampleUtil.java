package jpush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

public class ExampleUtil {
    private static final String KEY_APP_KEY = "JPUSH_APPKEY";

    /**
     * The push app key from the manifest's JPUSH_APPKEY meta-data, null when it is missing.
     */
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            return metaData == null ? null : metaData.getString(KEY_APP_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The device's Android id.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
