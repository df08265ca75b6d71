/*
 * Shows a page bundled with the app's assets in the inherited web view, with the back icon closing
 * the screen. Unlike the sibling screens it reads no intent extra and sends no analytics events.
 */
package com.beltadex.activity.web;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.BaseWebViewActivity;

import butterknife.BindView;

import com.beltadex.R;

public class WebUserPrivateActivity extends BaseWebViewActivity {

    @BindView(R.id.fl_webAgreementsContainer)
    FrameLayout fl_webAgreementsContainer;
    @BindView(R.id.back_icon)
    ImageView back_icon;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_agreements;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        fl_webAgreementsContainer.addView(webView);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        loadUrl();
    }

    private void loadUrl() {
        String url = "file:///android_asset/web_user_private/userPrivate.html";
        webView.loadUrl(url);
    }
}
