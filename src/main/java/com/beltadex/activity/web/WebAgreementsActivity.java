/*
 * Shows the agreements page inside the activity's web view. init adds that view to the bound
 * container, makes the back icon finish the screen and loads the agreements address after passing
 * it through WebViewUrlUtil.getAuthUrl. onResume and onPause open and close an analytics page
 * visit for the same label pair. onCreate binds the annotated views with ButterKnife right after
 * super.onCreate.
 */
package com.beltadex.activity.web;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import base.BaseWebViewActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;

import network.RequestUrl;

import urlutils.WebViewUrlUtil;

import util.analyticsUtil.AnalyticsUtil;

public class WebAgreementsActivity extends BaseWebViewActivity {
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.fl_webAgreementsContainer)
    FrameLayout fl_webAgreementsContainer;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * label and label_id are passed together to every AnalyticsUtil page call, so a change to one
     * should keep the pair consistent.
     */
    String label = "使用条款界面";
    String label_id = "10016";
    @Override
    public void init(Bundle savedInstanceState) {
        // Fires once for each init run, unlike the page calls below, which repeat on every resume.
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
        webView.loadUrl(WebViewUrlUtil.getAuthUrl(RequestUrl.getInstance().AGREEMENTS_URL));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_agreements;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each startPage here is matched by the endPage in onPause, built from the same label_id
        // and label, so every visit is bracketed.
        AnalyticsUtil.getInstance(this,label_id,label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this,label_id,label).endPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so the annotated fields are filled only
        // from this point on.
        ButterKnife.bind(this);
    }
}
