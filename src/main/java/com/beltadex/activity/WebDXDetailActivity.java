/*
 * Shows a web page whose address comes in the "url" intent extra, in the base activity's WebView
 * placed inside a container. A custom WebViewClient sends some links to other apps and loads the
 * rest in place. It reloads the first page once when it starts. After every finished page it runs
 * script supplied by dxDetailTop(). The back icon closes the screen.
 */
package com.beltadex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.BaseWebViewActivity;

import butterknife.BindView;

import com.beltadex.R;

public class WebDXDetailActivity extends BaseWebViewActivity {
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.fl_webUserFocusContainer)
    FrameLayout fl_webUserFocusContainer;

    /**
     * Intent extra key under which callers pass the address to open.
     */
    public static String TAG = "url";
    String url,systemInfo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_dx_detail;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        webView.setWebViewClient(new WebViewClient(){
            // The first onPageStarted triggers one extra load of the same address; setting the
            // flag stops later starts from doing it again, which would reload endlessly.
            private boolean isLoadUrl=false;
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checks in order. A URL containing ".apk" anywhere, such as a path ending in
                // app.apk, goes to a view intent. One beginning with "web" goes to an intent
                // carrying only the data. Anything else loads in this WebView. Returning true
                // keeps the WebView from navigating on its own.
                if (url.contains(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }else if(url.startsWith("web")){
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }else{
                    view.loadUrl(url);
                }
                return true;
            }
            // The platform calls this overload from API 24 onward and the String one before that;
            // on API 21 and above it makes the same three-way choice on the request URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getUrl().toString().contains(".apk")) {
                        Uri uri = Uri.parse(request.getUrl().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }else if(request.getUrl().toString().startsWith("web")){
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(request.getUrl().toString()));
                        startActivity(intent);
                    }else{
                        view.loadUrl(request.getUrl().toString());
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!isLoadUrl){
                    isLoadUrl=true;
                    view.loadUrl(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, including those loaded by the branches above: it
                // first loads the string dxDetailTop() returns, then calls the page function of
                // that name.
                webView.loadUrl(dxDetailTop());
                webView.loadUrl("javascript:dxDetailTop();");
            }
        });
        fl_webUserFocusContainer.addView(webView);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called after the client and container are set, so the first page already uses the custom
        // link handling.
        loadUrl(getIntent().getStringExtra(TAG));
    }

    private void loadUrl(String url) {
       webView.loadUrl(url);
    }

}
