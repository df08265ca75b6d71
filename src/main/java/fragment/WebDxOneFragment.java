/*
 * Hosts a fixed web page in the base class's webView and drives page script after each load. init
 * sets a WebViewClient that sends clicked links to an in-app detail screen, drops them, hands them
 * to an external intent or loads them in place. It then adds the web view to its container, starts
 * the host's loading animation and loads the page. When a page finishes, the client stops the
 * refresh indicator, runs script strings supplied by the host activity and starts a handler loop
 * that calls a page function until onDestroy removes it. The casts require the host to be both a
 * BaseActivity and a DxHeaderActivity.
 */
package fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.BaseWebViewFragment;

import butterknife.BindView;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.DxHeaderActivity;
import com.beltadex.activity.WebDXDetailActivity;

import network.ParserJson;

import util.L;
import util.analyticsUtil.AnalyticsUtil;

public class WebDxOneFragment extends BaseWebViewFragment implements OnRefreshListener {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.tv_souce)
    TextView tv_souce;
    @BindView(R.id.fl_mineContainer)
    FrameLayout fl_mineContainer;

    /**
     * Delay in milliseconds between heartbeat calls, so 1000 gives one page call per second.
     */
    int HEART_BEAT_RATE = 1000;
    private Handler mHandler = new Handler();
    /**
     * Reposts itself after each run, so once posted it repeats until onDestroy removes it from
     * mHandler.
     */
    private Runnable heartBeatRunnable =  new Runnable() {
        @Override
        public void run() {
            webView.loadUrl("javascript:dxTwoRun();"); //移动端交互 2
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };



    @Override
    public int getContentViewId() {
        // Runs each time the layout id is requested and acts on the host activity, so the fragment
        // must be attached by then.
        StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
        StatusBarUtil.setStatusBarLightMode(getActivity(), 3);
        return R.layout.fragment_dx_one;
    }

    @Override
    public void init(Bundle bundle) {
        tv_souce.setText(ParserJson.getValMap("page_sourced_from"));
        AnalyticsUtil.getInstance().eventForLabel_10068();
        webView.setWebViewClient(new WebViewClient(){


            // Per-client flag that lets onPageStarted re-issue only the first started load.
            private boolean isLoadUrl = false;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                L.e("url--------:"+url);
                if(url.contains("https://ncov.dxy.cn/ncovh5/view/en_pneumonia_area?aid=")){
                    Intent intent = new Intent(getActivity(),WebDXDetailActivity.class);
                    intent.putExtra(WebDXDetailActivity.TAG,url);
                    startActivity(intent);
                    return true;
                }else if(url.contains("https://twitter.com/DXDoctor")){
                    return true;
                }else if(url.contains("https://edition.cnn.com/")){
                  return true;
                }else if(url.contains(".apk")){
                    Uri issueuri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, issueuri);
                    startActivity(intent);
                }else if (url.startsWith("web")){
                    Intent intent =new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }else {
                    view.loadUrl(url);
                }
                return true;
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Below API 21 the URL stays empty, no pattern matches, and the call falls through
                // to the default handling.
                String url = "";
                if (Build.VERSION.SDK_INT >= 21) {
                    url = request.getUrl().toString();
                }
                L.e("url--------:"+url);
                if(url.contains("https://ncov.dxy.cn/ncovh5/view/en_pneumonia_area?aid=")){
                    Intent intent = new Intent(getActivity(),WebDXDetailActivity.class);
                    intent.putExtra(WebDXDetailActivity.TAG,url);
                    startActivity(intent);
                    return true;
                }else if(url.contains("https://twitter.com/DXDoctor")){
                    return true;
                }else if(url.contains("https://edition.cnn.com/")){
                    return true;

                }else if (Build.VERSION.SDK_INT >= 21) {
                    // Same routing as the string form, except each branch here returns true
                    // explicitly.
                    if(request.getUrl().toString().contains(".apk")){
                        Uri issueuri = Uri.parse(request.getUrl().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, issueuri);
                        startActivity(intent);
                        return true;
                    }else if (request.getUrl().toString().startsWith("web")){
                        Intent intent =new Intent();
                        intent.setData(Uri.parse(request.getUrl().toString()));
                        startActivity(intent);
                        return true;
                    }else {
                        view.loadUrl(request.getUrl().toString());

                        return true;
                    }
                } else {
                    return  super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (getActivity() == null){
                    return;
                }
                // isLoadUrl is never reset, so only the first page start re-issues its URL and
                // later starts pass through.
                if (isLoadUrl){
                    return;
                }
                isLoadUrl = true;
                view.loadUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Returns early when detached, since the steps below use getActivity and bound
                // views.
                if (getActivity() == null){
                    return;
                }
                srl_refresh.finishRefresh();
                // Both script strings come from the host activity and are loaded as URLs, and
                // dxOneRun's string is evaluated again below.
                webView.loadUrl(((BaseActivity)getActivity()).dxOneRun()); //移动端交互 1
                webView.loadUrl(((BaseActivity)getActivity()).dxTwoRun());
                webView.loadUrl("javascript:dxOneRun();"); //移动端交互 1
                // Starts the heartbeat one interval after the page finishes.
                mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);

                // Results are ignored, and the empty callbacks only fill evaluateJavascript's
                // signature.
                webView.evaluateJavascript("javascript:dxOneRun();",
                        new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) { }
                });

                webView.evaluateJavascript(((BaseActivity)getActivity()).dxOneRun(),
                        new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) { }
                });
                ((DxHeaderActivity)getActivity()).hideAnimation();

            }


        });


        fl_mineContainer.addView(webView);

        srl_refresh.setOnRefreshListener(this);
        // With refresh disabled, a pull gesture does not reach the listener set above.
        srl_refresh.setEnableRefresh(false);
        srl_refresh.setEnableLoadMore(false);

        ((DxHeaderActivity)getActivity()).showAnimation();

        // The loading animation started just before this is hidden in the client's onPageFinished.
        reloadMyself();

    }

    @Override
    public void reloadMyself() {
        if(webView != null){
            loadUrl();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the heartbeat so the handler no longer calls into the web view after the fragment
        // is destroyed.
        mHandler.removeCallbacks(heartBeatRunnable);
    }

    private void loadUrl(){
        webView.loadUrl("https://ncov.dxy.cn/ncovh5/view/en_pneumonia?from=dxy&source=&link=&share=");
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reloadMyself();
    }
}
