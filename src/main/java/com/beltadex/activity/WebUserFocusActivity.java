/*
 * Shows the page at USER_FOCUS for the user id passed in the intent, inside the container of
 * activity_web_focus_user. init attaches the web view, makes the back icon finish the screen and
 * loads the URL. onResume and onPause bracket the visit with analytics page records.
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

public class WebUserFocusActivity extends BaseWebViewActivity {

    @BindView(R.id.fl_webUserFocusContainer)
    FrameLayout fl_webUserFocusContainer;

    /**
     * Used both as the intent extra key and as the name of the URL parameter.
     */
    private static String TAG = "user_id";

    String label = "用户的关注界面";
    String label_id = "10005";

    String systemInfo;
    String url;

    @BindView(R.id.back_icon)
    ImageView back_icon;


    @Override
    public void init(Bundle savedInstanceState) {
        fl_webUserFocusContainer.addView(webView);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra yields null, which loadUrl puts into the parameter map unchanged.
        loadUrl(getIntent().getStringExtra(TAG));
    }

    private void loadUrl(String user_id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(TAG, user_id);
        webView.loadUrl(WebViewUrlUtil.appendParamUrl(RequestUrl.getInstance().USER_FOCUS, params));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance().eventForLabel_10005();
        // The page record started here is ended in onPause with the same id and label.
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this, label_id, label).endPage();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_focus_user;
    }
}
