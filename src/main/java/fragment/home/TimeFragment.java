/*
 * Shows a time-ordered home feed as a web page in a WebView held in a FrameLayout, with
 * pull-to-refresh and a Lottie loading animation around it. init installs a WebViewClient that
 * shows the animation when a page starts and hides it and ends the refresh when the page finishes.
 * It then triggers autoRefresh, whose onRefresh loads MAIN_URL with appSearchType=2. JavaScript on
 * the page calls annotated methods to open activities or to ask for fresh notification counts,
 * which are fetched and posted on the app's EventBus.
 */
package fragment.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import base.BaseActivity;
import base.BaseWebViewFragment;

import bean.NotifyCount;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.activity.WebRankActivity;

import event.Event;
import event.EventBus;

import java.util.HashMap;
import java.util.Map;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;
import urlutils.WebViewUrlUtil;

import util.L;
import util.analyticsUtil.AnalyticsUtil;

public class TimeFragment extends BaseWebViewFragment implements OnRefreshListener {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.fl_homeContainer)
    FrameLayout fl_homeContainer;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;

    /*====================================   统计   ===================================*/
    String label = "首页Feed-按时间";
    /**
     * The label and this id go together to AnalyticsUtil for page timing; 10030 matches the
     * eventForLabel_10030 call.
     */
    String label_id = "10030";

    @Override
    public void init(Bundle savedInstanceState) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every page start, including each refresh, shows the full-screen loader; failures
                // to start it are only logged.
                try {
                    sv_animation.setVisibility(View.VISIBLE);
                    lottieAnimationViewOne.setAnimation("images/bulk_upload_loader.json");
                    lottieAnimationViewOne.loop(true);
                    lottieAnimationViewOne.playAnimation();
                } catch (Exception e) {
                    L.e("---我错了---" + e.toString());
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Page finish ends both the loader and the pull-to-refresh started through
                // onRefresh.
                try {
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    srl_refresh.finishRefresh();
                } catch (Exception e) {
                }
            }
        });
        // webView comes from the base class and is attached to this layout here.
        fl_homeContainer.addView(webView);
        if (PreferenceUtil.getInstance().isLogin()) {
            RequestUrl.getInstance().updateUserJson();
        }
        srl_refresh.setOnRefreshListener(this);
        // The first load goes through the refresh layout, so a user pull and the initial load
        // share the same spinner and onRefresh path.
        srl_refresh.autoRefresh();
    }

    @Override
    public void back() {
        // Loads the string returned by the host activity's hideImage() as a URL, then calls the
        // page's own hideImage function.
        webView.loadUrl(((BaseActivity) getActivity()).hideImage());
        webView.loadUrl("javascript:hideImage();");
    }

    @Override
    public void reloadMyself() {
        // Refreshes only when the WebView exists, so onRefresh never reaches loadUrl with a null
        // view.
        if (webView != null) {
            srl_refresh.autoRefresh();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_time;
    }

    private void loadUrl() {
        // The auth URL is only logged; the loaded URL is MAIN_URL with appSearchType=2 appended.
        String appCusUrl = WebViewUrlUtil.getAuthUrl(RequestUrl.getInstance().MAIN_URL);
        L.e("===========" + appCusUrl);
        Map<String, Object> params = new HashMap<>();
        params.put("appSearchType", 2);
        appCusUrl = WebViewUrlUtil.appendParamUrl(RequestUrl.getInstance().MAIN_URL, params);

        webView.loadUrl(appCusUrl);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AnalyticsUtil.getInstance().eventForLabel_10030();
            AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
        } else {
            AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
        }
    }

    /* js反调java的小功能 */
    @Override
    @JavascriptInterface
    public void toChatRoomAct() {
        toAct(ChatRoomActivity.class);
    }

    @Override
    @JavascriptInterface
    public void toRankingAct() {
        toAct(WebRankActivity.class);
    }

    @Override
    @JavascriptInterface
    public void toPostDetailAct(String uuid) {
        L.e("uuid" + uuid);
        Intent intent = new Intent(getActivity(), NativeDetailACtivity.class);
        intent.putExtra("uuid", uuid);
        startActivity(intent);
    }

    @JavascriptInterface
    public void notifyMsgNum(String num) {
        notifyCount();
    }

    private void notifyCount() {
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object data) {
                // The response is cast to String and parsed into NotifyCount. Its comment, like,
                // follower and total counts are posted as a type-5 WSM event.
                String string = (String) data;
                NotifyCount notifyCount = JSON.parseObject(string, NotifyCount.class);
                try {
                    Event.WSM wsm = new Event.WSM();
                    wsm.setType(5);
                    wsm.setTotalCommentMsgNum(notifyCount.getComment_count());
                    wsm.setTotalLikeMsgNum(notifyCount.getLike_count());
                    wsm.setTotalFollowersMsgNum(notifyCount.getFollow_count());
                    wsm.setTotalMsgNum(notifyCount.getCount());
                    EventBus.getDefault().post(wsm);
                } catch (Exception e) {
                    L.e(e.toString());
                }
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
            }

            @Override
            public void finish() {
            }
        };
        myXUtil.get(RequestUrl.getInstance().COUNT_URL, null, false, null, false, null);
    }

    // 刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadUrl();
    }
}
