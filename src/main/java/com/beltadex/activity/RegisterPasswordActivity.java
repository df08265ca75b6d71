/*
 * Final registration step: the user enters a password, which is checked locally and then sent to
 * the sign-up endpoint together with the name, email and country collected earlier. A successful
 * response is parsed into a UserBean, and its token and user data go to registerSuccess. That
 * method saves the session and profile in preferences, posts login events, starts the web-socket
 * service, refreshes the friend list and opens GenderActivity. The password field's selected state
 * marks an invalid entry. Analytics page timing is started in onResume and ended in onPause.
 */
package com.beltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;

import bean.UserBean;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.beltadex.R;
import com.beltadex.friendrequest.friendacyivity.GenderActivity;

import event.Event;
import event.EventBus;

import java.util.HashMap;
import java.util.Map;

import jpush.ExampleUtil;

import language.LocalManageUtil;
import language.SPUtil;

import network.ParserJson;
import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import service.JWebSocketClientService;

import urlutils.PreferenceUtil;

import util.AnimationJsonUtil;
import util.SoftKeyboardUtil;
import util.analyticsUtil.AnalyticsUtil;

public class RegisterPasswordActivity extends BaseActivity {
    private boolean isFirstLoc = true; // 首次定位
    Handler handler = new Handler();
    @BindView(R.id.et_userPassword)
    EditText et_userPassword;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_errorTip)
    TextView tv_errorTip;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_login_title3)
    TextView tv_login_title3;
    //动画
    @BindView(R.id.lottieAnimationViewOne)
    public LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    public ScrollView sv_animation;
    private String country;
    private String countryclod;

    @OnClick(R.id.tv_next)
    public void nextAct(View view) {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        String userPassword = et_userPassword.getText().toString();
        // The request is sent only when the local check passes; a failing check leaves the error
        // tip on screen and makes no network call.
        if (checkUserPassword(userPassword)) {
            completeRegister(userPassword);
        }

    }

    Runnable runnable;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        //事件
        AnalyticsUtil.getInstance().eventForLabel_10050();

        et_userPassword.setHint(ParserJson.getValMap("login_password"));
        tv_login_title3.setText(ParserJson.getValMap("login_title3"));
        tv_next.setText(ParserJson.getValMap("register_now"));
        tv_agreement.setText(ParserJson.getValMap("by_clicking_next"));
        tv_agreement.getPaint().setAntiAlias(true);
        // The agreement text acts as a link to WebAgreementsActivity; this screen stays open
        // underneath it.
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterPasswordActivity.this, WebAgreementsActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Accepts passwords of six or more characters: "abc12" has length 5 and fails, while "abc123"
     * has length 6 and passes. The result both updates the check mark and error tip and tells
     * nextAct whether to submit.
     */
    public boolean checkUserPassword(String userPassword) {

        if (!TextUtils.isEmpty(userPassword) && userPassword.length() > 5) {
            //yes
            iv_right.setImageResource(R.mipmap.success_right);
            tv_errorTip.setText("");
            tv_errorTip.setVisibility(View.GONE);
            iv_right.setVisibility(View.VISIBLE);
            et_userPassword.setSelected(false);
            return true;
        }
        //no
        tv_errorTip.setText(ParserJson.getValMap("password_contains"));
        tv_errorTip.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        et_userPassword.setSelected(true);
        return false;
    }


    public void completeRegister(String userPassword) {
        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object response) {
                //注册成功返回的是登录返回的字段
                UserBean userBean = ParserJson.getInstance().getUserBean(response.toString());
                // The nested user object is turned back into a JSON string with fastjson, because
                // registerSuccess takes the user as text and parses it again through ParserJson.
                registerSuccess(userBean.getToken_type(),userBean.getAccess_token(),JSON.toJSONString(userBean.getUser()));

            }

            @Override
            public void loadError(BhResponseError e) {
                // A server failure only shows the message; unlike a failed local check, it does
                // not mark the field selected.
                tv_errorTip.setText(e.getMessage());
                tv_errorTip.setVisibility(View.VISIBLE);
            }


            @Override
            public void finish() {
                // The check mark is shown whatever the outcome, and the loading animation started
                // after the post is hidden here.
                iv_right.setVisibility(View.VISIBLE);
                //关闭动画
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);

            }


        };
        //注册
        //参数 name用户名称，email用户邮箱，country_code国家code，password用户密码，referer注册来源
        Map<String, String> param = new HashMap<>();
        // The name and email arrive as extras from RegisterEmailActivity's intent.
        String userName = getIntent().getStringExtra("userName");
        String userEmail = getIntent().getStringExtra("userEmail");

        //国家
        countryclod = getIntent().getStringExtra("countryclod");
        String countrycod = LocalManageUtil.getSetLanguageLocale(this).getCountry().toUpperCase();
        param.put("name", userName);//name
        param.put("email", userEmail);//email
        param.put("password", userPassword);//password
        if (countryclod != null) {
            param.put("country_code", countryclod);
        } else {
            param.put("country_code", countrycod);
        }

        // Device identifiers from ExampleUtil, the JPush registration id and the app's selected
        // language code are sent along with the account fields.
        param.put("vendorUUID", ExampleUtil.getDeviceId(getApplicationContext()));//deviceId("vendorUUID")
        param.put("deviceToken", ExampleUtil.getAppKey(getApplicationContext()));
        param.put("referer", "android");//注册来源
        param.put("registrationId", JPushInterface.getRegistrationID(this));//设备id
        param.put("deviceLanguage", LocalManageUtil.getSetLanguageByCode(SPUtil.getInstance(this).getSelectLanguage()));//语言
        // The post goes to SIGNUP_URL, and the loading animation is shown once the request has
        // been issued.
        myXUtil.post(RequestUrl.getInstance().SIGNUP_URL, param, true, null, false, null);
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);


    }

    /**
     * Saves the session and opens the next screen, in this order: tokens, then profile
     * preferences, then login events, the socket service, the friend list refresh, and finally
     * GenderActivity before this screen finishes. If user is empty or parses to null, only the
     * tokens are stored and the screen stays open. Any exception opens LoginActivity instead, and
     * the sign-up analytics event fires in finally on every path.
     */
    public void registerSuccess(String token_type, String user_token, String user) {
        try{
            SoftKeyboardUtil.hideSoftKeyboard(this);
            //保存数据
            PreferenceUtil.getInstance().saveString("user_token", user_token);//User_Token
            PreferenceUtil.getInstance().saveString("token_type", token_type);

            if (!TextUtils.isEmpty(user)) {
                UserBean.User userResult = ParserJson.getInstance().getUser(user);
                if (userResult != null) {
                    //解析并保存user_avataar、user_country、user_name

                    PreferenceUtil.getInstance().saveString("share_userid", "" + userResult.getUser_id());
                    PreferenceUtil.getInstance().saveBoolean("isFirst", false);
                    PreferenceUtil.getInstance().saveString("user_avatar", userResult.getUser_avatar());
                    PreferenceUtil.getInstance().saveString("user_country", userResult.getUser_country());
                    PreferenceUtil.getInstance().saveString("user_name", userResult.getShowUser_nick_name());
                    PreferenceUtil.getInstance().saveString("user_email", userResult.getUser_email());
                    PreferenceUtil.getInstance().saveInt("user_score", userResult.getUser_score());
                    PreferenceUtil.getInstance().saveInt("user_is_quest", userResult.getUser_is_guest());
                    PreferenceUtil.getInstance().saveInt("postCommentCount", userResult.getPostCommentCount());
                    PreferenceUtil.getInstance().saveInt("userFollowMe", userResult.getUserFollowMe());
                    PreferenceUtil.getInstance().saveInt("likeCount", userResult.getLikeCount());
                    PreferenceUtil.getInstance().saveInt("userMyFollow", userResult.getUserMyFollow());


                    // Besides the individual keys, the whole user object is stored as one Gson
                    // JSON string under user_json.
                    Gson gson = new Gson();
                    String user_json = gson.toJson(userResult);
                    PreferenceUtil.getInstance().saveString("user_json", user_json);

                    //发送登陆通知
                    Event.LoginEvent loginEvent = new Event.LoginEvent(true);
                    // LoginEvent(true) and WSM are posted only after every preference above has
                    // been written.
                    EventBus.getDefault().post(loginEvent);
                    Event.WSM wsmEvent=new Event.WSM();
                    EventBus.getDefault().post(wsmEvent);

                    //socket
                    Intent service = new Intent(this, JWebSocketClientService.class);
                    startService(service);

                    //登录成功后更新我的好友
                    NetReq.getInstance().netGetMyFriendList(null);


                    Intent intent = new Intent(this, GenderActivity.class);
                    //友盟统计
                    MobclickAgent.onProfileSignIn(userResult.getUser_id() + "");

                     startActivity(intent);
                    // finish removes this screen so that going back from GenderActivity does not
                    // return to the password form; the fade transition then applies to this exit.
                    removeDialog(1);
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                }
            }


        }catch (Exception e){
            //如果发生异常则跳到登录页
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }finally {
            //事件
            AnalyticsUtil.getInstance().signUpEvent();
        }


    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_register_password;
    }

    /**
     * Page label and id used by the analytics page timing in onResume and onPause.
     */
    String label = "注册页面3";
    String label_id = "10050";

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this, label_id, label).endPage();

    }


}
