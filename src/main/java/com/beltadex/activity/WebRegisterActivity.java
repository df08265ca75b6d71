/*
 * Runs sign-up in a web page and turns the page's success callback into a local login. loadUrl
 * wipes web storage and builds the register URL from device, push and language values. The page
 * then calls registerSuccess, toLogin or toWebAgreementsAct from script. registerSuccess stores
 * the token and user fields in PreferenceUtil, posts login events and replaces this screen with
 * MainActivity. Any exception on that path falls back to the login screen.
 */
package com.beltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebStorage;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.BaseWebViewActivity;

import bean.UserBean;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.beltadex.MainActivity;
import com.beltadex.R;

import event.Event;
import event.EventBus;

import java.util.HashMap;
import java.util.Map;

import jpush.ExampleUtil;

import language.LocalManageUtil;
import language.SPUtil;

import network.ParserJson;
import network.RequestUrl;

import urlutils.PreferenceUtil;
import urlutils.WebViewUrlUtil;

import util.L;
import util.analyticsUtil.AnalyticsUtil;

public class WebRegisterActivity extends BaseWebViewActivity {

    @BindView(R.id.fl_webRegisterContainer)
    FrameLayout fl_webRegisterContainer;

    String label = "注册界面";
    String label_id = "10014";

    @BindView(R.id.back_icon)
    ImageView back_icon;

    @Override
    public void init(Bundle savedInstanceState) {
        fl_webRegisterContainer.addView(webView);
        // The back icon closes this screen without any result or saved state.
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadUrl();
    }

    private void loadUrl() {
        // 删除所有 WebStorage 的应用缓存
        WebStorage.getInstance().deleteAllData();
        // All five values go into one map that is handed, with the register URL, to
        // noAppendParamUrl.
        Map<String, Object> params = new HashMap<>();
        params.put("vendorUUID", ExampleUtil.getDeviceId(getApplicationContext()));
        params.put("deviceToken", ExampleUtil.getAppKey(getApplicationContext()));
        params.put("referer", "android");
        params.put("registrationId", JPushInterface.getRegistrationID(this));
        // The stored language selection is mapped through getSetLanguageByCode before it is sent.
        params.put("language", LocalManageUtil.getSetLanguageByCode(SPUtil.getInstance(this).getSelectLanguage()));
        webView.loadUrl(WebViewUrlUtil.noAppendParamUrl(RequestUrl.getInstance().REGISTER_URL, params));
    }

    @JavascriptInterface
    public void registerSuccess(String token, String userJson) {
        try {
            L.e("token:::::::received");
            PreferenceUtil instance = PreferenceUtil.getInstance();
            // The token is expected as two space-separated parts: for example, "Bearer abc" gives
            // token_type "Bearer" and user_token "abc". A token with no space makes index 1 throw,
            // and a null token throws too; both land in the catch that opens login.
            instance.saveString("user_token", token.split(" ")[1]);
            instance.saveString("token_type", token.split(" ")[0]);
            L.e("registerSuccess:::::::" + userJson);
            // The token is already saved at this point. An empty userJson or a null parsed user
            // keeps it stored but leaves this screen open with no navigation.
            if (!TextUtils.isEmpty(userJson)) {
                UserBean.User user = ParserJson.getInstance().getUser(userJson);
                if (user != null) {
                    instance.saveString("share_userid", "" + user.getUser_id());
                    instance.saveBoolean("isFirst", false);
                    instance.saveString("user_avatar", user.getUser_avatar());
                    instance.saveString("user_country", user.getUser_country());
                    instance.saveString("user_name", user.getShowUser_nick_name());
                    instance.saveString("user_email", user.getUser_email());
                    instance.saveInt("user_score", user.getUser_score());
                    instance.saveInt("user_is_quest", user.getUser_is_guest());
                    instance.saveInt("postCommentCount", user.getPostCommentCount());
                    instance.saveInt("userFollowMe", user.getUserFollowMe());
                    instance.saveInt("likeCount", user.getLikeCount());
                    instance.saveInt("userMyFollow", user.getUserMyFollow());
                    // Besides the separate fields above, the whole user object is also stored as
                    // JSON under user_json.
                    String json = new Gson().toJson(user);
                    instance.saveString("user_json", json);
                    // 登录成功通知
                    Event.LoginEvent event = new Event.LoginEvent(true);
                    EventBus.getDefault().post(event);
                    Event.WSM wsmEvent = new Event.WSM();
                    EventBus.getDefault().post(wsmEvent);

                    // MainActivity is started before finish, so the app lands there and this
                    // screen leaves the back stack.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    removeDialog(1);
                    finish();
                }
            }
        } catch (Exception e) {
            // Any exception from splitting, parsing or saving opens the login screen. This screen
            // is not finished, so pressing back returns here.
            toLogin();
        }
    }

    @JavascriptInterface
    public void toLogin() {
        // Starts LoginActivity on top of this screen without finishing it.
        startActivity(new Intent(WebRegisterActivity.this, LoginActivity.class));
    }

    @JavascriptInterface
    public void toWebAgreementsAct() {
        // Opens the agreements screen on top of this one in the same way.
        startActivity(new Intent(WebRegisterActivity.this, WebAgreementsActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance().eventForLabel_10014();
        // Each resume logs eventForLabel_10014 and then starts a page record; onPause ends it with
        // the same id and label.
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this, label_id, label).endPage();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_register;
    }
}
