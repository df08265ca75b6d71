/*
 * Shows the page at USER_FOLLOWS for the user id passed in the intent, in the container of
 * activity_web_user_follows. The back icon finishes the screen. onResume and onPause start and end
 * an analytics page record under this screen's id and label.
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

public class WebUserFollowsActivity extends BaseWebViewActivity {

    @BindView(R.id.fl_webUserFollowContainer)
    FrameLayout fl_webUserFollowContainer;

    /**
     * One key serves as both the intent extra name and the URL parameter name.
     */
    private static String TAG = "user_id";

    String label = "用户的粉丝界面";
    String label_id = "10004";

    String systemInfo;
    String url;

    @BindView(R.id.back_icon)
    ImageView back_icon;


    @Override
    public void init(Bundle savedInstanceState) {
        fl_webUserFollowContainer.addView(webView);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadUrl(getIntent().getStringExtra(TAG));
    }

    private void loadUrl(String user_id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(TAG, user_id);
        // appendParamUrl receives the base URL and a one-entry map whose value is null if the
        // extra was absent.
        webView.loadUrl(WebViewUrlUtil.appendParamUrl(RequestUrl.getInstance().USER_FOLLOWS, params));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume logs eventForLabel_10004 before starting the page record.
        AnalyticsUtil.getInstance().eventForLabel_10004();
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this, label_id, label).endPage();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_user_follows;
    }
}
