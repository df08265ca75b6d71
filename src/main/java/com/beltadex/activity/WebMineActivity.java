/*
 * Opens the personal center page in a WebView placed in its container. The address is RequestUrl's
 * MINECENTER_URL after WebViewUrlUtil.getAuthUrl has processed it. The back icon only finishes the
 * activity.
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

public class WebMineActivity extends BaseWebViewActivity {
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.fl_webMineContainer)
    FrameLayout fl_webMineContainer;



    @Override
    public int getContentViewId() {
        return R.layout.activity_web_mine;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        fl_webMineContainer.addView(webView);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadUrl();
    }


    private void loadUrl() {
        // Loaded once from init; unlike the sibling Web screens, this one records no analytics
        // page timing.
        webView.loadUrl(WebViewUrlUtil.getAuthUrl(RequestUrl.getInstance().MINECENTER_URL));
    }
}
