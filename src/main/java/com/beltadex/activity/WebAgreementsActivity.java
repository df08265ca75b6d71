/*
 * Shows the terms-of-use page inside the WebView supplied by BaseWebViewActivity. It adds that
 * WebView to the layout's container, closes on the back icon and reports page timing to analytics.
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
 * 使用条款页面
 */
public class WebAgreementsActivity extends BaseWebViewActivity {
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.fl_webAgreementsContainer)
    FrameLayout fl_webAgreementsContainer;
    @Override
    public int getContentViewId() {
        return R.layout.activity_web_agreements;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Event 10016 is sent once per init, while onResume and onPause below time each visible
        // period.
        AnalyticsUtil.getInstance().eventForLabel_10016();
        fl_webAgreementsContainer.addView(webView);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadUrl();
    }

    private void loadUrl() {
        // The agreements URL goes through getAuthUrl before it is loaded.
        String url = WebViewUrlUtil.getAuthUrl(RequestUrl.getInstance().AGREEMENTS_URL);
        webView.loadUrl(url);
    }

    String label = "使用条款界面";
    String label_id = "10016";
    @Override
    public void onResume() {
        super.onResume();
        // startPage here and endPage in onPause must stay paired under the same label_id and
        // label.
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this, label_id, label).endPage();
    }
}
