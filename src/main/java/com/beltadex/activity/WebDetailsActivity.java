/*
 * Shows a post in a WebView, addressed by the "uuid" and optional "comment_id" intent extras, with
 * back and share buttons. Loading the page also builds the link the share button sends. The page
 * can report the post text through a JavaScript-callable method, and that text becomes the share
 * chooser's title. Resume and pause mark analytics page start and end under id 10002.
 */
package com.beltadex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.BaseWebViewActivity;

import butterknife.BindView;

import com.beltadex.R;

import java.util.HashMap;
import java.util.Map;

import network.RequestUrl;

import urlutils.WebViewUrlUtil;

import util.L;
import util.SoftKeyboardUtil;
import util.analyticsUtil.AnalyticsUtil;

public class WebDetailsActivity extends BaseWebViewActivity {
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.fl_webDetailContainer)
    FrameLayout fl_webDetailContainer;
    String postContent,shareUrl;
    String label = "帖子详情界面";
    String label_id = "10002";


    @Override
    public int getContentViewId() {
        return R.layout.activity_web_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtil.hideSoftKeyboard(WebDetailsActivity.this);
                finish();
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // shareUrl is set by loadUrl during init; postContent stays null until the page has
               // called getPostDetailContent.
               Intent intent=new Intent(Intent.ACTION_SEND);
               intent.setData(Uri.parse(shareUrl));
               intent.setType("text/plain");
               intent.putExtra(Intent.EXTRA_SUBJECT,shareUrl);
               intent.putExtra(Intent.EXTRA_TEXT,shareUrl);
                startActivity(Intent.createChooser(intent,postContent));
            }
        });

        fl_webDetailContainer.addView(webView);

        Intent intent = getIntent();
        String uuid = intent.getStringExtra("uuid");
        String commentId = intent.getStringExtra("comment_id");
        // A missing comment id becomes an empty string, so the map always carries the comment_id
        // key.
        if (commentId == null) {
            commentId = "";
        }
        loadUrl(uuid, commentId);
    }


    private void loadUrl(String uuid, String commentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("post_uuid", uuid);
        map.put("comment_id", commentId);
        webView.loadUrl(WebViewUrlUtil.appendParamUrl(RequestUrl.getInstance().DETIALS_URL, map));

        // The same map is reused after the load, so isInstalled=1 goes only into the shared link,
        // not into the address already loaded.
        map.put("isInstalled", 1);
        shareUrl = WebViewUrlUtil.noAppendParamUrl(RequestUrl.getInstance().DETIALS_URL, map);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance().eventForLabel_10002();
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this, label_id, label).endPage();
    }

    @JavascriptInterface
    public void getPostDetailContent(String content) {
        postContent = content;
        L.e("帖子内容"+content);
    }
}
