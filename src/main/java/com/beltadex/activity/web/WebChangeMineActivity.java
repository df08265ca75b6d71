/*
 * Shows the web page for changing the user's own profile details. init puts the web view into the
 * bound container, makes the back icon finish the screen and loads the CHANGE_MINE address wrapped
 * by WebViewUrlUtil.getAuthUrl. onResume and onPause mark the start and end of an analytics page
 * visit under a fixed label pair.
 */
package com.beltadex.activity.web;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.BaseWebViewActivity;

import butterknife.BindView;

import com.beltadex.R;

import network.RequestUrl;

import urlutils.WebViewUrlUtil;

import util.analyticsUtil.AnalyticsUtil;

public class WebChangeMineActivity extends BaseWebViewActivity {
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.fl_webChangeMineContainer)
    FrameLayout fl_webChangeMineContainer;
    /**
     * Sent with label_id to AnalyticsUtil on each resume and pause, so both values describe the
     * same page.
     */
    String label = "用户更改头像国旗界面";
    String label_id = "10008";
    @Override
    public void init(Bundle savedInstanceState) {
        fl_webChangeMineContainer.addView(webView);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadUrl();
    }

    private void loadUrl() {
        // The address goes through getAuthUrl before loading, the same way as the agreements
        // screen.
        webView.loadUrl(WebViewUrlUtil.getAuthUrl(RequestUrl.getInstance().CHANGE_MINE));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_change_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance(this,label_id,label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this,label_id,label).endPage();
    }
}
