package base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import bean.DBUser;
import bean.rongYunBean.myMessage.AffinityFriendRequestMessage;
import bean.rongYunBean.myMessage.AffinityFriendRequestReposed;
import bean.rongYunBean.myMessage.CenterNativeTipMessage;
import bean.rongYunBean.myMessage.CenterReqFriendTipMessage;
import bean.rongYunBean.myMessage.FriendDeleteMessage;
import bean.rongYunBean.myMessage.FriendRequestAskMessage;
import bean.rongYunBean.myMessage.FriendRequestMessage;
import bean.rongYunBean.myMessage.FriendRequestReposedMessage;
import bean.rongYunBean.myMessage.MatchedUserMessage;
import bean.rongYunBean.myMessage.MatchedUserTagMessage;
import bean.rongYunBean.myMessage.PostTranspondMessage;
import bean.rongYunBean.myMessage.ServiceMessage;
import bean.rongYunBean.myMessage.UserCenterTranspondMessage;
import bean.rongYunBean.myMessage.group.GroupAcceptMessage;
import bean.rongYunBean.myMessage.system.GroupApplyMessage;
import bean.rongYunBean.myMessage.system.GroupDissolveMessage;
import bean.rongYunBean.myMessage.system.GroupExpelMessage;
import bean.rongYunBean.myMessage.system.GroupLeaveMessage;
import bean.rongYunBean.myMessage.system.GroupMasterMessage;
import bean.rongYunBean.myMessage.system.GroupRefuseMessage;
import bean.rongYunBean.myMessage.system.GroupRequestMessage;

import com.beltadex.loginAndRegister.LoginAndRegisterActivity;
import com.cjt2325.cameralibrary.bean.CameraLanguage;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.preload.PlayerEnvironment;
import com.danikula.videocache.preload.util.ThreadManagerSingle;
import com.dravetra.carouselbanner.Banner;
import com.dueeeke.videocontroller.VideoLanguage;
import com.lcw.library.imagepicker.ImagePicker;
import com.solrilor.libcommon.MyAppContext;
import com.umeng.analytics.MobclickAgent;

import interfaces.AlertDialogInterface;

import io.rong.imlib.RongIMClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import network.ParserJson;

import org.litepal.LitePal;
import org.xutils.x;

import service.JWebSocketClientService;

import thread.SocketClearAllThread;

import urlutils.AppManager;
import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.ImageFactory;

/**
 * The application. onCreate sets up what every screen relies on: the app context for libcommon,
 * xUtils, the local database, the IM client with the app's own message types, the banner image
 * loader and the texts of the bundled picker, camera and player. It also knows the signed-in user
 * and ends the session on sign-out.
 */
public class MyApplication extends Application {
    /**
     * App key of the IM service; the IM client keeps its files under a folder of this name.
     */
    private static final String RONG_APP_KEY = "YOUR_RONG_APP_KEY";
    /**
     * Word lists in the assets, one entry per line: words not allowed in user names and masked in
     * posts, comments and messages; words of sexual harassment; words typical of fraud.
     */
    private static final String BAD_KEY_FILE = "filter/bad_key.txt";
    private static final String YELLOW_TEXT_FILE = "filter/yellow_text.txt";
    private static final String FRAUD_TEXT_FILE = "filter/fraud_text.txt";

    private static MyApplication instance;

    /**
     * Posts are shown in their original language (true) or translated (false); MainActivity loads
     * the signed-in user's choice.
     */
    public boolean isOriginChecked;
    /**
     * True while no activity of the app is started (the app is in the background).
     */
    public boolean isBackGround = true;

