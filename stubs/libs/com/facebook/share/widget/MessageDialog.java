// Stand-in for the Facebook share SDK (com.facebook), whose service is unreachable here: only what the app calls.
package com.facebook.share.widget;

import android.app.Activity;

public class MessageDialog extends LinkShareDialog {

    public MessageDialog(Activity activity) {
        super(activity);
    }
}
