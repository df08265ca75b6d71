/*
 * Shows the rank page in a web view. init puts the inherited webView into the layout's container
 * and loads the rank URL built by getAuthUrl. onResume and onPause open and close an analytics
 * page record for this screen.
 */
package com.beltadex.activity;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import base.BaseWebViewActivity;

import butterknife.BindView;

import com.beltadex.R;

import network.RequestUrl;

import urlutils.WebViewUrlUtil;

import util.analyticsUtil.AnalyticsUtil;

public class WebRankActivity extends BaseWebViewActivity {

    @BindView(R.id.fl_webRankContainer)
    FrameLayout fl_webRankContainer;

    String label = "排行榜界面";
    String label_id = "10006";

    @Override
    public void init(Bundle savedInstanceState) {
        fl_webRankContainer.addView(webView);
        loadUrl();
    }

    private void loadUrl() {
        webView.loadUrl(WebViewUrlUtil.getAuthUrl(RequestUrl.getInstance().RANK_URL));
    }

    /**
     * Marked for JavaScript, so page script can close this screen through it once this object is
     * added to the WebView as an interface.
     */
    @JavascriptInterface
    @Override
    public void onWebBack() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance().eventForLabel_10006();
        AnalyticsUtil.getInstance(this, label_id, label).startPage();

    }

    @Override
    public void onPause() {
        super.onPause();
        // endPage gets the same id and label that startPage got in onResume, so the two records
        // pair up.
        AnalyticsUtil.getInstance(this, label_id, label).endPage();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_rank;
    }
}
