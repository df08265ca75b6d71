/*
 * Shows one post's detail page in a WebView placed inside a FrameLayout, wrapped by a
 * SmartRefreshLayout. init installs a WebViewClient, reads the post id from the host activity's
 * intent, then calls reloadMyself, which goes through loadUrl to open the detail URL and build a
 * share URL. The client sends .apk links and links starting with web out as intents and keeps
 * other links in this WebView. After a page finishes, it runs the host activity's dxCommentRun
 * script. Page JavaScript can report clicks through MyEventLog.
 */
package fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import base.BaseActivity;
import base.BaseWebViewFragment;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;

import java.util.HashMap;
import java.util.Map;

import network.RequestUrl;

import org.json.JSONException;
import org.json.JSONObject;

import urlutils.WebViewUrlUtil;

import util.L;
import util.analyticsUtil.AnalyticsUtil;

public class WebDxTwoFragment extends BaseWebViewFragment implements OnRefreshListener {
    @BindView(R.id.fl_mineContainer)
    FrameLayout           fl_mineContainer;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout    srl_refresh;


    /**
     * Post id sent as post_uuid; set once in init and reused by every reload.
     */
    String                 uuid;
    int                    mScrollY;
    /**
     * Detail URL with isInstalled=1 added, rebuilt on each loadUrl call.
     */
    String                 shareUrl;

    @Override
    public void init(Bundle saveInstanceState) {
        AnalyticsUtil.getInstance().eventForLabel_10069();
        webView.setWebViewClient(new WebViewClient() {

            // Per-client flag: onPageStarted re-issues loadUrl only on the first page start,
            // because that loadUrl starts a new load and fires onPageStarted again; without the
            // flag this would repeat endlessly.
            private boolean isLoadUrl = false;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                L.e("url--------:" + url);
                if (url.contains("http://androidfaceimage")) {
                    L.e("url:::::::::" + url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains(".apk")) {      //客户端自己判断获取下载地址
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (url.startsWith("web")) {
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
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    if (request.getUrl().toString().contains(".apk")) {      //客户端自己判断获取下载地址
                        Uri uri = Uri.parse(request.getUrl().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else if (request.getUrl().toString().startsWith("web")) {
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
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Stops when the fragment has no activity, as it is detached.
                if (getActivity() == null) {
                    return;
                }
                if (!isLoadUrl) {
                    isLoadUrl = true;
                    view.loadUrl(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Finished before the activity check so the refresh indicator stops even when the
                // fragment is detached.
                srl_refresh.finishRefresh();
                if (getActivity() == null) {
                    return;
                }

                // The host activity must be a BaseActivity. Its dxCommentRun string is loaded as a
                // URL here and evaluated as script below, and the page's dxCommentRun function is
                // also called both ways; the callbacks ignore returned values.
                WebDxTwoFragment.this.webView.loadUrl(((BaseActivity) getActivity()).dxCommentRun());

                WebDxTwoFragment.this.webView.loadUrl("javascript:dxCommentRun();");
                WebDxTwoFragment.this.webView.evaluateJavascript(((BaseActivity) getActivity()).dxCommentRun(), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                WebDxTwoFragment.this.webView.evaluateJavascript("javascript:dxCommentRun();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }

        });
        fl_mineContainer.addView(webView);
        // Needs the fragment attached to an activity; a missing or empty uuid extra falls back to
        // the fixed id below.
        uuid = getActivity().getIntent().getStringExtra("uuid");
        if(TextUtils.isEmpty(uuid)){
            uuid = "d9b867c2-5c96-11ea-8438-7ff8b17584d0";
        }

        // The listener is registered, but refresh and load-more are switched off right after, so a
        // pull gesture does not reach onRefresh while they stay off.
        srl_refresh.setOnRefreshListener(WebDxTwoFragment.this);
        srl_refresh.setEnableRefresh(false);
        srl_refresh.setEnableLoadMore(false);
        reloadMyself();

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_dx_two;
    }

    @Override
    public void reloadMyself() {
        // A no-op while the WebView is null.
        if (webView != null ) {
            loadUrl(uuid);
        }
    }


    private void loadUrl(String postUuid) {
        // One map serves both URLs: the page loads with post_uuid only, then isInstalled=1 is
        // added, so only shareUrl carries it. Example: uuid abc loads a URL built from
        // {post_uuid=abc}, and the share URL comes from {post_uuid=abc, isInstalled=1}.
        Map<String, Object> map = new HashMap<>();
        map.put("post_uuid", postUuid);
        webView.loadUrl(WebViewUrlUtil.appendParamUrl(RequestUrl.getInstance().DETIALS_URL, map));
        map.put("isInstalled", 1);
        shareUrl = WebViewUrlUtil.noAppendParamUrl(RequestUrl.getInstance().DETIALS_URL, map);
    }


    @JavascriptInterface
    public void MyEventLog(String str) {
        try {
            String label = new JSONObject(str).getString("label");
            if (label.equalsIgnoreCase("点击发表评论")) {
                AnalyticsUtil.getInstance().eventForLabel_10070();
            }
        } catch (JSONException e) {
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reloadMyself();
    }


}
