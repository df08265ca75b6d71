/*
 * Shows the paged list of like notifications inside a pull-to-refresh list. A pull-down or
 * load-more gesture calls initRequest with a page number. initRequest bumps a shared sequence
 * counter, shows a loading animation for page 1 and sends a GET. The success callback hands the
 * JSON to loadSuccessRet, which parses it on a worker thread and then, on the UI thread, replaces
 * or extends the adapter and advances currentPage. The sequence counter lets only the newest
 * request fill the list, and a failure shows an error view whose retry button asks for the same
 * page again. Separate helpers mark likes as read and then fetch notification counts to post on
 * the event bus.
 */
package fragment.notify;

import adapter.LikeAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseFragment;

import bean.LikeData;
import bean.NotifyCount;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;

import event.Event;
import event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import util.AnimationJsonUtil;
import util.L;
import util.analyticsUtil.AnalyticsUtil;

/**
 * 喜欢
 */
public class LikeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Label and id handed to the analytics page start and end calls below.
     */
    String label = "通知界面-喜欢";
    String label_id = "10026";
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.lv_likes)
    ListView lv_likes;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;
    @BindView(R.id.sv_animationNoContent)
    ScrollView sv_animationNoContent;
    @BindView(R.id.lottieAnimationViewNoContent)
    LottieAnimationView lottieAnimationViewNoContent;
    @BindView(R.id.tv_noContentTip)
    TextView tv_noContentTip;
    @BindView(R.id.sv_animationLoadError)
    ScrollView sv_animationLoadError;
    @BindView(R.id.lottieAnimationViewLoadError)
    LottieAnimationView lottieAnimationViewLoadError;
    @BindView(R.id.tv_loadErrorTip)
    TextView tv_loadErrorTip;
    @BindView(R.id.tv_reTry)
    TextView tv_reTry;
    LikeAdapter likeAdapter;
    /**
     * Next page to request: initRequest sets it, and a reply advances it only when its page is
     * non-empty, so a load-more after an empty page asks for that same page again.
     */
    private int currentPage = 1;
    /**
     * Raised once per request; callbacks compare their captured copy with it so that a late reply
     * to an older request is ignored.
     */
    private int requestSeq = 0;

    /**
     * Set from setUserVisibleHint and onActivityResult; starts true.
     */
    private boolean isVisiable = true;
    private boolean isFirst = true;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_notification_like_native;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View _mainView) {
        // autoRefresh fires onRefresh, so page 1 is requested as soon as the views are set up.
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);
        srl_refresh.autoRefresh();
    }

    private void initRequest(final int reqPage) {
        currentPage = reqPage;
        // Example: a load-more gets seq 3, then a pull-down gets seq 4; when the seq-3 reply
        // arrives, 3 != 4 and it is dropped.
        final int reqSeq = ++requestSeq;
        if (currentPage == 1) {
            // Only page 1 shows the full-screen loader; later pages show none here.
            try {
                sv_animation.setVisibility(View.VISIBLE);
                lottieAnimationViewOne.setAnimation("images/bulk_upload_loader.json");
                lottieAnimationViewOne.loop(true);
                lottieAnimationViewOne.playAnimation();
            } catch (Exception e) {
                L.e("---我错了---" + e.toString());
            }
        }

        MyXUtil nurl = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object result) {
                final String ret1 = (String) result;
                // Only the latest request may publish its result.
                if (reqSeq == requestSeq) {
                    loadSuccessRet(ret1);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                // Errors are not filtered by sequence: any failure stops both indicators, hides
                // the loader and shows the error view, whose retry re-runs this same page.
                try {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    AnimationJsonUtil.getInstance().showAnimationLoadingError(sv_animationLoadError,
                            lottieAnimationViewLoadError,
                            tv_loadErrorTip,
                            tv_reTry,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    initRequest(reqPage);
                                }
                            });
                } catch (Exception e) {

                }
            }

            @Override
            public void finish() {

            }
        };
        // Query parameters are the notification type and the 1-based page number.
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("type", "like");
        values.put("notice_page", reqPage);
        nurl.get(RequestUrl.getInstance().NOTIFICATION_URL, values, false, null, false, null);
        // Starting a request clears any error view left by an earlier failure.
        AnimationJsonUtil.getInstance().hideAnimationLoadingError(sv_animationLoadError, lottieAnimationViewLoadError);
    }

    @Override
    public void reloadMyself() {
        super.reloadMyself();
        // The views are null before binding and after unbind, so a reload only runs while they
        // exist.
        if (srl_refresh != null) {
            initRequest(1);
        }
    }

    /**
     * Parses on a new thread so the JSON work and the delay stay off the UI thread; each UI change
     * is posted back with runOnUiThread.
     */
    public void loadSuccessRet(String result) {
        // Captures the sequence at handoff, so a request started during parsing or the delay makes
        // this result stale.
        final int seq = requestSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    L.e("result:::::" + result);
                    JSONObject object = new JSONObject(result);
                    JSONArray array = object.getJSONArray("data");
                    if (array.length() >= 0) {
                        final List<LikeData.DataBean> dataList = JSON.parseArray(array.toString(), LikeData.DataBean.class);
                        final List<LikeData.DataBean> datas = new ArrayList<>();
                        // Entries whose detail is null are dropped before display.
                        for (LikeData.DataBean dataBean : dataList) {
                            if (dataBean.getDetail() != null) {
                                datas.add(dataBean);
                            }
                        }
                        // Holds the parsed result for 1.5 seconds before showing it.
                        Thread.sleep(1500);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the update if a newer request began meanwhile or the views
                                // were unbound.
                                if (seq != requestSeq || lv_likes == null) {
                                    return;
                                }
                                // Page 1, or no adapter yet, replaces the list; later pages append
                                // to it.
                                if (likeAdapter == null || currentPage <= 1) {
                                    likeAdapter = new LikeAdapter(getContext(), datas);
                                    lv_likes.setAdapter(likeAdapter);
                                } else {
                                    likeAdapter.addDatas(datas);
                                }
                                // The empty view depends on the adapter's total count, not only on
                                // this page.
                                if (likeAdapter.getCount() == 0) {
                                    AnimationJsonUtil.getInstance().showAnimationNoContent(
                                            sv_animationNoContent,
                                            lottieAnimationViewNoContent,
                                            tv_noContentTip
                                    );
                                } else {
                                    AnimationJsonUtil.getInstance().hideAnimationNoContent(
                                            sv_animationNoContent,
                                            lottieAnimationViewNoContent
                                    );
                                }
                                // Advances on the unfiltered size: a page of 10 entries that all
                                // have a null detail adds nothing to the list yet still moves
                                // currentPage from 2 to 3.
                                if (dataList. size() > 0) {
                                    currentPage++;
                                }
                            }
                        });
                    }

                } catch (Exception e) {

                } finally {
                    // Runs after success and after a parse failure alike, so the refresh and
                    // load-more indicators and the loader get stopped either way.
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    srl_refresh.finishRefresh();
                                    srl_refresh.finishLoadMore();
                                    lottieAnimationViewOne.cancelAnimation();
                                    sv_animation.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    L.e("==============" + e.getMessage());
                                }
                            }
                        });
                    } catch (Exception e) {

                    }

                }

            }
        }).start();

    }

    /**
     * 获取消息数量
     */
    private void notifyCount() {

        // Parses the count reply into NotifyCount and posts a type-5 WSM event carrying the
        // comment, like, follower and total counts.
        MyXUtil nurl = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object result) {
                String counts = (String) result;
                NotifyCount count = JSON.parseObject(counts, NotifyCount.class);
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

            @Override
            public void loadError(BhResponseError error) {
                try {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }

            @Override
            public void finish() {

            }
        };
        // No query parameters are sent.
        nurl.get(RequestUrl.getInstance().COUNT_URL, null, false, null, false, null);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Analytics page timing follows visibility.
        if (isVisibleToUser) {
            AnalyticsUtil.getInstance().eventForLabel_10026();
            AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
        } else {
            AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
        }
        // The first call leaves isVisiable unchanged; after that it mirrors isVisibleToUser.
        // Example: a first call with false keeps it true, and a later call with false sets it
        // false.
        if (isVisibleToUser || isFirst) {
            if (!isFirst) isVisiable = true;
        } else {
            isVisiable = false;
        }
        isFirst = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
        // Each pause reloads page 1, so the list is refreshed before the user comes back.
        reloadMyself();
    }

    /**
     * PUTs the read marker for like notifications and, on success, refreshes the counts through
     * notifyCount.
     */
    private void sendHadRead() {
        MyXUtil nurl = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object result) {
                notifyCount();
            }

            @Override
            public void loadError(BhResponseError error) {
                try {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }

            @Override
            public void finish() {

            }
        };
        nurl.put(RequestUrl.getInstance().SEND_HAD_READ_URL + "like", null, false, null, false, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from another activity counts as visible and reloads from page 1.
        isVisiable = true;
        reloadMyself();
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initRequest(1);
    }

    /**
     * 上拉加载
     *
     * @param refreshLayout refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Asks for currentPage, which the last non-empty reply already moved past the pages shown.
        initRequest(currentPage);
    }
}
