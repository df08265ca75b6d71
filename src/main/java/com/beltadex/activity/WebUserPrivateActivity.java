/*
 * Shows a page bundled in the app's assets inside a web view, reusing the agreements layout and
 * container. The back icon closes it, and no network URL or analytics call is involved.
 */
package com.beltadex.activity;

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
    public void init(Bundle savedInstanceState) {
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
        webView.loadUrl("file:///android_asset/web_user_private/userPrivate.html");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_agreements;
    }
}
