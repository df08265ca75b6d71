// Stand-in for Twitter Kit TweetComposer 3.3.0 (com.twitter.sdk.android.tweetcomposer), not served by any registry: only what the app calls.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

/**
 * Composes a tweet through a plain share intent.
 */
public class TweetComposer {

    public static class Builder {

        private final Context context;
        private URL url;
        private Uri imageUri;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        /** An ACTION_SEND intent with the link as text and the image as stream. */
        public Intent createIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (url != null) {
                intent.putExtra(Intent.EXTRA_TEXT, url.toString());
            }
            if (imageUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setType("text/plain");
            }
            return intent;
        }

        /**
         * Opens a share target for the tweet; without one, the web composer (ACTION_VIEW) for a
         * link. Nothing happens when neither can be opened.
         */
        public void show() {
            Intent intent = createIntent();
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                if (url == null) {
                    return;
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/intent/tweet?url=" + Uri.encode(url.toString())));
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    return;
                }
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
