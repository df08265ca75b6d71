/*
 * Shows a user's followers page in the inherited web view. init places the web view in its
 * container, makes the back icon finish the activity, and loads the USER_FOLLOWS URL with the user
 * id from the intent appended as a query parameter. Analytics page start and end are sent from
 * onResume and onPause with label_id "10004", so every resume is paired with a pause event.
 */
package com.beltadex.activity.web;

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
    @BindView(R.id.back_icon)
    ImageView back_icon;
    String systemInfo, url, label = "用户的粉丝界面", label_id = "10004";
    /**
     * Serves as both the intent extra name and the URL query key.
     */
    private static String TAG = "user_id";

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_user_follows;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        fl_webUserFollowContainer.addView(webView);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // If the launcher omitted the extra, this id is null and is still added to the parameters.
        String id = getIntent().getStringExtra(TAG);
        loadUrl(id);
    }

    private void loadUrl(String user_id) {
        Map<String, Object> params = new HashMap<>();
        params.put(TAG, user_id);
        webView.loadUrl(WebViewUrlUtil.appendParamUrl(RequestUrl.getInstance().USER_FOLLOWS, params));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sent after super.onPause, with the same id and label as the start event in onResume.
        AnalyticsUtil.getInstance(this, label_id, label).endPage();
    }
}
