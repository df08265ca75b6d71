/*
 * Shows a time-ordered home feed of posts in a RecyclerView, with pull-to-refresh, paging and a
 * floating scroll-to-top button. At start it shows any page-1 list cached in preferences, then
 * fetches page 1 again in every case; later pages follow the next link from the previous response.
 * Reload events, pull-to-refresh, load-more and the near-end scroll check all lead to
 * netGetPostByPage. There, loadCoding keeps page loads from overlapping, requestSeq drops replies
 * to superseded page-1 requests, and currentPage and nextUrl carry the paging state from one call
 * to the next.
 */
package fragment.home.time;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.alibaba.fastjson.JSONObject;
import com.danikula.videocache.preload.PreLoadManager;
import com.gcssloop.widget.RCRelativeLayout;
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

import com.solrilor.libcommon.utils.DisplayUtils;
import util.L;
import util.analyticsUtil.AnalyticsUtil;
import util.recycleView.ScrollLinearLayoutManager;

public class TimeTalkFragment extends BaseFragment
        implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Label and id passed to AnalyticsUtil whenever page tracking starts or ends.
     */
    String label = "首页Feed-按时间";
    String label_id = "10030";

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.rcRl_scrollTop)
    RCRelativeLayout rcRl_scrollTop;
    @BindView(R.id.rv_hotPosts)
    public RecyclerView rv_hotPosts;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;
    /**
     * Page to request on the next load-more or near-end scroll; set to the requested page when a
     * request starts and incremented on success, so it is 2 after page 1 loads.
     */
    int currentPage = 1;
    /**
     * 1 while a request is in flight and 0 otherwise; it is reset in finish() and when cached data
     * is shown.
     */
    int loadCoding = 0;
    /**
     * Incremented when a page-1 request starts; responses of earlier requests are ignored.
     */
    int requestSeq = 0;
    /**
     * Next-page URL from the last response's links; when empty, paging beyond page 1 stops.
     */
    String nextUrl = "";
    List<ReqHomePost.DataBeanX> listItems;
    public HotTalkAdapter hotTalkAdapter;
    int startIndex,endIndex;
    public ScrollLinearLayoutManager scrollLinearLayoutManager;
    /**
     * Resting X offset of the scroll-top button, captured once at init and used as the base of the
     * slide animations.
     */
    float curTranslationX;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_talk_hot;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View mRoot) {
        // Registered for main-thread delivery so that onEvent can touch views directly.
        EventBus.getDefault().registerForMainThread(this, Event.HomeReloadEvent.class);

        if (PreferenceUtil.getInstance().isLogin()) {
            RequestUrl.getInstance().updateUserJson();
        }
        curTranslationX = rcRl_scrollTop.getTranslationX();
        // The tag records whether the button sits at its resting offset; the scroll states check
        // it so each slide animation runs only once per change.
        rcRl_scrollTop.setTag(true);
        rcRl_scrollTop.setOnClickListener(v -> {
            setListViewPos(0);
        });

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
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (!(Boolean)rcRl_scrollTop.getTag()) {
                            // On idle, the button slides back from 35dp to the right of rest to
                            // its resting offset.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(rcRl_scrollTop, "translationX", curTranslationX + DisplayUtils.dp2px(35), curTranslationX);
                            animator.setDuration(300);
                            animator.start();
                            rcRl_scrollTop.setTag(true);
                        }
                        hotTalkAdapter.setIsScrolling(false);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if ((Boolean)rcRl_scrollTop.getTag()) {
                            // Dragging slides the button 35dp to the right and marks it moved, so
                            // later scroll events don't repeat the animation.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(rcRl_scrollTop, "translationX", curTranslationX, curTranslationX + DisplayUtils.dp2px(35));
                            animator.setDuration(300);
                            animator.start();
                            rcRl_scrollTop.setTag(false);
                        }
                        hotTalkAdapter.setIsScrolling(true);
                        break;
                    // Settling gets the same treatment as dragging, so a fling keeps the button
                    // out of the way.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if ((Boolean)rcRl_scrollTop.getTag()) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(rcRl_scrollTop, "translationX", curTranslationX, curTranslationX + DisplayUtils.dp2px(35));
                            animator.setDuration(300);
                            animator.start();
                            rcRl_scrollTop.setTag(false);
                        }
                        hotTalkAdapter.setIsScrolling(true);
                        break;
                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                //屏幕中最后一个可见子项的lastVisibleItem
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //屏幕上表的item个数
                int visibleItemCount = recyclerView.getChildCount();
                // For example, with last visible position 10 and 4 attached children, startIndex
                // is 6 and endIndex is 10.
                startIndex = lastVisibleItem - visibleItemCount;
                endIndex = lastVisibleItem;

                if (endIndex > 0) {
                    // Loads more once the last visible position reaches the final item: with 20
                    // items, position 18 gives 20, not above 20, so nothing loads; position 19
                    // gives 21, which triggers a load.
                    if (endIndex + 2 > totalItemCount) {
                        if (loadCoding == 0) {
                            // With no attached children, the positions above carry no real data,
                            // so no request is made.
                            if (visibleItemCount > 0) {
                                netGetPostByPage(currentPage, true);
                            }
                        }

                    }
                }

            }

        });
        // The first load may use cached data; pull-to-refresh passes true to skip the cache.
        loadUrl(false);

    }



    /**
     * Position 0 jumps at once; any other position scrolls smoothly.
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
        // Ends any running refresh or load-more animation so that autoRefresh below can start a
        // new one.
        if (srl_refresh != null) {
            try {
                srl_refresh.finishLoadMore();
                srl_refresh.finishRefresh();
            } catch (Exception e) {

            }

        }
        if (srl_refresh == null) return;
        setListViewPos(0);
        // autoRefresh runs the refresh animation and calls onRefresh, which refetches page 1.
        srl_refresh.autoRefresh();
    }

    private void loadUrl(boolean isReload) {
        String dataString = PreferenceUtil.getInstance().getString("homeTimeData", null);
        String nextUrlString = PreferenceUtil.getInstance().getString("homeTimeNextUrl", null);
        List<JSONObject> listItems1 = JSON.parseObject(dataString, List.class);
        // The cache counts as missing when both keys are absent or the stored data parses to null;
        // the loader animation then covers the list until the first response arrives.
        if ((dataString == null && nextUrlString == null) || listItems1 == null) {
            try {
                sv_animation.setVisibility(View.VISIBLE);
                lottieAnimationViewOne.setAnimation("images/bulk_upload_loader.json");
                lottieAnimationViewOne.loop(true);
                lottieAnimationViewOne.playAnimation();
            } catch (Exception e) {
                L.e("---我错了---" + e.toString());
            }
            netTopPost();
        } else {
            // A reload ignores the cached items and only refetches page 1.
            if (isReload) {
                netTopPost();
            } else {
                // Cached items are shown at once and the loader hidden, while loadCoding is
                // cleared so that scrolling can page.
                nextUrl = nextUrlString;
                List<ReqHomePost.DataBeanX> listDatas = new ArrayList<>();
                for (JSONObject listItem : listItems1) {
                    ReqHomePost.DataBeanX child = JSON.parseObject(listItem.toString(), ReqHomePost.DataBeanX.class);
                    listDatas.add(child);
                }
                hotTalkAdapter.setDatas(listDatas);
                try {
                    loadCoding = 0;
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                } catch (Exception e) {

                }
                // With the cached next link restored, a load-more before page 1 returns continues
                // from page 2.
                currentPage = 2;
                // Page 1 is still fetched so that the cached list gets replaced with fresh data.
                netTopPost();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Page tracking follows the tab's visibility as well as onResume and onPause.
        if (isVisibleToUser) {
            AnalyticsUtil.getInstance().eventForLabel_10030();
            AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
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

    /**
     * Methods marked JavascriptInterface can be called from JavaScript in a WebView that has this
     * object registered.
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
        // The post id reaches the detail screen as the "uuid" extra.
        intent.putExtra("uuid", uuid);
        startActivity(intent);
    }

    private void netTopPost() {
        // The shared list is cleared first, so page 1's response replaces the items instead of
        // extending them.
        listItems.clear();
        netGetPostByPage(1, false);
    }

    /**
     * Every HomeReloadEvent scrolls to the top and refreshes.
     */
    public void onEvent(Event.HomeReloadEvent event) {
        reloadMyself();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initAllMembersView.
        EventBus.getDefault().unregister(this, Event.HomeReloadEvent.class);
    }

    private void netGetPostByPage(int page, boolean showByCoding) {
        // Scroll and load-more calls back off while a load is running; page-1 calls go ahead and
        // supersede it through requestSeq.
        if (showByCoding) {
            if (loadCoding != 0)
                return;
        }
        // Pages past the first need a next link; without one, the load-more spinner is stopped and
        // nothing is sent.
        if (page != 1 && TextUtils.isEmpty(nextUrl)) {
            if (srl_refresh != null) srl_refresh.finishLoadMore();
            return;
        }
        loadCoding = 1;
        currentPage = page;
        // Example: with requestSeq at 3, a page-1 call takes seq 4 and a later page-2 call also
        // takes 4; a new page-1 call raises requestSeq to 5, so both earlier callbacks return
        // early.
        final int seq = page == 1 ? ++requestSeq : requestSeq;

        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object info) {
                if (seq != requestSeq) return;
                ReqHomePost reqHomePost = (ReqHomePost) info;
                L.e(page + "=====获取帖子====" + JSON.toJSONString(info));
                // Stores the next link at once, so the following load-more or near-end scroll
                // follows it.
                nextUrl = reqHomePost.getLinks().getNext();
                try {
                    // Only page 1 is cached, together with its next link, so the next start can
                    // show it right away.
                    if (page == 1) {
                        listItems.addAll(reqHomePost.getData());
                        hotTalkAdapter.setDatas(listItems);
                        PreferenceUtil.getInstance().saveString("homeTimeData", JSON.toJSONString(listItems));
                        PreferenceUtil.getInstance().saveString("homeTimeNextUrl", nextUrl);
                    } else {
                        hotTalkAdapter.addDatas(reqHomePost.getData());
                    }
                    // Video URLs from the new posts are queued for preloading, and posts without a
                    // video URL are skipped.
                    if (reqHomePost.getData() != null && reqHomePost.getData().size() > 0) {
                        List<String> urls = new ArrayList<>();
                        for (ReqHomePost.DataBeanX dataBeanX : reqHomePost.getData()) {
                            if (dataBeanX.getPost_media() != null && dataBeanX.getPost_media().getVideo() != null &&
                                    dataBeanX.getPost_media().getVideo().getVideo_url() != null) {
                                urls.add(dataBeanX.getPost_media().getVideo().getVideo_url());
                            }
                        }
                        PreLoadManager.getInstance(getActivity()).addPreLoadUrls(urls);
                    }
                    currentPage++;
                } catch (Exception e) {

                }
            }

            @Override
            public void finish() {
                // A stale request leaves loadCoding and the spinners to the newer request that
                // replaced it.
                if (seq != requestSeq) return;
                try {
                    loadCoding = 0;
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                } catch (Exception e) {

                }

            }

            @Override
            public void loadError(BhResponseError bhResponseError) {

            }
        };
        // Page 1 uses the home post URL with query parameters, and later pages use the next link
        // as given.
        if (page == 1) {
            Map map = new HashMap();
            map.put("home", true);
            map.put("order", "desc");
            map.put("order_by", "time");
            map.put("type", "common");
            map.put("post_page", page);
            myXUtil.get(RequestUrl.getInstance().HOME_POST_URL, map, false, ReqHomePost.class, false, null);
        } else {
            myXUtil.get(nextUrl, null, false, ReqHomePost.class, false, null);
        }
    }

    /**
     * Passes the visible range to the adapter.
     */
    private void pageImgLoad(int baseIndex, int index) {
        hotTalkAdapter.setIndex(baseIndex, index);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh skips the cache and refetches page 1.
        loadUrl(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more asks for the current page and respects the in-flight guard.
        netGetPostByPage(currentPage, true);
    }
}
