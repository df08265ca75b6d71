/*
 * Shows the chat page in the web view. init adds the view to the bound container, makes the back
 * icon finish the screen and loads CHAT_URL. This screen sends no analytics on resume or pause.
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

public class WebChatActivity extends BaseWebViewActivity {
    @BindView(R.id.back_icon)
    ImageView back_icon;

    @BindView(R.id.fl_webChatContainer)
    FrameLayout fl_webChatContainer;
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
        // Unlike the agreements and profile screens, the chat address is loaded as it is, without
        // getAuthUrl.
        webView.loadUrl(RequestUrl.getInstance().CHAT_URL);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_chat;
    }

    /**
     * Only passes through to the base class; no page visit is recorded for chat.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
