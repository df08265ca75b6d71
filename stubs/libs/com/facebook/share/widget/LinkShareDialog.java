// Stand-in for the Facebook share SDK (com.facebook), whose service is unreachable here: only what the app calls.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * Shares a link through the system share sheet (ACTION_SEND). The sheet reports no outcome, so the
 * registered callback is never called.
 */
abstract class LinkShareDialog {

    private final Activity mActivity;

    LinkShareDialog(Activity activity) {
        mActivity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
    }

    /** Whether the content has a link to share. */
    public boolean canShow(ShareLinkContent content) {
        return content != null && content.getContentUrl() != null;
    }

    public void show(ShareLinkContent content) {
        if (!canShow(content)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content.getContentUrl().toString());
        mActivity.startActivity(Intent.createChooser(intent, null));
    }
}
