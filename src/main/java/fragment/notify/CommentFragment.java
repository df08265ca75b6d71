package fragment.notify;

import adapter.CommentAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseFragment;

import bean.CommentData;
import bean.NotifyCount;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.CommentDetailActivity;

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

import urlutils.AppManager;

import util.AnimationJsonUtil;
import util.L;
import util.analyticsUtil.AnalyticsUtil;

/**
 * 评论
 */
public class CommentFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.lv_comment)
    ListView lv_comment;
    CommentAdapter commentAdapter;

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


    @Override
    public int getContentViewId() {
        return R.layout.fragment_notification_comment_native;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);
        srl_refresh.autoRefresh();
    }


    String label = "通知界面-评论";
    String label_id = "10025";

    /**
     * Loads one page of comment notices. Page 1 shows the full-screen loader and replaces the
     * list. Higher pages append to it.
     */
    private void initRequest(final int currentPage) {
        // Stored so that the success handler can tell a first page from a later one.
        this.currentPage = currentPage;
        final int reqSeq = ++requestSeq;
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
        // Callbacks can arrive after the views are unbound, so each touch of a view is wrapped in
        // try/catch.
        MyXUtil request = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object result) {
                final String result1 = (String) result;
                if (reqSeq == requestSeq) {
                    loadSuccessRet(result1);
                }
            }

            @Override
            public void loadError(BhResponseError ex) {
                try {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    AnimationJsonUtil.getInstance().showAnimationLoadingError(sv_animationLoadError, lottieAnimationViewLoadError, tv_loadErrorTip, tv_reTry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retries the same page number this request was made for, not the
                            // current field value.
                            initRequest(currentPage);
                        }
                    });
                } catch (Exception e) {
                }
            }

            @Override
            public void finish() {

            }
        };
        Map map = new HashMap<>();
        map.put("type", "comment");
        map.put("notice_page", currentPage);
        request.get(RequestUrl.getInstance().NOTIFICATION_URL, map, false, null, false, null);
        // Clears an earlier error view each time a request is sent.
        AnimationJsonUtil.getInstance().hideAnimationLoadingError(sv_animationLoadError, lottieAnimationViewLoadError);
    }

    /**
     * Skipped until the views are bound, since the request touches them.
     */
    @Override
    public void reloadMyself() {
        super.reloadMyself();
        if (srl_refresh != null)
            initRequest(1);
    }

    /**
     * The next page to ask for. It only moves forward after a non-empty response, so load-more
     * asks again for the same page when the last one was empty.
     */
    private int currentPage = 1;
    private int requestSeq = 0;

    /**
     * Parsing runs on a worker thread, and list changes are posted back to the UI thread. The
     * finally block always stops the refresh header, footer and loader, even when parsing throws.
     */
    public void loadSuccessRet(final String result) {
        final int seq = requestSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    L.e("result:::::" + result);
                    JSONObject respJsonObject = new JSONObject(result);
                    JSONArray respData = respJsonObject.getJSONArray("data");
                    if (respData.length() >= 0) {
                        final List<CommentData.DataBean> data = JSON.parseArray(respData.toString(), CommentData.DataBean.class);
                        final List dataList = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            // Entries without a detail are dropped. The page still counts as
                            // non-empty below if the server returned any rows.
                            if (data.get(i).getDetail() != null) {
                                dataList.add(data.get(i));
                            }
                        }
                        // Holds the worker thread 1.5 s, so the loader stays up at least that long
                        // after a response arrives.
                        Thread.sleep(1500L);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (seq != requestSeq) {
                                    return;
                                }
                                // Page 1, or no adapter yet, builds a new adapter, which discards
                                // earlier pages.
                                if (commentAdapter != null && currentPage > 1) {
                                    commentAdapter.addDatas(dataList);
                                } else {
                                    commentAdapter = new CommentAdapter(getContext(), dataList);
                                    lv_comment.setAdapter(commentAdapter);
                                    lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent(getActivity(), CommentDetailActivity.class);
                                            // The detail screen gets the whole item as a JSON
                                            // string.
                                            intent.putExtra(CommentDetailActivity.COMMENT_DATA, JSON.toJSONString(commentAdapter.getItem(position)));
                                            startActivity(intent);
                                            // Only unread items (read == 0) are reported to the
                                            // server as read.
                                            if (commentAdapter.getItem(position).getRead() == 0) {
                                                cancelComment(commentAdapter.getItem(position), commentAdapter.getItem(position).getId());
                                            }
                                        }
                                    });
                                }


                                // The empty view follows the whole list, not just this page. An
                                // empty later page keeps earlier rows on screen.
                                if (commentAdapter.getCount() == 0) {
                                    AnimationJsonUtil.getInstance().showAnimationNoContent(sv_animationNoContent, lottieAnimationViewNoContent, tv_noContentTip);
                                } else {
                                    AnimationJsonUtil.getInstance().hideAnimationNoContent(sv_animationNoContent, lottieAnimationViewNoContent);
                                }

                                if (data.size() > 0) {
                                    currentPage++;
                                }

                            }
                        });
                    }
                } catch (Exception e) {
                } finally {
                    AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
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
                }
            }
        }).start();
    }


    /**
     * Fetches the unread totals and broadcasts them as a type 5 WSM event. Listeners can then
     * update their badges.
     */
    private void notifyCount() {
        new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object result) {
                final NotifyCount bean = JSON.parseObject((String) result, NotifyCount.class);

                try {
                    Event.WSM wsm = new Event.WSM();
                    wsm.setType(5);
                    wsm.setTotalCommentMsgNum(bean.getComment_count());
                    wsm.setTotalLikeMsgNum(bean.getLike_count());
                    wsm.setTotalFollowersMsgNum(bean.getFollow_count());
                    wsm.setTotalMsgNum(bean.getCount());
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
        }.get(RequestUrl.getInstance().COUNT_URL, null, false, null, false, null);
    }

    /**
     * Marks one comment as read on the server. The local item and the badge counts change only
     * after the server accepts it.
     */
    private void cancelComment(final CommentData.DataBean item, int id) {
        new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object result) {
                item.setRead(1);
                commentAdapter.notifyDataSetChanged();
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
        }.put(RequestUrl.getInstance().REQ_COMMENT_URL + id, null, false, null, false, null);

    }


    private boolean isVisiable = true;
    private boolean isFirst = true;

    /**
     * Analytics page timing follows tab visibility, as well as resume and pause. Each time the tab
     * becomes visible, a read report is sent and the counts are refreshed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AnalyticsUtil.getInstance().eventForLabel_10025();
            AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
            sendHadRead();
        } else {
            AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
        }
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
    }


    private void sendHadRead() {
        new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object result) {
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
        }.put(RequestUrl.getInstance().SEND_HAD_READ_URL + "like", null, false, null, false, null);
    }

    /**
     * Any result from a started screen, such as the comment detail, reloads from page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isVisiable = true;
        reloadMyself();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initRequest(1);
    }

    /**
     * Passes the stored page unchanged. initRequest does not increment it.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        initRequest(currentPage);
    }
}
