/*
 * Opens the forgot-password address from RequestUrl in a WebView placed in the container; the back
 * icon closes the screen. Each resume logs event 10013 and starts an analytics page, and each
 * pause ends it, so the two calls stay paired.
 */
package com.beltadex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.BaseWebViewActivity;

import butterknife.BindView;

import com.beltadex.R;

import network.RequestUrl;

import util.analyticsUtil.AnalyticsUtil;

public class WebForgotActivity extends BaseWebViewActivity {
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.fl_webForgotContainer)
    FrameLayout fl_webForgotContainer;
    String label = "忘记密码界面";
    String label_id = "10013";
    @Override
    public int getContentViewId() {
        return R.layout.activity_web_forgot;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        fl_webForgotContainer.addView(webView);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadUrl();
    }

    private void loadUrl() {
        webView.loadUrl(RequestUrl.getInstance().FORGOT_PASSWORD);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, not just the first, so each return to the screen counts again.
        AnalyticsUtil.getInstance().eventForLabel_10013();
        AnalyticsUtil.getInstance(this,label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this, label_id, label).endPage();
    }
}
