/*
 * Shows the user's own page in a WebView inside a FrameLayout, with a settings icon and a refresh
 * icon above it. The page URL is built from the mine URL through getAuthUrl. Page JavaScript opens
 * three native screens for a result, each with its own request code. When one of them returns,
 * onActivityResult reloads the page and may refresh the stored user JSON. Hiding and showing the
 * fragment start and end analytics page timing.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.BaseWebViewFragment;

import butterknife.BindView;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.setting.SettingActivity;
import com.beltadex.activity.WebChangeMineActivity;
import com.beltadex.activity.WebMineFOCUSActivity;
import com.beltadex.activity.WebMinePostActivity;

import network.RequestUrl;

import urlutils.PreferenceUtil;
import urlutils.WebViewUrlUtil;

import util.analyticsUtil.AnalyticsUtil;

/**
 * @description：我的界面
 */
public class WebMineFragment extends BaseWebViewFragment {
    @BindView(R.id.fl_mineContainer)
    FrameLayout fl_mineContainer;
    @BindView(R.id.iv_setting)
    ImageView   iv_setting;
    @BindView(R.id.iv_reFresh)
    ImageView   iv_reFresh;

    /**
     * Request codes for the three screens opened from the page; they must stay distinct, and only
     * WebChangeMineActCode is checked by name on return.
     */
    private int WebChangeMineActCode = 1001;
    private int WebMinePostActCode   = 1002;
    private int WebMineFOCUSActCode  = 1003;

    /**
     * Label and id passed to AnalyticsUtil for page start and end in onHiddenChanged.
     */
    String label    = "底部Tab我的界面";
    String label_id = "10021";


    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine_web;
    }

    @Override
    public void init(Bundle saveInstanceState) {
        fl_mineContainer.addView(webView);
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAct(SettingActivity.class);
            }
        });

        iv_reFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reload() re-fetches whatever page the WebView shows now, while reloadMyself goes
                // back to the mine URL.
                if (webView != null) {
                    webView.reload();
                }
            }
        });

        loadUrl();
    }

    @Override
    public void reloadMyself() {
        if (webView != null) {
            loadUrl();
        }
    }

    private void loadUrl() {
        webView.loadUrl(WebViewUrlUtil.getAuthUrl(RequestUrl.getInstance().MINE_URL));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
        } else {
            AnalyticsUtil.getInstance().eventForLabel_10021();
            StatusBarUtil.setStatusBarDarkMode(getActivity(), 3);
            AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();

        }
    }


    /**
     * 点击头像  跳转页面
     */
    @JavascriptInterface
    public void toWebChangeMineAct() {
        startActivityForResult(new Intent(getActivity(), WebChangeMineActivity.class), WebChangeMineActCode);
    }

    /**
     * 我的帖子  跳转页面
     */
    @JavascriptInterface
    public void toWebMinePostAct() {
        startActivityForResult(new Intent(getActivity(), WebMinePostActivity.class), WebMinePostActCode);
    }

    /**
     * 我的关注  跳转页面
     */
    @JavascriptInterface
    public void WebMineFocusAct() {
        startActivityForResult(new Intent(getActivity(), WebMineFOCUSActivity.class), WebMineFOCUSActCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            // The page reloads after any returned screen, whatever the request or result code.
            webView.reload();
            if (requestCode == WebChangeMineActCode && PreferenceUtil.getInstance().isLogin()) {
                //头像切换界面  登录了才需要掉接口
                RequestUrl.getInstance().updateUserJson();
            }
        }
    }

}
