/*
 * Shows the page at MINE_REPLY, built through getAuthUrl, inside the container of
 * activity_web_replay; the back icon finishes the screen. It records no analytics page events.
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

public class WebReplyActivity extends BaseWebViewActivity {
    @BindView(R.id.fl_webReplayContainer)
    FrameLayout fl_webReplayContainer;

    @BindView(R.id.back_icon)
    ImageView back_icon;

    @Override
    public void init(Bundle savedInstanceState) {
        fl_webReplayContainer.addView(webView);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loading starts only after the web view is in the container and the back handler is set.
        loadUrl();
    }

    private void loadUrl() {
        webView.loadUrl(WebViewUrlUtil.getAuthUrl(RequestUrl.getInstance().MINE_REPLY));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_replay;
    }
}
