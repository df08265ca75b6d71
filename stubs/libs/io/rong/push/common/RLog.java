/*
 * Stand-in for RongCloud Push 4.0.x (io.rong.push.common.RLog): debug logging.
 */
package io.rong.push.common;

import android.util.Log;

public class RLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
