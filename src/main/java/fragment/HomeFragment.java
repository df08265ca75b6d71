package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import base.BaseWebViewFragment;

import bean.NotifyCount;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.activity.WebRankActivity;

import event.Event;
import event.EventBus;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;
import urlutils.WebViewUrlUtil;

import util.L;

/***
 * 首页
 */
public class HomeFragment extends BaseWebViewFragment {
    /**
     * Holds the webView owned by the base class. The generated binding fills it before init runs.
     */
    @BindView(R.id.fl_homeContainer)
    FrameLayout fl_homeContainer;

    @Override
    public int getContentViewId() {
        // Status bar styling is set before the layout is returned. It is set again in
        // onHiddenChanged because showing a hidden fragment does not call this method again.
        StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
        StatusBarUtil.setStatusBarLightMode(getActivity());
        return R.layout.fragment_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The webView has to be attached to the container before loadUrl, or the page has nowhere
        // to draw.
        fl_homeContainer.addView(webView);
        // User data is refreshed only for a logged-in user. The page load below runs either way.
        if (PreferenceUtil.getInstance().isLogin())
            RequestUrl.getInstance().updateUserJson();
        loadUrl();
    }

    @Override
    public void reloadMyself() {
        // Guarded because a reload can be requested when no webView exists.
        if (webView != null) {
            webView.reload();//重新请求web页面
        }
    }

    private void loadUrl() {
        L.e("===========" + WebViewUrlUtil.getAuthUrl(RequestUrl.getInstance().MAIN_URL));
        // MAIN_URL always goes through getAuthUrl before it is loaded.
        webView.loadUrl(WebViewUrlUtil.getAuthUrl(RequestUrl.getInstance().MAIN_URL));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //本fragment重新可见时
            StatusBarUtil.setImmersiveTransparentStatusBar(getActivity());
            StatusBarUtil.setStatusBarLightMode(getActivity());
        }
    }

    /***
     * 打开聊天室页面
     */
    @Override
    @JavascriptInterface
    public void toChatRoomAct() {
        toAct(ChatRoomActivity.class);
    }

    /***
     * 打开排行榜
     */
    @Override
    @JavascriptInterface
    public void toRankingAct() {
        toAct(WebRankActivity.class);
    }

    /***
     * 打开帖子详情
     */
    @Override
    @JavascriptInterface
    public void toPostDetailAct(String uuid) {
        L.e("uuid"+uuid);
        // The uuid comes from the page unchanged and is passed on as the "uuid" extra.
        Intent intent = new Intent(getActivity(), NativeDetailACtivity.class);
        intent.putExtra("uuid", uuid);
        startActivity(intent);
    }

    /***
     * 更新本地的消息数量
     * 包括评论 点赞 粉丝
     */
    @JavascriptInterface
    public void notifyMsgNum(String  type) {
        notifyCount();
    }

    private void notifyCount() {
        new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object object) {
                // If parsing yields null, the first getter throws inside the try. The error is
                // logged and no event is posted.
                String str = (String) object;
                NotifyCount count = JSON.parseObject(str, NotifyCount.class);
                try {
                    Event.WSM wsm = new Event.WSM();
                    wsm.setType(5);
                    wsm.setTotalCommentMsgNum(count.getComment_count());
                    wsm.setTotalLikeMsgNum(count.getLike_count());
                    wsm.setTotalFollowersMsgNum(count.getFollow_count());
                    wsm.setTotalMsgNum(count.getCount());
                    EventBus.getDefault().post(wsm);
                } catch (Exception e) {
                    L.e(e.toString());
                }
            }

            // Failures are ignored, so listeners keep their previous counts.
            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {

            }
        }.get(RequestUrl.getInstance().COUNT_URL, null, false, null, false, null);
    }

}