    private int startedActivities;
    private List<String> badKeys;
    private List<String> yellowTexts;
    private List<String> fraudTexts;
    private NsfwClassifier classifier;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static HttpProxyCacheServer getProxy() {
        return PlayerEnvironment.getProxy(instance);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MyAppContext.init(this);
        x.Ext.init(this);
        LitePal.initialize(this);
        initIm();
        Banner.init(new ImageFactory());
        setImagePickerInit();
        setVideoLanguageInit();
        setCameraLanguageInit();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                isBackGround = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                isBackGround = startedActivities <= 0;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void initIm() {
        RongIMClient.init(this, RONG_APP_KEY);
        RongIMClient.registerMessageType(FriendRequestMessage.class);
        RongIMClient.registerMessageType(FriendRequestAskMessage.class);
        RongIMClient.registerMessageType(FriendRequestReposedMessage.class);
        RongIMClient.registerMessageType(FriendDeleteMessage.class);
        RongIMClient.registerMessageType(CenterReqFriendTipMessage.class);
        RongIMClient.registerMessageType(CenterNativeTipMessage.class);
        RongIMClient.registerMessageType(MatchedUserMessage.class);
        RongIMClient.registerMessageType(MatchedUserTagMessage.class);
        RongIMClient.registerMessageType(AffinityFriendRequestMessage.class);
        RongIMClient.registerMessageType(AffinityFriendRequestReposed.class);
        RongIMClient.registerMessageType(PostTranspondMessage.class);
        RongIMClient.registerMessageType(UserCenterTranspondMessage.class);
        RongIMClient.registerMessageType(ServiceMessage.class);
        RongIMClient.registerMessageType(GroupAcceptMessage.class);
        RongIMClient.registerMessageType(GroupApplyMessage.class);
        RongIMClient.registerMessageType(GroupRequestMessage.class);
        RongIMClient.registerMessageType(GroupRefuseMessage.class);
        RongIMClient.registerMessageType(GroupExpelMessage.class);
        RongIMClient.registerMessageType(GroupLeaveMessage.class);
        RongIMClient.registerMessageType(GroupDissolveMessage.class);
        RongIMClient.registerMessageType(GroupMasterMessage.class);
    }

    public String getRongKey() {
        return RONG_APP_KEY;
    }

    // ---- signed-in user ----

    /**
     * The signed-in user as saved at sign-in ("{}" when nobody is signed in).
     */
    public String getMyUserJson() {
        return PreferenceUtil.getInstance().getString("user_json", "{}");
    }

    public DBUser getUserForMe() {
        return ParserJson.getInstance().getDBUser(getMyUserJson());
    }

    /**
     * 0 when nobody is signed in.
     */
    public int getMyUserId() {
        DBUser user = getUserForMe();
        return user == null ? 0 : user.getUser_id();
    }

    /**
     * Ends the session on this device: the stored sign-in and profile keys are removed, the IM
     * client is logged out and analytics stops counting for the user.
     */
    public void clearAllInfo() {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
        preferenceUtil.remove("user_token");
        preferenceUtil.remove("token_type");
        preferenceUtil.remove("share_userid");
        preferenceUtil.remove("user_avatar");
        preferenceUtil.remove("user_country");
        preferenceUtil.remove("user_name");
        preferenceUtil.remove("user_email");
        preferenceUtil.remove("user_score");
        preferenceUtil.remove("user_is_quest");
        preferenceUtil.remove("postCommentCount");
        preferenceUtil.remove("userFollowMe");
        preferenceUtil.remove("likeCount");
        preferenceUtil.remove("userMyFollow");
        preferenceUtil.remove("user_json");
        RongIMClient.getInstance().logout();
        MobclickAgent.onProfileSignOff();
    }

    /**
     * Signs out: ends the session, stops the IM connection service, deletes the user's local
     * users, messages and sessions in the background, and replaces every screen with sign-in.
     */
    public void appExit() {
        clearAllInfo();
        stopService(new Intent(this, JWebSocketClientService.class));
        ThreadManagerSingle.getInstance().getExecutorService().execute(() -> new SocketClearAllThread().run());
        Intent intent = new Intent(this, LoginAndRegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }

    // ---- files ----

    /**
     * The app's cache folder, on external storage when there is one.
     */
    public String getCacheFileDir() {
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    // ---- texts of bundled libraries, in the chosen language ----

    public void setImagePickerInit() {
        ImagePicker.confirm = ParserJson.getValMap("confirm");
        ImagePicker.confirm_msg = ParserJson.getValMap("confirm_msg");
        ImagePicker.scanner_image = ParserJson.getValMap("scanner_image");
        ImagePicker.image_picker = ParserJson.getValMap("image_picker");
        ImagePicker.all_media = ParserJson.getValMap("all_media");
    }

    public void setVideoLanguageInit() {
        VideoLanguage.play = ParserJson.getValMap("play");
        VideoLanguage.try_again = ParserJson.getValMap("try_again");
        VideoLanguage.replay = ParserJson.getValMap("replay");
        VideoLanguage.network_error = ParserJson.getValMap("network_error");
        VideoLanguage.you_are_using_cellular_data = ParserJson.getValMap("you_are_using_cellular_data");
        VideoLanguage.screen_locked = ParserJson.getValMap("screen_locked");
        VideoLanguage.screen_unlocked = ParserJson.getValMap("screen_unlocked");
    }

    public void setCameraLanguageInit() {
        CameraLanguage.the_video_is_too_short = ParserJson.getValMap("the_video_is_too_short");
    }

    // ---- text checks ----

    /**
     * Whether name contains a word not allowed in user names (case is ignored).
     */
    public boolean isHadBadKey(String name) {
        return containsAny(name, getBadKeys());
    }

    /**
     * Whether a chat message looks like sexual harassment.
     */
    public boolean checkYelloText(String text) {
        if (yellowTexts == null) {
            yellowTexts = readWordList(YELLOW_TEXT_FILE);
        }
        return containsAny(text, yellowTexts);
    }

    /**
     * Whether a chat message looks like fraud.
     */
    public boolean checkFraudText(String text) {
        if (fraudTexts == null) {
            fraudTexts = readWordList(FRAUD_TEXT_FILE);
        }
        return containsAny(text, fraudTexts);
    }

    /**
     * The text to send: every word of the bad-key list in it is replaced by as many '*'.
     */
    public String replaceRightText(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(text);
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        String lower = new String(chars);
        for (String key : getBadKeys()) {
            int index = lower.indexOf(key);
            while (index >= 0) {
                for (int i = index; i < index + key.length(); i++) {
                    result.setCharAt(i, '*');
                }
                index = lower.indexOf(key, index + key.length());
            }
        }
        return result.toString();
    }

    private List<String> getBadKeys() {
        if (badKeys == null) {
            badKeys = readWordList(BAD_KEY_FILE);
        }
        return badKeys;
    }

    private static boolean containsAny(String text, List<String> words) {
        if (text == null) {
            return false;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads an asset word list, lower-cased and without blank lines; a missing list has no words.
     */
    private List<String> readWordList(String assetName) {
        List<String> words = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(assetName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim().toLowerCase(Locale.ROOT);
                if (!line.isEmpty()) {
                    words.add(line);
                }
            }
        } catch (IOException e) {
            words.clear();
        }
        return words;
    }

    // ---- dialogs shown from non-screen code ----

    public ProgressDialog showNetDialog(Activity activity, String message) {
        if (message == null) {
            message = ParserJson.getValMap("loading");
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.setMessage(message);
        dialog.getWindow().setLayout(Utils.dip2px(activity, 30), Utils.dip2px(activity, 30));
        dialog.show();
        return dialog;
    }

    /**
     * Confirm/cancel dialog on activity; cancelable tells whether back or a tap outside may close
     * it without an answer.
     */
    public void showDialog(Activity activity, String title, String message, boolean cancelable, AlertDialogInterface listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> listener.confirm())
                .setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> listener.cancel());
        if (title != null) {
            builder.setTitle(title);
        }
        builder.show();
    }

    // ---- picture check ----

    public NsfwClassifier getClassifier() {
        if (classifier == null) {
            classifier = new NsfwClassifier();
        }
        return classifier;
    }

    /**
     * Scores how likely a picture is nude (0 to 1). No detection model ships with the app, so
     * this stand-in scores every picture 0 and all pictures pass.
     */
    public static class NsfwClassifier {
        public Result run(Bitmap bitmap) {
            return new Result(0f);
        }

        public static class Result {
            private final float nsfw;

            Result(float nsfw) {
                this.nsfw = nsfw;
            }

            public float getNsfw() {
                return nsfw;
            }
        }
    }
}
