// Stand-in for CameraView 1.1.9 by cjt2325 (com.cjt2325.cameralibrary), not served by any registry: only what the app calls.
package com.cjt2325.cameralibrary.util;

import android.os.Build;

public class DeviceUtil {

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
