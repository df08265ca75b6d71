package base;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base of the tab and pager pages that show a page of the web host. The WebView exists before
 * init runs; the subclass puts it into its layout and loads its page. The page can call the public
 * {@code @JavascriptInterface} methods of the fragment through the object "android"; the three
 * navigation calls below do nothing unless the subclass handles them.
 */
public abstract class BaseWebViewFragment extends BaseFragment {
    protected WebView webView;

    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // A page whose view is created again gets a new WebView; the old one goes with the old
        // view.
        if (webView != null) {
            webView.destroy();
        }
        webView = new WebView(getActivity());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(this, BaseWebViewActivity.JS_INTERFACE_NAME);
        init(savedInstanceState);
    }

    /**
     * Page asks to open the chat room.
     */
    @JavascriptInterface
    public void toChatRoomAct() {
    }

    /**
     * Page asks to open the ranking.
     */
    @JavascriptInterface
    public void toRankingAct() {
    }

    /**
     * Page asks to open the detail of the post uuid.
     */
    @JavascriptInterface
    public void toPostDetailAct(String uuid) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }
}
