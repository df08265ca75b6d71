// Stand-in for the Facebook share SDK (com.facebook), whose service is unreachable here: only what the app calls.
package com.facebook;

import android.content.Context;

/**
 * Nothing to set up: sharing goes through plain share intents.
 */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
