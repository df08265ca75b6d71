/*
 * Shows a list page for the current user in a WebView, keyed by the "user_id" taken from the
 * stored "user_json" preference. Unlike its sibling pages, it builds the address with
 * appendParamUrlNoApptype on MINE_FOLLOWS. Resume logs event 10009 and starts page timing; pause
 * ends it.
 */
package com.beltadex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.BaseWebViewActivity;

import butterknife.BindView;

import com.beltadex.R;

import java.util.HashMap;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;

import urlutils.PreferenceUtil;
import urlutils.WebViewUrlUtil;

import util.analyticsUtil.AnalyticsUtil;

public class WebMineFollowsActivity extends BaseWebViewActivity {
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.fl_webMineFollowContainer)
    FrameLayout fl_webMineFollowContainer;
    String label = "我的粉丝界面";
    String label_id = "10009";

    private static String TAG = "user_id";

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_mine_follow;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        fl_webMineFollowContainer.addView(webView);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no stored user, the "{}" default is parsed, so getDBUser receives an empty object
        // rather than null.
        String userDB = PreferenceUtil.getInstance().getString("user_json", "{}");
        loadUrl(ParserJson.getInstance().getDBUser(userDB).getUser_id() + "");
    }

    private void loadUrl(String userId) {
        // A fresh one-entry map keyed by TAG ("user_id") is built on each call and turned into the
        // query by WebViewUrlUtil.
        Map<String, Object> map = new HashMap<>();
        map.put(TAG, userId);
        webView.loadUrl(WebViewUrlUtil.appendParamUrlNoApptype(RequestUrl.getInstance().MINE_FOLLOWS, map));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance().eventForLabel_10009();
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this, label_id, label).endPage();
    }
}
