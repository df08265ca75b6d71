// Stand-in for the Facebook share SDK (com.facebook), whose service is unreachable here: only what the app calls.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog extends LinkShareDialog {

    public ShareDialog(Activity activity) {
        super(activity);
    }

    /** Links can always be shared. */
    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }
}
