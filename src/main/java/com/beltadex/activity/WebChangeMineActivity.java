/*
 * Loads the CHANGE_MINE page into the WebView inherited from BaseWebViewActivity, placed in
 * fl_webChangeMineContainer. The back icon finishes the activity, and analytics record each
 * visible period.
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

import urlutils.WebViewUrlUtil;

import util.analyticsUtil.AnalyticsUtil;

/**
 * 更改头像和国家页面
 */
public class WebChangeMineActivity extends BaseWebViewActivity {
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.fl_webChangeMineContainer)
    FrameLayout fl_webChangeMineContainer;
    @Override
    public int getContentViewId() {
        return R.layout.activity_web_change_mine;
    }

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
        // As on the agreements page, the URL passes through getAuthUrl before loading.
        String url = WebViewUrlUtil.getAuthUrl(RequestUrl.getInstance().CHANGE_MINE);
        webView.loadUrl(url);
    }

    String label = "用户更改头像国旗界面";
    String label_id = "10008";
    @Override
    public void onResume() {
        super.onResume();
        // Unlike WebAgreementsActivity, event 10008 is sent on every resume, so each return to
        // this page counts again. startPage pairs with endPage in onPause under label_id 10008.
        AnalyticsUtil.getInstance().eventForLabel_10008();
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this, label_id, label).endPage();
    }
}
