/*
 * Keeps one process-wide instance that sends links and images to Facebook, Twitter and Instagram
 * through whichever activity last called getInstance. Each getInstance call runs initFacebook,
 * which stores the activity, builds fresh Facebook share and message dialogs and arranges for them
 * to be cleared when that activity is released. URL shares pass a link to an SDK dialog or an
 * explicit intent; picture shares first turn a file path into a content URI through the app's
 * FileProvider.
 */
package util.shareUtil;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import util.ReleaseOnDestroy;

public class ShareUtils {

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly constructed instance.
     */
    private static volatile ShareUtils shareUtils;
    private ShareDialog shareDialog;
    private MessageDialog messageDialog;
    /**
     * The release hook sets this to null when this activity is still the bound one, so share calls
     * need a prior getInstance and a binding that has not been released.
     */
    private Activity activity;

    private ShareUtils() {
    }

    private void initFacebook(Activity activity, CallbackManager callbackManager) {
        this.activity = activity;
        new ReleaseOnDestroy(activity) {
            @Override
            protected void release() {
                // Clears state only if this activity is still the bound one; if a later
                // getInstance call rebound to another activity, the older activity's release
                // leaves the newer dialogs in place.
                if (ShareUtils.this.activity == activity) {
                    ShareUtils.this.activity = null;
                    shareDialog = null;
                    messageDialog = null;
                }
            }
        };
        FacebookSdk.sdkInitialize(activity);
        // A new manager replaces the parameter, so the argument is never read; getInstance passes
        // null.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);
        messageDialog = new MessageDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        messageDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    public static ShareUtils getInstance(Activity activity) {
        if (shareUtils == null) {
            synchronized (ShareUtils.class) {
                if (shareUtils == null) {
                    shareUtils = new ShareUtils();
                }
            }
        }
        shareUtils.initFacebook(activity, null);
        return shareUtils;
    }

    public void shareToFacebookUrl(String url) {
        // If the dialog reports it cannot show link content, the method returns without any signal
        // to the caller.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    public void shareToFacebookPic(String path) {
        // The authority is the package name plus ".fileProvider", e.g.
        // com.example.app.fileProvider, and must match a provider declared by the app;
        // FileProvider throws IllegalArgumentException when the path lies outside its configured
        // directories.
        Uri uri = FileProvider.getUriForFile(activity,activity.getApplicationContext()
                .getPackageName() + ".fileProvider",new File(path));
        Intent i = new Intent(Intent.ACTION_SEND);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.putExtra(Intent.EXTRA_TITLE, "YOUR TEXT HERE");
        // Restricts resolution to the Facebook app's package, so only its share targets appear in
        // the chooser.
        i.setPackage("com.facebook.katana");
        activity.startActivity(Intent.createChooser(i, ""));
    }

    public void shareToFacebookManagerUrl(String url) {
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();
        // Unlike shareToFacebookUrl, the check is made on the built content through the message
        // dialog instance.
        if (messageDialog.canShow(linkContent)) {
            messageDialog.show(linkContent);
        }
    }

    public void shareToTwitterUrl(String url) {
        try{
            URL urlObj = new URL(url);
            TweetComposer.Builder builder
                    = new TweetComposer.Builder(activity).url(urlObj);
            builder.show();
        }catch (MalformedURLException ignored){}
    }

    public void shareToTwitterPic(String path) {
        Uri uri = FileProvider.getUriForFile(activity,activity.getApplicationContext()
                .getPackageName() + ".fileProvider",new File(path));
        TweetComposer.Builder builder = new TweetComposer.Builder(activity).image( uri);
        builder.show();
    }

    public void shareToTwitterChatUrl(String url) {
        try {
            URL urlObj = new URL(url);
            TweetComposer.Builder builder
                    = new TweetComposer.Builder(activity).url(urlObj);
            Intent intent = builder.createIntent();
            // Sets an explicit component on the composer's intent so it opens the Twitter app's
            // direct-message screen; if that activity is not installed, startActivity throws
            // ActivityNotFoundException.
            intent.setComponent(new ComponentName("com.twitter.android" ,
                    "com.twitter.app.dm.DMActivity"));
            activity.startActivity(intent);
        } catch (MalformedURLException ignored) {}
    }

    public void shareToTwitterChatPic(String path) {
        Uri uri = FileProvider.getUriForFile(activity,activity.getApplicationContext()
                .getPackageName() + ".fileProvider",new File(path));
        TweetComposer.Builder builder
                = new TweetComposer.Builder(activity).image(uri);
        Intent intent = builder.createIntent();
        // Same direct-message target as shareToTwitterChatUrl, carrying the composer's image
        // intent instead of a link.
        intent.setComponent(new ComponentName("com.twitter.android" ,
                "com.twitter.app.dm.DMActivity"));
        activity.startActivity(intent);
    }

    public void shareToInsPostUrl(String url) {
        Intent share = new Intent(Intent. ACTION_SEND);
        share.setComponent(new ComponentName("com.instagram.android" ,
                "com.instagram.share.common.ShareHandlerActivity"));
        share.setData(Uri.parse(url));
        // setType clears the data set on the line above, so the URL reaches Instagram only through
        // the subject and text extras.
        share.setType("text/plain" );
        share.putExtra(Intent. EXTRA_SUBJECT, url);
        share.putExtra(Intent. EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(share, "" ));
    }

    public void shareToInsPostPic(String path) {
        Uri uri = FileProvider.getUriForFile(activity,activity.getApplicationContext()
                .getPackageName() + ".fileProvider",new File(path));
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.putExtra(Intent.EXTRA_TITLE, "YOUR TEXT HERE");
        // Package restriction rather than an explicit component, so any matching Instagram
        // activity can appear in the chooser.
        i.setPackage("com.instagram.android");
        activity.startActivity(Intent.createChooser(i, ""));
    }

    public void shareToInsChatUrl(String url) {
        Intent share = new Intent(Intent. ACTION_SEND);
        // Differs from shareToInsPostUrl only in the component, which targets Instagram's
        // direct-share handler.
        share.setComponent(new ComponentName("com.instagram.android" ,
                "com.instagram.android.DirectShareHandlerActivity"));
        share.setData(Uri.parse(url));
        share.setType("text/plain" );
        share.putExtra(Intent. EXTRA_SUBJECT, url);
        share.putExtra(Intent. EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(share, "" ));
    }

    public void shareToInsChatPic(String path) {
        Uri uri = FileProvider.getUriForFile(activity,activity.getApplicationContext()
                .getPackageName() + ".fileProvider",new File(path));
        Intent share = new Intent(Intent. ACTION_SEND);
        // Explicit direct-share component with the image as EXTRA_STREAM; subject and text are
        // sent empty.
        share.setComponent(new ComponentName("com.instagram.android" ,
                "com.instagram.android.DirectShareHandlerActivity"));
        share.setType("image/*");
        share.putExtra(Intent. EXTRA_STREAM, uri);
        share.putExtra(Intent. EXTRA_SUBJECT, "");
        share.putExtra(Intent. EXTRA_TEXT, "");
        activity.startActivity(Intent.createChooser(share, "" ));
    }
}
