/*
 * Lists the posts of one topic inside TopicDetailActivity as a feed that loads more as it scrolls.
 * initAllMembersView sets up the RecyclerView and a HotTalkAdapter over the shared listItems, then
 * requests page 1. Pull-to-refresh, a HomeReloadEvent and reloadMyself restart at page 1, while
 * load-more and reaching the last item request the page behind nextUrl. netGetPostByPage is the
 * single request path: loadCoding marks a request in flight and requestSeq lets only the newest
 * response change the list, nextUrl, the page counter and the indicators. Page-1 responses also
 * set the activity's header image, every handled response updates its follow state, and video URLs
 * are queued for preloading.
 */
package fragment.topicDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import base.MyApplication;

import bean.ReqHomePost;
import bean.requestBean.ReqTopicPost;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.danikula.videocache.preload.PreLoadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.activity.WebRankActivity;
import com.beltadex.activity.search.TopicDetailActivity;

import event.Event;
import event.EventBus;

import fragment.home.hot.HotTalkAdapter;

import java.util.ArrayList;
import java.util.List;

import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import urlutils.PreferenceUtil;

import com.solrilor.libcommon.utils.GsonUtil;
import util.L;
import util.recycleView.ScrollLinearLayoutManager;

public class RateTalkPostFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    public ScrollLinearLayoutManager scrollLinearLayoutManager;
    /**
     * Built once over listItems; page-1 responses refill that same list and pass it to setDatas,
     * later pages go through addDatas.
     */
    public HotTalkAdapter hotTalkAdapter;
    @BindView(R.id.rv_hotPosts)
    public RecyclerView rv_hotPosts;

    /**
     * Page number for the next request: set to the requested page when a request starts and
     * incremented after a handled response, so once page 1 has loaded it is 2 and onLoadMore asks
     * for page 2.
     */
    int currentPage = 1;
    /**
     * 0 when idle, 1 while a request runs; set in netGetPostByPage and reset only in the newest
     * request's finish callback. Load-more and the scroll trigger respect it, page-1 requests do
     * not.
     */
    int loadCoding = 0;
    /**
     * Counts requests; each listener keeps its own number and ignores its callbacks once a newer
     * request has started. For example, a refresh sent while page 3 is loading turns the page-3
     * response and its finish into no-ops.
     */
    int requestSeq = 0;

    /**
     * The loading animation and its overlay stay up until the newest request's finish stops and
     * hides them.
     */
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;

    /**
     * Shared with hotTalkAdapter from construction and cleared in place, never replaced, when page
     * 1 is reloaded.
     */
    List<ReqHomePost.DataBeanX> listItems;

    // 显示Item位置变量
    int startIndex, endIndex;
    /**
     * Starts empty and holds the last response's next link, or null when there is none. Every page
     * after the first goes through it.
     */
    String nextUrl = "";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_follow_post_talk_rate;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View contentView) {
        // Paired with the unregister call in onDestroy; onEvent receives HomeReloadEvent through
        // registerForMainThread.
        EventBus.getDefault().registerForMainThread(this, Event.HomeReloadEvent.class);

        if (PreferenceUtil.getInstance().isLogin())
            RequestUrl.getInstance().updateUserJson();

        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);
        listItems = new ArrayList<>();
        // The adapter receives the list object itself, so it sees the same list that the response
        // handler clears and refills.
        hotTalkAdapter = new HotTalkAdapter(getActivity(), this, this.getChildFragmentManager(), listItems);
        scrollLinearLayoutManager = new ScrollLinearLayoutManager(MyApplication.getInstance());
        rv_hotPosts.setLayoutManager(scrollLinearLayoutManager);
        // Keeps up to four scrolled-off item views ready for reuse without binding them again.
        rv_hotPosts.setItemViewCacheSize(4);
        rv_hotPosts.setAdapter(hotTalkAdapter);
        // Each scroll state change first updates the adapter's scrolling flag, then checks whether
        // the end of the list is on screen.
        rv_hotPosts.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling both count as scrolling; only the idle state clears the
                // flag.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        hotTalkAdapter.setIsScrolling(false);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        hotTalkAdapter.setIsScrolling(true);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        hotTalkAdapter.setIsScrolling(true);
                        break;
                }


                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                // endIndex is the last visible adapter position, -1 when nothing is laid out;
                // startIndex subtracts the number of attached child views from it.
                startIndex = lastVisibleItemPosition - visibleItemCount;
                endIndex = lastVisibleItemPosition;
                // 判断是否到底部还是滑动其他位置
                if (endIndex > 0 && endIndex + 2 > totalItemCount && loadCoding == 0 && visibleItemCount > 0) {
                    // Reached only when the last item is visible: with 10 items, endIndex 9 gives
                    // 11 > 10 and loads, endIndex 8 gives 10 > 10 and does not. endIndex > 0 keeps
                    // it off when nothing, or only the first position, is visible.
                    netGetPostByPage(currentPage, true);
                }


            }

        });
        // Sends the first page with isShowToast false, so a running request does not block it.
        netTopPost();
    }

    /**
     * 页面显示后进行图片加载
     */
    private void pageImgLoad(int start, int end) {
        hotTalkAdapter.setIndex(start, end);
    }


    /**
     * Position 0 jumps there at once; any other position is reached by smooth scrolling.
     */
    private void setListViewPos(int pos) {
        if (pos == 0) {
            rv_hotPosts.scrollToPosition(0);
        } else {
            rv_hotPosts.smoothScrollToPosition(pos);
        }
    }

    @Override
    public void reloadMyself() {
        if (srl_refresh != null) {
            try {
                srl_refresh.finishLoadMore();
                srl_refresh.finishRefresh();
            } catch (Exception e) {
            }
        }
        setListViewPos(0);
        srl_refresh.autoRefresh();
    }

    /**
     * Methods marked as JavaScript interfaces are called from web content on a WebView thread, not
     * on the main thread.
     */
    @JavascriptInterface
    public void toChatRoomAct() {
        toAct(ChatRoomActivity.class);
    }

    @JavascriptInterface
    public void toRankingAct() {
        toAct(WebRankActivity.class);
    }

    @JavascriptInterface
    public void toPostDetailAct(String uuid) {
        L.e("uuid" + uuid);
        Intent intent = new Intent(getActivity(), NativeDetailACtivity.class);
        intent.putExtra("uuid", uuid);
        startActivity(intent);
    }

    /**
     * 初始化，准备数据源时，获取参数
     */
    private void netTopPost() {
        netGetPostByPage(1, false);
    }

    /**
     * Delivered for each HomeReloadEvent posted while the fragment is registered; it reloads from
     * the top.
     */
    public void onEvent(Event.HomeReloadEvent event) {
        reloadMyself();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initAllMembersView so the bus stops delivering reload
        // events to this destroyed fragment.
        EventBus.getDefault().unregister(this, Event.HomeReloadEvent.class);
    }

    /**
     * Requests page curPage of this topic's posts. isShowToast is true for load-more and the
     * scroll trigger, false for page-1 loads, and here it only decides whether a running request
     * blocks this one. Page 1 is requested without a link; later pages use nextUrl from the
     * previous response.
     */
    private void netGetPostByPage(final int curPage, final boolean isShowToast) {
        // Skip a load-more request while another request is still running
        if (isShowToast && loadCoding != 0) return;
        // A later page with no next link ends the load-more indicator and sends nothing; this also
        // covers the initial empty nextUrl before page 1 has loaded.
        if (curPage != 1 && (nextUrl == null || nextUrl.isEmpty())) {
            srl_refresh.finishLoadMore();
            return;
        }
        // Claimed before sending, so a scroll event that arrives before the response cannot start
        // a second load-more.
        loadCoding = 1;
        // seq is this request's own number; the listener compares it with requestSeq to drop
        // callbacks from requests that a newer one has overtaken.
        final int seq = ++requestSeq;
        // Stored now, so if this request fails onLoadMore retries the same page, because only a
        // handled response increments it.
        this.currentPage = curPage;
        NetReq.NetCompleteListener listener = new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object o) {
                ReqTopicPost body = (ReqTopicPost) o;
                // A null body or a stale sequence number leaves the list, nextUrl and currentPage
                // unchanged.
                if (body == null || seq != requestSeq) {
                    return;
                }
                // Reset before the links are read, so a response without a next link ends paging:
                // the following load-more stops at the nextUrl check.
                nextUrl = null;
                if (body.getLinks() != null && body.getLinks().getNext() != null) {
                    nextUrl = body.getLinks().getNext();
                }
                // Any exception while handling the response is swallowed, which also skips
                // currentPage++ for that response.
                try {
                    if (body.getData() != null && body.getData().size() > 0) {
                        // Page 1 replaces the list contents; later pages append to what is shown.
                        if (curPage == 1) {
                            listItems.clear();
                            for (int i = 0; i < body.getData().size(); i++) {
                                // Each topic post is turned into the home-post type by writing it
                                // to JSON with GsonUtil and parsing it back, so HotTalkAdapter can
                                // show it; fields carry over where both types use the same JSON
                                // names.
                                ReqHomePost.DataBeanX homePost = GsonUtil.getInstance().jsonToObj(GsonUtil.getInstance().toJsonStr(body.getData().get(i)), ReqHomePost.DataBeanX.class);
                                listItems.add(homePost);
                                // The first post sets the activity's header: its first image URL
                                // if present, otherwise its video thumbnail; a first post with
                                // neither leaves the header unchanged.
                                if (i == 0 && homePost.getPost_media() != null && homePost.getPost_media().getImage() != null && homePost.getPost_media().getImage().getImage_url() != null && homePost.getPost_media().getImage().getImage_url().size() > 0) {
                                    // The cast requires this fragment to be hosted by
                                    // TopicDetailActivity.
                                    TopicDetailActivity activity = (TopicDetailActivity) getActivity();
                                    activity.setHeaderBg(homePost.getPost_media().getImage().getImage_url().get(0));
                                } else if (i == 0 && homePost.getPost_media() != null && homePost.getPost_media().getVideo() != null && homePost.getPost_media().getVideo().getVideo_thumbnail_url() != null) {
                                    TopicDetailActivity activity = (TopicDetailActivity) getActivity();
                                    activity.setHeaderBg((homePost.getPost_media().getVideo().getVideo_thumbnail_url()));
                                }
                                // setDatas runs once per item with the growing list, so after the
                                // loop the adapter holds the whole page.
                                hotTalkAdapter.setDatas(listItems);
                            }
                        } else {
                            List<ReqHomePost.DataBeanX> listAdd = new ArrayList<>();
                            for (ReqTopicPost.DataBeanX topicItem : body.getData()) {
                                ReqHomePost.DataBeanX homePost = GsonUtil.getInstance().jsonToObj(GsonUtil.getInstance().toJsonStr(topicItem), ReqHomePost.DataBeanX.class);
                                listAdd.add(homePost);
                            }
                            // Later pages pass only the newly converted posts to addDatas.
                            hotTalkAdapter.addDatas(listAdd);
                        }

                        // Video URLs from this response are queued in order with PreLoadManager so
                        // those videos can be cached ahead of playback; posts without a video URL
                        // are left out.
                        List<String> playList = new ArrayList<>();
                        for (ReqTopicPost.DataBeanX postItem : body.getData()) {
                            if (postItem.getPost_media() != null && postItem.getPost_media().getVideo() != null && postItem.getPost_media().getVideo().getVideo_url() != null)
                                playList.add(postItem.getPost_media().getVideo().getVideo_url());
                        }
                        PreLoadManager.getInstance(getActivity()).addPreLoadUrls(playList);
                    } else if (curPage == 1) {
                        listItems.clear();
                        hotTalkAdapter.setDatas(listItems);
                    }
                    // The follow state is updated from every handled response, empty pages
                    // included.
                    TopicDetailActivity activity = (TopicDetailActivity) getActivity();
                    activity.updateFollowStatus(body.isUser_follow_state());
                    // Advanced even when a later page came back empty.
                    currentPage++;
                } catch (Exception e) {
                }
            }

            @Override
            public void finish() {
                // Only the newest request may reset loadCoding and the indicators; a stale finish
                // leaves them to the request that replaced it.
                if (seq != requestSeq) return;
                try {
                    loadCoding = 0;
                    // Stops the loading animation and hides its overlay once the newest request is
                    // done.
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                } catch (Exception e) {
                }
            }

            @Override
            public void loadError(BhResponseError error) {

            }
        };
        // Past the nextUrl check above, a page other than 1 always has a non-empty nextUrl here;
        // page 1 passes null instead of a link. The topic is taken from the host activity's
        // topicStr.
        if (curPage != 1 && nextUrl != null) {
            NetReq.getInstance().getPostByTopic(nextUrl, 2, ((TopicDetailActivity) getActivity()).topicStr, listener);
        } else {
            NetReq.getInstance().getPostByTopic(null, 2, ((TopicDetailActivity) getActivity()).topicStr, listener);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 even while a load-more is running; its newer sequence
        // number turns that load-more's callbacks into no-ops.
        netTopPost();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Skipped while a request runs, and ends the indicator at once when there is no next link.
        netGetPostByPage(currentPage, true);
    }
}
