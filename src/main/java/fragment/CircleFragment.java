/*
 * Shows a web page inside a tab fragment. init installs a WebViewClient that routes each link by
 * its URL, adds the webView to the layout container and loads the page; the refresh icon and
 * reloadMyself load the same address again. Showing, hiding, resuming and pausing the fragment
 * start and end an analytics page session keyed by label_id and label, and showing it again
 * re-applies the dark status-bar mode.
 */
package fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.BaseWebViewFragment;

import butterknife.BindView;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import urlutils.WebViewUrlUtil;

import util.L;
import util.analyticsUtil.AnalyticsUtil;

public class CircleFragment extends BaseWebViewFragment {

    @BindView(R.id.fl_circleContainer)
    FrameLayout fl_circleContainer;
    @BindView(R.id.iv_reFresh)
    ImageView iv_reFresh;

    String label = "底部Tab创建新帖界面";
    String label_id = "10023";
    boolean isFirst = true;


    @Override
    public int getContentViewId() {
        // Applies the transparent immersive status bar and dark mode value 3 every time the layout
        // id is requested, then returns the layout.
        StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
        StatusBarUtil.setStatusBarDarkMode(getActivity(), 3);
        return R.layout.fragment_circle;
    }

    @Override
    public void init(Bundle bundle) {

        webView.setWebViewClient(new WebViewClient() {

            // This flag belongs to this client instance, so the extra load in onPageStarted
            // happens at most once while the client is installed.
            private boolean isLoadUrl = false;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view
                    , String url) {//自定义webclient ,处理基本请求
                L.e("url--------:" + url);
                // Matching URLs are only logged; every request, matching or not, still gets the
                // default handling from super.
                if (url.contains("http://androidfaceimage")) {
                    L.e("url:::::::::" + url);
                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (url.startsWith("web")) {   // 打开浏览器
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //  判断版本号
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getUrl().toString().contains(".apk")) {
                        Uri uri = Uri.parse(request.getUrl().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else if (request.getUrl().toString().startsWith("web")) {   // 打开浏览器
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(request.getUrl().toString()));
                        startActivity(intent);
                    } else {
                        view.loadUrl(request.getUrl().toString());
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);

                // getActivity() is null once the fragment is detached, so no load is started then;
                // otherwise the first page start loads the same URL once more and sets the flag.
                if (getActivity() != null && !isLoadUrl) {

                    isLoadUrl = true;
                    view.loadUrl(url);

                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isFirst) {
                    isFirst = false;
                }
            }
        });

        // The client is installed before the first loadUrl below, so the initial navigation is
        // also routed through it.
        fl_circleContainer.addView(webView);

        iv_reFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check skips the reload if the webView has been cleared before the
                // click.
                if (webView != null) {
                    loadUrl();
                }
            }
        });

        loadUrl();
    }


    /**
     * 刷新自己
     */
    @Override
    public void reloadMyself() {
        if (webView != null){
            loadUrl();
        }
    }

    private void loadUrl() {
        // Each call builds a new address with getAuthUrl and loads it, so a refresh always goes
        // back to this page rather than reloading whatever page is currently shown.
        webView.loadUrl(WebViewUrlUtil.getAuthUrl("https://test.h5.example/createPostInApp"));
        L.e("=====getUserAgentString======::: " + webView.getSettings().getUserAgentString());

    }


    /**
     * 统计点击次数
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden ends the page session; visible fires the click event, restores the status-bar
        // mode and starts a new session.
        if (hidden) {
            AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();

        } else {
            AnalyticsUtil.getInstance().eventForLabel_10023();
            StatusBarUtil.setStatusBarDarkMode(getActivity(), 3);

            AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();

        }
    }


    /**
     * Marked so that page script can call it once the object is registered with the WebView; it
     * only writes a log line.
     */
    @JavascriptInterface
    public void notifySendPost() {
        L.e("我执行了  notifySendPost");
    }

    //统计页面
    @Override
    public void onResume() {
        // Paired with onPause so that a session also starts and ends when the host pauses or
        // resumes, not only when tabs switch.
        super.onResume();
        AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
    }

}
