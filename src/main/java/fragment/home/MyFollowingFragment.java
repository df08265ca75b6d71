/*
 * Shows the followed-users feed in the shared web view by loading MAIN_URL with appSearchType=3,
 * with a looping Lottie loader and pull-to-refresh wrapped around each page load. init sets the
 * page client, adds the web view to its container, refreshes user data when logged in and calls
 * autoRefresh, whose onRefresh runs loadUrl; onPageFinished stops the loader and the spinner.
 * Script calls through the @JavascriptInterface methods open chat, ranking or post-detail screens,
 * or fetch notification counts and post them on the event bus.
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

public class MyFollowingFragment extends BaseWebViewFragment implements OnRefreshListener {
    /**
     * label and label_id go to AnalyticsUtil as one pair for startPage and endPage.
     */
    String label = "首页Feed-我的关注";
    String label_id="10031";

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;

    @BindView(R.id.fl_homeContainer)
    FrameLayout fl_homeContainer;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne; //动画
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;//动画布局
    @Override
    public void init(Bundle savedInstanceState) {
        // Set before the first autoRefresh so the initial load is covered by the loader callbacks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {

                    sv_animation.setVisibility(View.VISIBLE);
                    lottieAnimationViewOne.setAnimation("images/bulk_upload_loader.json");
                    lottieAnimationViewOne.loop(true);
                    lottieAnimationViewOne.playAnimation() ;
                }catch (Exception e){
                    L.e("---我错了---"+e.toString());
                }
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {

                // Stops the loader and closes the refresh spinner; exceptions are swallowed
                // silently.
                try {
                    lottieAnimationViewOne.cancelAnimation() ;
                    sv_animation.setVisibility(View.GONE);
                    srl_refresh.finishRefresh();
                }catch (Exception e){}
            }
        });

        fl_homeContainer.addView(webView);

        // Logged-in users get their user data refreshed through RequestUrl before the first feed
        // load.
        if (PreferenceUtil.getInstance().isLogin()) {
            RequestUrl.getInstance().updateUserJson();
        }

        srl_refresh.setOnRefreshListener(this);

        // Starts the refresh animation and calls onRefresh, which performs the first loadUrl.
        srl_refresh.autoRefresh();


    }

    @Override
    public void reloadMyself() {
        // Reloads through the refresh layout so the spinner shows; does nothing before the web
        // view exists.
        if (webView != null)
            srl_refresh.autoRefresh();
    }

    @Override
    public void back() {
        // Runs the activity-supplied hideImage script, then invokes the page's hideImage function.
        webView.loadUrl(((BaseActivity) getActivity()).hideImage());
        webView.loadUrl("javascript:hideImage();");
    }

    private void loadUrl() {
        // Only logs the authenticated form of MAIN_URL; the page itself is loaded from the plain
        // MAIN_URL with appSearchType=3 appended.
        L.e("==========="+ WebViewUrlUtil.getAuthUrl(RequestUrl.getInstance().MAIN_URL));
        Map<String, Object> param = new HashMap<>();
        param.put("appSearchType", 3);
        webView.loadUrl(WebViewUrlUtil.appendParamUrl(RequestUrl.getInstance().MAIN_URL, param));

    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Each visibility change either starts or ends the page timing for this tab's label pair;
        // becoming visible also logs its event.
        if (visible) {
            AnalyticsUtil.getInstance().eventForLabel_10031();
            AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
        } else {

            AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
        }
    }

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
    public void notifyMsgNum(String msg) {
        // msg is not read; each call re-requests the counts from COUNT_URL.
        notifyCount();
    }


    private void notifyCount() {
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object result) {
                // The response is parsed as a JSON string; if the parse gives null, the getter
                // calls throw inside the try and only a log line is written.
                NotifyCount notifyCount = JSON.parseObject((String) result, NotifyCount.class);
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

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadUrl();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_following;
    }
}
