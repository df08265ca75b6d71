/*
 * Shows the chat page in the inherited WebView, placed into fl_webChatContainer, with the back
 * icon finishing the activity.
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

/**
 * 聊天页面
 */
public class WebChatActivity extends BaseWebViewActivity {
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.fl_webChatContainer)
    FrameLayout fl_webChatContainer;
    @Override
    public int getContentViewId() {
        return R.layout.activity_web_chat;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        fl_webChatContainer.addView(webView);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadUrl();
    }

    private void loadUrl() {
        // CHAT_URL is loaded as is, without the getAuthUrl step the agreements and change pages
        // use. This page also records no analytics events or page timing.
        webView.loadUrl(RequestUrl.getInstance().CHAT_URL);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
