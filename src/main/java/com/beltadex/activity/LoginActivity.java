/*
 * Runs the sign-in screen: it fills its labels from the localized string map, prefills saved
 * credentials and, when the form passes check, posts the login request. Two paths lead to
 * getMessage, which fetches the full user profile: a successful login, and a push-ID event that
 * first uploads device details through getMessagePhone and senMessage. getMessage stores the
 * profile in preferences, starts the websocket service and posts login events. It then opens
 * either the main screen or the gender screen and finishes this one. The userBean field is
 * overwritten by whichever response is parsed last, and the language dialog is built once and then
 * reused.
 */
package com.beltadex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.DBUser;
import bean.ReqUserInfo;
import bean.UserBean;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.friendrequest.friendacyivity.GenderActivity;

import event.Event;
import event.EventBus;

import java.util.HashMap;
import java.util.Map;

import jpush.ExampleUtil;

import language.LocalManageUtil;

import network.ParserJson;
import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import service.JWebSocketClientService;

import urlutils.AppManager;
import urlutils.PreferenceUtil;
import urlutils.SystemUtil;
import urlutils.Utils;

import util.AnimationJsonUtil;
import util.L;
import util.SoftKeyboardUtil;
import util.analyticsUtil.AnalyticsUtil;

/**
 * The bound view fields below are assigned by LoginActivity_ViewBinding from the ids in the layout
 * returned by getContentViewId, and are set to null again by its unbind.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.change_text)
    TextView change_text;

    @BindView(R.id.login_name)
    EditText login_name;

    @BindView(R.id.login_password)
    EditText login_password;

    @BindView(R.id.login_text)
    TextView login_text;

    @BindView(R.id.register_text)
    TextView register_text;

    @BindView(R.id.forgot_password)
    TextView forgot_password;

    @BindView(R.id.sv_container)
    ScrollView sv_container;

    @BindView(R.id.rv_container)
    RelativeLayout rv_container;

    @BindView(R.id.tv_versionName)
    TextView tv_versionName;

    @BindView(R.id.tv_prompt)
    TextView tv_prompt;

    @BindView(R.id.tv_userAgree)
    TextView tv_userAgree;

    @BindView(R.id.tv_privacy_agreement)
    TextView tv_privacy_agreement;

    /**
     * Passed together with sv_animation to AnimationJsonUtil: shown when the login request is
     * posted and hidden at whichever step ends the login chain.
     */
    @BindView(R.id.lottieAnimationViewOne)
    public LottieAnimationView lottieAnimationViewOne;

    @BindView(R.id.sv_animation)
    public ScrollView sv_animation;


    /**
     * Created lazily by the first showChange call and only shown again on later calls, so the
     * language list is inflated once per activity.
     */
    private Dialog dialog;
    /**
     * Written by the success callbacks of senMessage, login and getMessage; each response replaces
     * the previous value.
     */
    private UserBean userBean;
    /**
     * label and label_id go to AnalyticsUtil in onResume and onPause, so page start and end are
     * reported under the same pair.
     */
    String label = "登录界面";
    String label_id = "10015";


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        AnalyticsUtil.getInstance().eventForLabel_10015();
        // Every visible string comes from ParserJson.getValMap, so the screen follows the language
        // chosen through showChange instead of fixed resources.
        login_name.setHint(ParserJson.getValMap("login_name"));
        login_password.setHint(ParserJson.getValMap("login_password"));
        login_text.setText(ParserJson.getValMap("login"));
        register_text.setText(ParserJson.getValMap("register"));
        forgot_password.setText(ParserJson.getValMap("forgot"));
        tv_prompt.setText(ParserJson.getValMap("prompt"));
        change_text.setText(ParserJson.getValMap("change"));
        tv_userAgree.setText(ParserJson.getValMap("user_agreement"));
        tv_privacy_agreement.setText(ParserJson.getValMap("privacy_agreement"));

        AppManager.getAppManager().finishACTExLogin();

       //版本号
        PackageManager packageManager = getPackageManager();
        // Stays empty if the package lookup fails, and the label then reads "App Version: v " with
        // nothing after it.
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        tv_versionName.setText("App Version: v " + versionName);

        // Without this registration onEvent is never called; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().registerForMainThread(this, Event.PushIdEvent.class);

        // Reads the keys that login's success callback writes, so a second visit starts with the
        // last accepted name and password filled in.
        String user_name = PreferenceUtil.getInstance().getString("user_login_user_name", "");

        String password = PreferenceUtil.getInstance().getString("user_password", "");
        if (!TextUtils.isEmpty(user_name)) {
            login_name.setText(user_name);
        }

        if (!TextUtils.isEmpty(password)) {
            login_password.setText(password);
        }

        initVew();

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    private void initVew() {
        // ACTION_VIEW throws when no app can open the link, so the exception is logged instead of
        // ending the activity.
        forgot_password.setOnClickListener(v -> {
            try {
                Uri uri = Uri.parse(RequestUrl.getInstance().FORGOT_PASSWORD);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                L.e("不支持浏览器" + e.toString());
            }
        });
        register_text.setOnClickListener(v -> startActivity(new Intent(LoginActivity.this, RegisterActivity.class)));
        // login runs only after check accepts both fields.
        login_text.setOnClickListener(v -> {
            if (check()) {
                login();
            }
        });
        change_text.setOnClickListener(v -> showChange());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in initAllMembersView so the bus stops delivering push IDs to a
        // destroyed activity.
        EventBus.getDefault().unregister(this, Event.PushIdEvent.class);
    }


    //获取推送
    public void onEvent(Event.PushIdEvent pushIdEvent) {
        // An empty ID is ignored; a non-empty one is stored and starts the device upload chain
        // that ends in getMessage.
        if (!TextUtils.isEmpty(pushIdEvent.getId())) {
            PreferenceUtil.getInstance().saveString("registrationID", pushIdEvent.getId());
            getMessagePhone();
        }
    }

    public void userAgree(View view) {
        startActivity(new Intent(this, WebAgreementsActivity.class));
    }

    public void userPrivate(View view) {
        startActivity(new Intent(this, WebUserPrivateActivity.class));
    }


    //上传推送设备并注册id
    public void getMessagePhone() {
        // Device details go to preferences first because senMessage builds its request by reading
        // them back from there.
        PreferenceUtil.getInstance().saveString("deviceid", ExampleUtil.getDeviceId(getApplicationContext()));
        PreferenceUtil.getInstance().saveString("phonefactory", SystemUtil.getDeviceBrand());
        PreferenceUtil.getInstance().saveString("phone_name", SystemUtil.getSystemModel());
        PreferenceUtil.getInstance().saveString("systemVersion", SystemUtil.getSystemVersion());
        //版本号
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            PreferenceUtil.getInstance().saveString("app_version", versionName);
            // Keeps only the first character of the version, for example "2.3.1" gives "2", stored
            // as the short version.
            String short_version = versionName.substring(0, 1);
            PreferenceUtil.getInstance().saveString("short_version", short_version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The token is created once with a UUID and reused on later runs as the deviceToken sent
        // by senMessage.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getString("app_token", ""))) {
            PreferenceUtil.getInstance().saveString("app_token", Utils.getUUID());
        }
        senMessage();
    }

    private void senMessage() {
        // Collects the stored device details plus fixed platform values; deviceType is the
        // constant 2 and registrationId comes from JPush at send time.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("vendorUUID", PreferenceUtil.getInstance().getString("deviceid", ""));
        map.put("devicePlatformName", PreferenceUtil.getInstance().getString("phone_name", ""));
        map.put("systemName", "Android");
        map.put("phoneModel", PreferenceUtil.getInstance().getString("phonefactory", ""));
        map.put("appVersion", PreferenceUtil.getInstance().getString("app_version", ""));
        map.put("appBundleIdentifier", "com.beltadex");
        map.put("systemVersion", PreferenceUtil.getInstance().getString("systemVersion", ""));
        map.put("appShortVersion", PreferenceUtil.getInstance().getString("short_version", ""));
        map.put("deviceToken", PreferenceUtil.getInstance().getString("app_token", ""));
        map.put("deviceType", 2);
        map.put("deviceLanguage", LocalManageUtil.getSystemLocale(getApplicationContext()).getLanguage());
        map.put("registrationId", JPushInterface.getRegistrationID(this));
        // On a non-empty parsed reply the tokens are saved and getMessage fetches the profile;
        // loadError and finish are empty, so a failed upload leaves the screen unchanged.
        new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                String returnResultString = (String) result;

                if (!TextUtils.isEmpty(returnResultString)) {
                    userBean = ParserJson.getInstance().getUserBean(returnResultString);
                    if (null != userBean) {
                        PreferenceUtil.getInstance().saveString("user_token", userBean.getAccess_token());
                        PreferenceUtil.getInstance().saveString("token_type", userBean.getToken_type());
                        getMessage();
                    }
                }
            }

            @Override
            public void loadError(BhResponseError e) {

            }

            @Override
            public void finish() {

            }
        }.post(RequestUrl.getInstance().DEVICE_UPLOAD, map, true, null, false, null);
    }


    //登陆请求
    private void login() {
        // Hides the keyboard first so the loading animation shown after the post is not covered.
        SoftKeyboardUtil.hideSoftKeyboard(LoginActivity.this);
        MyXUtil xUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                // Parsing runs on a new thread. On success it saves the trimmed credentials and
                // the tokens, then calls getMessage and returns without hiding the animation,
                // which getMessage's path hides later. An empty or unparsable reply hides the
                // animation on the UI thread.
                new Thread(() -> {
                    String returnResultString = (String) result;
                    if (!TextUtils.isEmpty(returnResultString)) {
                        userBean = ParserJson.getInstance().getUserBean(returnResultString);
                        if (null != userBean) {
                            PreferenceUtil.getInstance().saveString("user_login_user_name", login_name.getText().toString().trim());
                            PreferenceUtil.getInstance().saveString("user_password", login_password.getText().toString().trim());
                            PreferenceUtil.getInstance().saveString("user_token", userBean.getAccess_token());
                            PreferenceUtil.getInstance().saveString("token_type", userBean.getToken_type());

                            getMessage();
                            return;
                        }
                    }
                    runOnUiThread(() -> AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation,lottieAnimationViewOne));
                }).start();


                // These events fire for every success callback, including replies that parse to
                // null.
                AnalyticsUtil.getInstance().eventForLabel_10095();
                AnalyticsUtil.getInstance().loginEvent();

            }
            @Override
            public void loadError(BhResponseError e) {
                // A 401 shows the localized bad-credentials tip; any other error shows the error's
                // own message. Both cases hide the animation.
                if (e.getStatusCode() == 401) {
                    Utils.toast(ParserJson.getValMap("user_info_error_tip"));
                } else {
                    e.showToast();
                }
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation,lottieAnimationViewOne);
                AnalyticsUtil.getInstance().eventForLabel_10096();
            }

            @Override
            public void finish() {

            }
        };
        // Name and password are sent trimmed, so "  bob " is sent as "bob" and is also saved in
        // that form on success.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", login_name.getText().toString().trim());
        map.put("password", login_password.getText().toString().trim());
        map.put("vendorUUID", ExampleUtil.getDeviceId(getApplicationContext()));
        // Here deviceToken comes from ExampleUtil.getAppKey, unlike senMessage, which sends the
        // stored app_token.
        map.put("deviceToken", ExampleUtil.getAppKey(getApplicationContext()));

        map.put("referer", "android");
        map.put("deviceLanguage", LocalManageUtil.getSystemLocale(getApplicationContext()).getLanguage());
        map.put("registrationId", JPushInterface.getRegistrationID(this));
        // The post is issued before the animation is shown; the callbacks above are the only
        // places that hide it again.
        xUtil.post(RequestUrl.getInstance().LOGIN_URL, map, true, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation,lottieAnimationViewOne);

    }


    /**
     * Tests the raw text for emptiness, showing the matching localized toast for the first empty
     * field; a name of only spaces passes here and is trimmed to "" in login.
     */
    private boolean check() {
        if (TextUtils.isEmpty(login_name.getText().toString())) {
            Utils.toast(ParserJson.getValMap("no_name"));
            return false;
        } else if (TextUtils.isEmpty(login_password.getText().toString())) {
            Utils.toast(ParserJson.getValMap("no_password"));
            return false;
        }

        return true;
    }

    /**
     * 切换语言弹出框
     */
    public void showChange() {

        if (dialog == null) {
            dialog = new Dialog(this, R.style.huodong_dialog);
            // Touches outside do not close the dialog, so it closes through close_img or when a
            // language is picked and the app restarts.
            dialog.setCanceledOnTouchOutside(false);
            //填充对话框的布局
            View inflate = View.inflate(this, R.layout.jianjie_dialog, null);

            TextView title_auto = (TextView) inflate.findViewById(R.id.title_auto);
            TextView title_china = (TextView) inflate.findViewById(R.id.title_china);
            TextView title_en = (TextView) inflate.findViewById(R.id.title_en);
            TextView title_fan = (TextView) inflate.findViewById(R.id.title_fan);
            TextView title_ri = (TextView) inflate.findViewById(R.id.title_ri);
            TextView title_han = (TextView) inflate.findViewById(R.id.title_han);
            TextView title_eyu = (TextView) inflate.findViewById(R.id.title_eyu);
            TextView title_yinni = (TextView) inflate.findViewById(R.id.title_yinni);
            TextView title_yuenanyu = (TextView) inflate.findViewById(R.id.title_yuenanyu);
            TextView title_xibanya = (TextView) inflate.findViewById(R.id.title_xibanya);
            TextView title_deyu = (TextView) inflate.findViewById(R.id.title_deyu);
            TextView title_fayu = (TextView) inflate.findViewById(R.id.title_fayu);
            TextView title_alabo = (TextView) inflate.findViewById(R.id.title_alabo);
            TextView title_yindu = (TextView) inflate.findViewById(R.id.title_yindu);
            TextView title_taiyu = (TextView) inflate.findViewById(R.id.title_taiyu);

            ImageView close_img = (ImageView) inflate.findViewById(R.id.close);

            close_img.setOnClickListener(v -> dialog.dismiss());


            // Each row passes a fixed index to selectLanguage; that index, not the row's position
            // in the layout, is what LocalManageUtil stores, for example title_fan sends 2 and
            // title_en sends 3.
            title_auto.setOnClickListener(v -> selectLanguage(0));
            title_china.setOnClickListener(v -> selectLanguage(1));
            title_en.setOnClickListener(v -> selectLanguage(3));
            title_fan.setOnClickListener(v -> selectLanguage(2));
            title_ri.setOnClickListener(v -> selectLanguage(4));
            title_han.setOnClickListener(v -> selectLanguage(5));
            title_yinni.setOnClickListener(v -> selectLanguage(6));
            title_eyu.setOnClickListener(v -> selectLanguage(7));
            title_yuenanyu.setOnClickListener(v -> selectLanguage(8));
            title_xibanya.setOnClickListener(v -> selectLanguage(9));
            title_deyu.setOnClickListener(v -> selectLanguage(10));
            title_fayu.setOnClickListener(v -> selectLanguage(11));
            title_alabo.setOnClickListener(v -> selectLanguage(12));
            title_yindu.setOnClickListener(v -> selectLanguage(13));
            title_taiyu.setOnClickListener(v -> selectLanguage(14));


            dialog.setContentView(inflate);
            // The dialog is shown before its window size is set; width and height are set to the
            // display's size, for example 1080 by 2340 on such a screen.
            dialog.show();
            Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
            android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = (int) (d.getWidth() * 1.0);
            p.height = (int) (d.getHeight() * 1.0);
            dialog.getWindow().setAttributes(p);     //设置生效
        } else {
            dialog.show();
        }
    }


    //选择语言控制
    private void selectLanguage(int language){
        // The choice is saved before MainActivity.reStart so the restarted screens read the new
        // language.
        LocalManageUtil.saveSelectLanguage(this,language);
        MainActivity.reStart(LoginActivity.this);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down press of the back key is consumed, so it never closes this screen; every
        // other key and action reaches super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //拦截返回键
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Both callers reach this only after user_token and token_type have been saved. The GET to
     * MESSAGE_URL sends no parameters, and an error shows its toast and hides the animation.
     */
    private void getMessage() {
        MyXUtil xUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                String returnResultString = (String) result;
                if (!TextUtils.isEmpty(returnResultString)) {
                    final UserBean userBean = ParserJson.getInstance().getUserBean(returnResultString);
                    LoginActivity.this.userBean = userBean;
                    if (null != userBean) {
                        // The profile is stored on a background thread. getUserInfo is started
                        // first and then each user field is saved under its own preference key,
                        // with isFirst cleared and isUpdateMessage set.
                        new Thread(() -> {
                            getUserInfo("" + userBean.getUser().getUser_id());
                            PreferenceUtil.getInstance().saveString("share_userid", "" + userBean.getUser().getUser_id());
                            PreferenceUtil.getInstance().saveBoolean("isFirst", false);
                            PreferenceUtil.getInstance().saveString("user_avatar", userBean.getUser().getUser_avatar());
                            PreferenceUtil.getInstance().saveString("user_country", userBean.getUser().getUser_country());
                            PreferenceUtil.getInstance().saveString("user_name", userBean.getUser().getShowUser_nick_name());
                            PreferenceUtil.getInstance().saveString("user_email", userBean.getUser().getUser_email());
                            PreferenceUtil.getInstance().saveInt("user_score", userBean.getUser().getUser_score());
                            PreferenceUtil.getInstance().saveInt("user_is_quest", userBean.getUser().getUser_is_guest());
                            PreferenceUtil.getInstance().saveInt("postCommentCount", userBean.getUser().getPostCommentCount());
                            PreferenceUtil.getInstance().saveInt("userFollowMe", userBean.getUser().getUserFollowMe());
                            PreferenceUtil.getInstance().saveInt("likeCount", userBean.getUser().getLikeCount());
                            PreferenceUtil.getInstance().saveInt("userMyFollow", userBean.getUser().getUserMyFollow());


                            // The whole user object is also kept as JSON under user_json, next to
                            // the single fields saved above.
                            String s = new Gson().toJson(userBean.getUser());
                            PreferenceUtil.getInstance().saveString("user_json", s);

                            PreferenceUtil.getInstance().saveBoolean("isUpdateMessage", true);

                            //登录成功后连接websocket
                            startService(new Intent(LoginActivity.this, JWebSocketClientService.class));

                            //刷新登录状态
                            Event.LoginEvent loginEvent = new Event.LoginEvent(true);
                            // The login state and WSM events are posted from this background
                            // thread, before the screen switch below.
                            EventBus.getDefault().post(loginEvent);

                            Event.WSM wsm = new Event.WSM();
                            EventBus.getDefault().post(wsm);
                            L.e("================执行完了===============");
                            //跳转到主页面
                            LoginActivity.this.runOnUiThread(() -> {
                                // A local user with at least one region goes to MainActivity,
                                // loads the friend list and signs in the analytics profile; a user
                                // with none goes to GenderActivity and starts the websocket
                                // service a second time.
                                DBUser mLocalUser = MyApplication.getInstance().getUserForMe();

                                if(mLocalUser.getUserRegions()!=null&&mLocalUser.getUserRegions().size()>0) {
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    NetReq.getInstance().netGetMyFriendList(null);

                                    //统计数据上报
                                    MobclickAgent.onProfileSignIn("" + userBean.getUser().getUser_id());

                                    // CLEAR_TOP and REORDER_TO_FRONT reuse a running MainActivity
                                    // instead of stacking a new one.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);
                                }else{
                                    startService(new Intent(LoginActivity.this, JWebSocketClientService.class));
                                    Intent intent = new Intent(LoginActivity.this,GenderActivity.class);
                                    startActivity(intent);
                                }
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                // This activity finishes in both branches, after the fade
                                // transition is set.
                                finish();

                                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation,lottieAnimationViewOne);
                            });

                        }).start();
                    }

                }
            }

            @Override
            public void loadError(BhResponseError e) {
                e.showToast();
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation,lottieAnimationViewOne);
            }

            @Override
            public void finish() {

            }
        };
        xUtil.get(RequestUrl.getInstance().MESSAGE_URL, null, false, null, false, null);
    }

    /**
     * 获取用户简介
     */
    private void getUserInfo(String userid) {

        // Passing ReqUserInfo.class makes the success result a ReqUserInfo, which the cast relies
        // on. Only user_about is stored, on a new thread; any exception while reading it leaves
        // the stored value as it was, and errors are ignored.
        new MyXUtil(this) {

            @Override
            public void loadSuccess(Object result) {
                new Thread(() -> {
                    L.e("个人信息：：：：：" + result.toString());
                    ReqUserInfo req = (ReqUserInfo) result;
                    try {
                        PreferenceUtil.getInstance().saveString("user_about", req.getData().getUser_about());
                    } catch (Exception e) {
                    }

                }).start();
            }

            @Override
            public void loadError(BhResponseError e) {

            }

            @Override
            public void finish() {

            }


        }.get(RequestUrl.getInstance().USER_INFO_URL + userid, null, false, ReqUserInfo.class, false, null);
    }


    //页面统计接口
    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts page tracking under label_id and label, and onPause ends it with the
        // same pair.
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this, label_id, label).endPage();
    }


}
