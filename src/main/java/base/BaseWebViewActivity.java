package base;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base of the screens that show a page of the web host. The WebView exists before init runs; the
 * subclass puts it into its layout and loads its page. The page can call the public
 * {@code @JavascriptInterface} methods of the screen through the object "android", and its file
 * inputs open the gallery (results come back through BaseActivity.onActivityResult).
 */
public abstract class BaseWebViewActivity extends BaseActivity {
    /**
     * JavaScript name under which the screen is reachable from its page.
     */
    public static final String JS_INTERFACE_NAME = "android";

    public WebView webView;

    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links stay in this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                photo();
                return true;
            }
        });
        webView.addJavascriptInterface(this, JS_INTERFACE_NAME);
        init(savedInstanceState);
    }

    /**
     * Called by the page's back button; closes the screen.
     */
    @JavascriptInterface
    public void onWebBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }
}
