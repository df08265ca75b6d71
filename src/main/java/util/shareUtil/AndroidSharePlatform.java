/*
 * Integer codes 1 through 14 naming share destinations, plus an annotation that limits int
 * parameters or fields marked with it to exactly these codes.
 */
package util.shareUtil;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AndroidSharePlatform {
    public final static int SYSTEMSHARE = 1;
    public final static int FACEBOOK = 2;
    public final static int FACEBOOK_MANAGER = 3;
    public final static int TWITTER_POST = 4;
    public final static int TWITTER_CHAT = 5;
    public final static int INSTAGRAM_POST = 6;
    public final static int INSTAGRAM_CHAT = 7;
    public final static int WECHAT = 8;
    public final static int WECHAT_TIMELINE = 9;
    public final static int QQ = 10;
    public final static int QZONE = 11;
    public final static int SINA = 12;
    public final static int WHATSAPP = 13;
    public final static int GMAIL = 14;


    /**
     * Because retention is SOURCE, the check happens only at build time through lint; at runtime a
     * marked int is an ordinary int and any value passes.
     */
    @IntDef({SYSTEMSHARE, FACEBOOK, FACEBOOK_MANAGER, TWITTER_POST, TWITTER_CHAT, INSTAGRAM_POST,
            INSTAGRAM_CHAT, WECHAT, WECHAT_TIMELINE, QQ, QZONE, SINA, WHATSAPP,GMAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {}
}
