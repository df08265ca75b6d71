// Stand-in for AndroidUtilCode 1.2x by Blankj (com.blankj.utilcode.util, old static API), not served by any registry: only what the app calls.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The activity in front, or null when there is none. */
    public static Activity getTopActivity() {
        return Utils.getTopActivity();
    }
}
