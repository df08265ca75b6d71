/*
 * Shows a user's profile page for the user id passed in the intent. init attaches the web view,
 * wires the back icon and loads USER_URL with that id appended through appendParamUrl. onResume
 * and onPause open and close an analytics page record.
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

import network.RequestUrl;

import urlutils.WebViewUrlUtil;

import util.analyticsUtil.AnalyticsUtil;

public class WebUserActivity extends BaseWebViewActivity {

    @BindView(R.id.fl_webUserContainer)
    FrameLayout fl_webUserContainer;

    /**
     * The same key names both the intent extra read in init and the URL parameter sent to the
     * page.
     */
    private static String TAG = "user_id";

    String label = "用户Profile界面";
    String label_id = "10003";

    String systemInfo;
    String url;

    @BindView(R.id.back_icon)
    ImageView back_icon;

    @Override
    public void init(Bundle savedInstanceState) {
        fl_webUserContainer.addView(webView);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the extra is absent, getStringExtra returns null, and that null is put into the
        // parameter map as is.
        loadUrl(getIntent().getStringExtra(TAG));
    }

    private void loadUrl(String user_id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(TAG, user_id);
        webView.loadUrl(WebViewUrlUtil.appendParamUrl(RequestUrl.getInstance().USER_URL, params));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance().eventForLabel_10003();
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page record begun in onResume, under the same id and label.
        AnalyticsUtil.getInstance(this, label_id, label).endPage();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_user;
    }
}
