/*
 * Shows a paged list of users who follow the current account, loaded from FOLLOW_ME_URL, and
 * reports the page's visibility to analytics. The automatic refresh at start or a pull to refresh
 * calls initRequest(1), and a load-more calls initRequest with the stored page. Each request
 * raises requestSeq so that replies from older requests are dropped, and loadSuccessRet parses the
 * JSON on a worker thread before updating the adapter on the UI thread. currentPage and requestSeq
 * are shared by these callbacks and the worker thread. When the page becomes visible it marks
 * follow and like notifications as read, then posts the fresh unread counts on the event bus.
 */
package fragment.notify;

import adapter.FollowsAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseFragment;

import bean.FollowerData;
import bean.NotifyCount;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;

import dialog.AlertHeaderDialog;

import event.Event;
import event.EventBus;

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

public class FollowersFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Page name and id handed to AnalyticsUtil each time page timing starts or ends.
     */
    String label = "通知界面-粉丝";
    String label_id = "10027";

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.lv_followers)
    ListView lv_followers;

    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;//加载动画
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;//加载动画；
    @BindView(R.id.sv_animationNoContent)
    ScrollView sv_animationNoContent;//无数据pic
    @BindView(R.id.lottieAnimationViewNoContent)
    LottieAnimationView lottieAnimationViewNoContent;//无数据pic
    @BindView(R.id.tv_noContentTip)
    TextView tv_noContentTip;//无数据
    @BindView(R.id.sv_animationLoadError)
    ScrollView sv_animationLoadError;
    @BindView(R.id.lottieAnimationViewLoadError)
    LottieAnimationView lottieAnimationViewLoadError;
    @BindView(R.id.tv_loadErrorTip)
    TextView tv_loadErrorTip;//加载错误
    @BindView(R.id.tv_reTry)
    TextView tv_reTry;//加载错误

    /**
     * Next page to request: a refresh resets it to 1, and it goes up by one only after a page
     * arrives with at least one item, so an empty later page leaves it unchanged and the next
     * load-more asks for the same page again.
     */
    private int currentPage = 1;//当前页数
    /**
     * Raised by every initRequest call; a reply is applied only while its captured value still
     * equals this field, so after a refresh a slower reply to an earlier request is ignored.
     */
    private int requestSeq = 0;

    FollowsAdapter followsAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_notification_followers_native;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View fragmentRootView) {
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);

        // Fires onRefresh, which requests the first page without a user gesture; the listeners are
        // set first so that this refresh reaches onRefresh.
        srl_refresh.autoRefresh();
    }

    /**
     * The parameter shadows the field: it is copied into the field, and the retry action in
     * loadError also uses this parameter, so a retry asks again for the page that failed.
     */
    private void initRequest(final int currentPage) {
        this.currentPage = currentPage;
        // Ties this request's success callback to this call; for example a refresh takes seq 4 and
        // a later load-more takes seq 5, so a reply to seq 4 arriving afterwards is dropped.
        final int reqSeq = ++requestSeq;

        // Only the first page shows the full-screen loader; later pages show only the refresh
        // layout's own load-more indicator.
        if (currentPage == 1) {
            try {
                sv_animation.setVisibility(View.VISIBLE);
                lottieAnimationViewOne.setAnimation("images/bulk_upload_loader.json");
                lottieAnimationViewOne.loop(true);
                lottieAnimationViewOne.playAnimation();
            } catch (Exception e) {
                L.e("---我错了---" + e.toString());
            }
        }

        MyXUtil util = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object t) {
                String result = (String) t;
                // Stale replies are discarded here, before any parsing starts.
                if (reqSeq == requestSeq) {
                    loadSuccessRet(result);
                }
            }

            @Override
            public void loadError(BhResponseError ex) {
                // Both finish calls are made because this callback cannot tell whether a refresh
                // or a load-more started the request; the retry view calls initRequest again with
                // the same page.
                try {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    //加载错误提醒
                    AnimationJsonUtil.getInstance().showAnimationLoadingError(sv_animationLoadError,
                            lottieAnimationViewLoadError, tv_loadErrorTip, tv_reTry, v -> initRequest(currentPage));
                } catch (Exception e) {
                }
            }

            @Override
            public void finish() {
            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("follow_page", currentPage);
        util.get(RequestUrl.getInstance().FOLLOW_ME_URL, params, false, null, false, null);

        // Any error view left from an earlier failure is hidden once a new request has been sent.
        AnimationJsonUtil.getInstance().hideAnimationLoadingError(sv_animationLoadError, lottieAnimationViewLoadError);
    }

    @Override
    public void reloadMyself() {
        super.reloadMyself();
        // The bound views are null before binding and after unbind, so a reload is skipped then.
        if (srl_refresh != null) {
            initRequest(1);
        }
    }

    /**
     * Applies the parsed page on the UI thread and, in the finally block, ends the refresh or
     * load-more state and hides the loader whatever the outcome.
     */
    public void loadSuccessRet(final String result) {
        // Read again here so that a request started during the delay below causes this result to
        // be thrown away on the UI thread.
        final int seq = requestSeq;
        //在子线程中解析数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    L.e("result:::::" + result);
                    JSONObject object = new JSONObject(result);
                    JSONArray jsonArray = object.getJSONArray("data");
                    // An empty array for a later page is skipped, leaving list and page unchanged;
                    // an empty first page still goes on so the adapter is replaced and the
                    // no-content view appears.
                    if (jsonArray.length() > 0 || currentPage == 1) {
                        final List<FollowerData.DataBean> data = JSON.parseArray(jsonArray.toString(), FollowerData.DataBean.class);

                        // The worker waits 1500 ms before the UI work is posted, so the loader
                        // stays up at least 1.5 seconds after each reply.
                        Thread.sleep(1500);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (seq != requestSeq) {
                                    return;
                                }
                                // Page 1 always gets a new adapter with its own click listener,
                                // which drops earlier rows; later pages append to the existing
                                // adapter.
                                if (followsAdapter != null && currentPage > 1) {
                                    followsAdapter.addDatas(data);
                                } else {
                                    followsAdapter = new FollowsAdapter(getActivity(), data);
                                    lv_followers.setAdapter(followsAdapter);
                                    lv_followers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            try {
                                                AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(getActivity());
                                                    // The user id is passed once as a string and once as
                                                    // its raw value; any failure while opening the
                                                    // dialog is swallowed.
                                                    builder.setInfo(followsAdapter.getItem(position).getUser_id() + ""
                                                            , followsAdapter.getItem(position).getUser_id());
                                                builder.create().show();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }

                                //显示 无数据
                                if (followsAdapter.getCount() == 0) {
                                    AnimationJsonUtil.getInstance().showAnimationNoContent(sv_animationNoContent,
                                            lottieAnimationViewNoContent, tv_noContentTip);
                                } else {
                                    AnimationJsonUtil.getInstance().hideAnimationNoContent(sv_animationNoContent,
                                            lottieAnimationViewNoContent);
                                }

                                //加1页码
                                if (data.size() > 0) {
                                    // Example: a refresh sets currentPage to 1, a non-empty reply
                                    // makes it 2, and the next load-more calls initRequest(2).
                                    currentPage++;
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                } finally {
                    // The activity is null once the fragment is detached, so the cleanup is
                    // skipped then; the inner catch covers views that are already unbound.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    //刷新结束
                                    srl_refresh.finishRefresh();
                                    srl_refresh.finishLoadMore();
                                    lottieAnimationViewOne.cancelAnimation();
                                    sv_animation.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    L.e("==============" + e.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Fetches the unread totals from COUNT_URL and posts them as an Event.WSM of type 5 on
     * EventBus; sendHadRead calls it after each successful read-mark PUT.
     */
    private void notifyCount() {
        MyXUtil util = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object t) {
                NotifyCount notifyCount = JSON.parseObject((String) t, NotifyCount.class);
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
            public void loadError(BhResponseError ex) {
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

        util.get(RequestUrl.getInstance().COUNT_URL, null, false, null, false, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it logs its analytics event, starts page timing and
        // marks notifications read; hiding it ends the timing.
        if (isVisibleToUser) {
            AnalyticsUtil.getInstance().eventForLabel_10027();
            AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
            sendHadRead();
        } else {
            AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing also starts and ends with the fragment's resume and pause, besides the
        // visibility changes.
        AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
    }

    /**
     * Sends two PUTs, one for follow and one for like, through a single util whose success
     * callback calls notifyCount, so the counts may be fetched once per successful PUT.
     */
    private void sendHadRead() {
        MyXUtil util = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object t) {
                notifyCount();
            }

            @Override
            public void loadError(BhResponseError ex) {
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

        util.put(RequestUrl.getInstance().SEND_HAD_READ_URL + "follow", null, false, null, false, null);
        util.put(RequestUrl.getInstance().SEND_HAD_READ_URL + "like", null, false, null, false, null);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        initRequest(1);//加载第一页
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // currentPage already points at the next page, having been advanced after the last
        // non-empty reply.
        initRequest(currentPage);//继续加载下一页；
    }
}
