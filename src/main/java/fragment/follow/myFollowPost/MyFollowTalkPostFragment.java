/*
 * Shows a pull-to-refresh, endlessly scrolling list of followed posts in a RecyclerView backed by
 * HotTalkAdapter. Setup registers for two reload events, wires the refresh layout and a scroll
 * listener, then fetches page one. Every load goes through netGetPostByPage, which numbers each
 * request so that only the newest response updates the list, the next-page link and the loading
 * flag. Page one replaces the shared listItems, later pages are appended through the adapter, and
 * video URLs from each batch are queued for preloading. A reload jumps to the top and triggers the
 * refresh layout, which calls back into the page-one fetch.
 */
package fragment.follow.myFollowPost;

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

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.danikula.videocache.preload.PreLoadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.activity.WebRankActivity;

import event.Event;
import event.EventBus;

import fragment.home.hot.HotTalkAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;

import util.L;
import util.recycleView.ScrollLinearLayoutManager;

/**
 * Also exposes JavascriptInterface methods, so a WebView holding this object can open the chat
 * room, ranking or post detail screens.
 */
public class MyFollowTalkPostFragment extends BaseFragment implements
        OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.rv_hotPosts)
    public RecyclerView rv_hotPosts;
    public HotTalkAdapter hotTalkAdapter;
    List<ReqHomePost.DataBeanX> listItems;
    public ScrollLinearLayoutManager scrollLinearLayoutManager;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;


    /**
     * Page number for the next fetch: it is set to the requested page when a load starts and
     * raised by one after a successful response, so load more asks for the page after the last one
     * received.
     */
    int currentPage = 1;

    /*是否正在加载数据*/
    int loadCoding = 0;
    /* Identifies the latest request; responses from older requests are ignored. */
    int requestSeq = 0;
    /**
     * Next-page link from the newest response; loads of later pages follow it instead of building
     * a query.
     */
    String nextUrl = "";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_follow_post_talk;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View fragmentRootView) {
        // Both events are delivered on the main thread and both lead to reloadMyself; onDestroy
        // removes these registrations.
        EventBus.getDefault().registerForMainThread(this, Event.HomeReloadEvent.class);
        EventBus.getDefault().registerForMainThread(this, Event.MyFollowPostEvent.class);
        if (PreferenceUtil.getInstance().isLogin()) {
            RequestUrl.getInstance().updateUserJson();
        }
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);

        listItems = new ArrayList<>();
        hotTalkAdapter = new HotTalkAdapter(getActivity(), this, getChildFragmentManager(), listItems);
        scrollLinearLayoutManager = new ScrollLinearLayoutManager(MyApplication.getInstance());
        rv_hotPosts.setLayoutManager(scrollLinearLayoutManager);
        rv_hotPosts.setItemViewCacheSize(4);
        rv_hotPosts.setAdapter(hotTalkAdapter);
        rv_hotPosts.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The scroll state is passed to the adapter; SETTLING falls through to DRAGGING,
                // so both count as scrolling.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滑动停止
                        hotTalkAdapter.setIsScrolling(false);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //滑动惯性中 有说SCROLL_STATE_SETTLING属于SCROLL_STATE_DRAGGING  所以合在一起写了
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //正在拖动中
                        hotTalkAdapter.setIsScrolling(true);
                        break;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int TotalItemCount = recyclerView.getAdapter().getItemCount();
                int LastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int VisibleItemCount = recyclerView.getChildCount();
                // Example: with last visible item 10 and 4 children attached, startIndex is 6 and
                // endIndex is 10.
                startIndex = LastVisibleItem - VisibleItemCount;
                endIndex = LastVisibleItem;
                // Loads the next page only when the last item is visible and no load is running.
                // With 20 items, endIndex 19 gives 21 > 20 and loads, while endIndex 18 gives 20
                // and does not.
                if (endIndex > 0 && endIndex + 2 > TotalItemCount && loadCoding == 0 && VisibleItemCount > 0) {
                    //刷新下一页的数据
                    netGetPostByPage(currentPage, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        netTopPost();
    }

    int startIndex;
    int endIndex;

    private void pageImgLoad(int startIndex, int endIndex) {
        hotTalkAdapter.setIndex(startIndex, endIndex);

    }


    /**
     * 设置视频列表的位置
     */
    private void setListViewPos(int position) {
        // Position 0 jumps there at once; any other position animates with a smooth scroll.
        if (position == 0) {
            rv_hotPosts.scrollToPosition(position);
        } else {
            rv_hotPosts.smoothScrollToPosition(position);
        }
    }


    @Override
    public void reloadMyself() {
        // Stops any running refresh or load-more animation before scrolling to the top; errors
        // from the layout are swallowed.
        if (srl_refresh != null) {
            try {
                srl_refresh.finishLoadMore();
                srl_refresh.finishRefresh();
            } catch (Exception ignored) {

            }
        }

        setListViewPos(0);
        // autoRefresh shows the refresh header and fires onRefresh, which fetches page one.
        srl_refresh.autoRefresh();
    }

    /**
     * 跳转到聊天室（app）
     */
    @JavascriptInterface
    public void toChatRoomAct() {
        toAct(ChatRoomActivity.class);
    }

    @JavascriptInterface
    public void toRankingAct() {
        toAct(WebRankActivity.class);
    }

    /**
     * Opens the native post detail screen with the given uuid as the intent extra "uuid".
     */
    @JavascriptInterface
    public void toPostDetailAct(String uuid) {
        L.e("uuid" + uuid);
        Intent intent = new Intent(getActivity(), NativeDetailACtivity.class);
        intent.putExtra("uuid", uuid);
        startActivity(intent);
    }

    /**
     * 获取第一页的帖子
     */
    private void netTopPost() {
        netGetPostByPage(1, false);
    }


    public void onEvent(Event.HomeReloadEvent event) {
        reloadMyself();
    }

    public void onEvent(Event.MyFollowPostEvent event) {
        reloadMyself();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this, Event.HomeReloadEvent.class);
        EventBus.getDefault().unregister(this, Event.MyFollowPostEvent.class);
    }

    /**
     * 根据页码获取帖子
     */
    private void netGetPostByPage(int page, boolean isShowLoading) {
        // Load-more calls pass true and are dropped while another load runs; refreshes pass false
        // and start anyway, replacing whatever request is in flight.
        if (isShowLoading && loadCoding != 0) {
            return;
        }
        loadCoding = 1;
        currentPage = page;
        // Each request takes a new sequence number. Its callbacks compare it with requestSeq, so a
        // response from a superseded request, such as a load more overtaken by a refresh, changes
        // nothing.
        final int seq = ++requestSeq;
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object object) {
                if (seq != requestSeq) {
                    return;
                }
                ReqHomePost reqHomePost = (ReqHomePost) object;
                L.e(page + "=====获取帖子====" + JSON.toJSONString(object));
                // Taken from every accepted response, page one included, so a refresh restarts the
                // chain of links.
                nextUrl = reqHomePost.getLinks().getNext();
                try {
                    // Page one replaces the list contents; any other page is appended through the
                    // adapter.
                    if (page == 1) {
                        listItems.clear();
                        listItems.addAll(reqHomePost.getData());
                        hotTalkAdapter.setDatas(listItems);
                    } else {
                        hotTalkAdapter.addDatas(reqHomePost.getData());
                    }
                    // Video URLs from posts that carry one are queued with the preload manager;
                    // posts missing the media, the video or the URL are skipped.
                    if (reqHomePost.getData() != null && reqHomePost.getData().size() > 0) {
                        List<String> urls = new ArrayList<>();
                        for (ReqHomePost.DataBeanX dataBeanX : reqHomePost.getData()) {
                            if (dataBeanX.getPost_media() != null && dataBeanX.getPost_media().getVideo() != null
                                    && dataBeanX.getPost_media().getVideo().getVideo_url() != null) {
                                urls.add(dataBeanX.getPost_media().getVideo().getVideo_url());
                            }

                        }
                        PreLoadManager.getInstance(getActivity()).addPreLoadUrls(urls);
                    }
                    // Raised only when every step above succeeds; an exception skips it, so the
                    // same page is requested again next time.
                    currentPage++;
                } catch (Exception ignored) {
                }
            }

            @Override
            public void loadError(BhResponseError e) {

            }

            @Override
            public void finish() {
                // Only the newest request clears the loading flag, hides the loading animation and
                // ends both refresh indicators; a superseded request leaves that work to the newer
                // one.
                if (seq != requestSeq) {
                    return;
                }
                try {
                    loadCoding = 0;
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                } catch (Exception ignored) {

                }

            }
        };
        // Later pages follow the server's next link when one is stored. Page one, or a later page
        // with no link, is requested from the home post URL with follow, home, rate ordering and
        // post_page filled in.
        if (page != 1 && nextUrl != null) {
            myXUtil.get(nextUrl, null, false, ReqHomePost.class, false, null);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("home", true);
            map.put("order", "desc");
            map.put("order_by", "rate");
            map.put("follow", true);
            map.put("post_page", page);
            myXUtil.get(RequestUrl.getInstance().HOME_POST_URL, map, false, ReqHomePost.class, false, null);
        }
    }

    /*刷新帖子*/
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        netTopPost();
    }

    /*加载更多*/
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for currentPage, which already points past the last page received.
        netGetPostByPage(currentPage, true);
    }
}
