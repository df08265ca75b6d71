/*
 * Shows a home feed of posts in a pull-to-refresh list headed by an image carousel, and keeps
 * enough in preferences to redraw it from cache at the next start. Start-up and each refresh go
 * through loadUrl, which fetches the carousel, shows any cached posts and then calls netFeedPost
 * for the latest feed page. Depending on a 30-minute stamp, that call either puts the feed page in
 * front or fires numbered requests for pages 1 to 4 through netGetPostByPage. Scrolling to the end
 * and the load-more gesture call netGetPostByPage again, with loadCoding marking a request in
 * flight and nextUrl holding the server's next link. Feed lists are shared between the main thread
 * and worker threads, and additions to them take the fragment's own lock.
 */
package fragment.home.hot;

import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import base.MyApplication;

import bean.HeaderHomeTopPost;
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
import com.stx.xhb.xbanner.XBanner;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.activity.WebRankActivity;

import event.Event;
import event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;
import urlutils.UrlUtil;

import com.solrilor.libcommon.utils.DisplayUtils;
import com.solrilor.libcommon.utils.GsonUtil;
import util.HomeHeaderBannerUtil;
import util.ImageUtil;
import util.L;
import util.PostUtil;
import util.analyticsUtil.AnalyticsUtil;
import util.recycleView.ScrollLinearLayoutManager;

/**
 * Acts as its own refresh and load-more listener, so pull-down runs onRefresh and pull-up runs
 * onLoadMore.
 */
public class HotTalkFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_hotPosts)
    public RecyclerView rv_hotPosts;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.rcRl_scrollTop)
    RCRelativeLayout rcRl_scrollTop;
    public HotTalkAdapter hotTalkAdapter;
    List<ReqHomePost.DataBeanX> listItems;
    public ScrollLinearLayoutManager scrollLinearLayoutManager;
    /**
     * Resting horizontal offset of the scroll-to-top button, read once at start; the scroll
     * animations move the button between this value and 35dp further right.
     */
    float curTranslationX;
    String label = "首页Feed-按热度";
    String label_id = "10029";
    ClipboardManager clipboardManager;
    /**
     * Set from the list's last visible position on every scroll-state change; startIndex is that
     * position minus the number of attached child views.
     */
    int startIndex, endIndex;
    /**
     * bannerId的Set
     */
    Set<String> bannerIdList;
    private WindowManager wm;
    View headBannerView;
    XBanner xb_banner;
    List<HeaderHomeTopPost> bannerList = null;

    @BindView(R.id.sv_animation)
    ScrollView sv_animation;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;

    /**
     * Posts in the order shown, newest first: feed results and de-duplicated numbered pages go at
     * the front, and load-more pages go at the end.
     */
    List<ReqHomePost.DataBeanX> tempFeedList;

    /**
     * Posts gathered for the cache: cleared at each feed request, grown at the front by feed and
     * numbered-page results, and written as JSON under homeHotData.
     */
    List<ReqHomePost.DataBeanX> tempLastFeedList;

    List<ReqHomePost.DataBeanX> oldAndNewList;

    private Window mWindow;

    /**
     * Link for the next feed request; restored from homeHotFeedNextUrl, and reset to the first
     * essence page when absent, after six days, or when the server gives no next link.
     */
    String currentFeedNextUrl;
    /**
     * Page number that the next load-more asks for while nextUrl is empty.
     */
    int currentPage = 1;
    /**
     * 0 when no page request is running, 1 while one is; load-more only starts at 0, and the
     * finish of each page request puts it back to 0.
     */
    int loadCoding = 0;
    Handler handler = new Handler();

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {

        // The matching unregister is in onDestroy; a reload event then runs reloadMyself through
        // onEvent.
        EventBus.getDefault().registerForMainThread(this, Event.HomeReloadEvent.class);
        if (PreferenceUtil.getInstance().isLogin()) {
            RequestUrl.getInstance().updateUserJson();
        }


        //异常保护器
        try {
            //播放加载动画
            sv_animation.setVisibility(View.VISIBLE);//设置动画可见
            // The looping loader stays visible until one of the load paths cancels it and hides
            // sv_animation.
            lottieAnimationViewOne.setAnimation("images/bulk_upload_loader.json");
            lottieAnimationViewOne.loop(true);
            lottieAnimationViewOne.playAnimation();
        } catch (Exception e) {
            L.e("---我错了---" + e.toString());
        }


        // Tag true means the button sits at its resting offset; the scroll listener flips the tag
        // so each slide animation runs once per direction.
        curTranslationX = rcRl_scrollTop.getTranslationX();
        rcRl_scrollTop.setTag(true);


        tempFeedList = new ArrayList<>();
        tempLastFeedList = new ArrayList<>();
        oldAndNewList = new ArrayList<>();

        // Only the query string of the saved link is kept and appended to HOME_POST_URL, so the
        // restored link always uses the current feed address; with no saved link the first essence
        // page is used.
        currentFeedNextUrl = PreferenceUtil.getInstance().getString("homeHotFeedNextUrl", null);//获取上一次保存的下一链接
        if (currentFeedNextUrl != null) {
            UrlUtil.UrlEntity nextUrlEntity = UrlUtil.parse(currentFeedNextUrl);//解析出参数部分
            currentFeedNextUrl = RequestUrl.getInstance().HOME_POST_URL + "?" + nextUrlEntity.paramsStr;
        } else {
            currentFeedNextUrl = RequestUrl.getInstance().HOME_POST_URL + "?home=true&type=essence";//第一次访问
        }

        // Inflated without a parent; it becomes the adapter's header only once the carousel has
        // data.
        headBannerView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.header_home_talk_banner, null);

        rcRl_scrollTop.setOnClickListener(view1 -> {
            setListViewPos(0);
            AnalyticsUtil.getInstance().eventForLabel_10075();
        });
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);

        listItems = new ArrayList<>();
        hotTalkAdapter = new HotTalkAdapter(getActivity(), this, getChildFragmentManager(), listItems);
        scrollLinearLayoutManager = new ScrollLinearLayoutManager(MyApplication.getInstance());
        rv_hotPosts.setLayoutManager(scrollLinearLayoutManager);

        // Keeps up to four off-screen item views ready before they go back to the recycled pool.
        rv_hotPosts.setItemViewCacheSize(4);

        rv_hotPosts.setAdapter(hotTalkAdapter);


        /**
         * 滑动监听
         */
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
                        // Idle: slide the button back by 35dp if it was pushed out, and tell the
                        // adapter scrolling has stopped.
                        if (!(Boolean) rcRl_scrollTop.getTag()) {
                            ObjectAnimator scrollTopHide = ObjectAnimator.ofFloat(rcRl_scrollTop, "translationX", curTranslationX + DisplayUtils.dp2px(35), curTranslationX);
                            scrollTopHide.setDuration(300);
                            scrollTopHide.start();
                            rcRl_scrollTop.setTag(true);
                        }
                        hotTalkAdapter.setIsScrolling(false);

                        break;
                    // Dragging and settling both push the button 35dp right, once per gesture, and
                    // mark the adapter as scrolling.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if ((Boolean) rcRl_scrollTop.getTag()) {
                            ObjectAnimator scrollTopShow = ObjectAnimator.ofFloat(rcRl_scrollTop, "translationX", curTranslationX, curTranslationX + DisplayUtils.dp2px(35));
                            scrollTopShow.setDuration(300);
                            scrollTopShow.start();
                            rcRl_scrollTop.setTag(false);
                        }
                        hotTalkAdapter.setIsScrolling(true);

                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if ((Boolean) rcRl_scrollTop.getTag()) {
                            ObjectAnimator scrollTopShow = ObjectAnimator.ofFloat(rcRl_scrollTop, "translationX", curTranslationX, curTranslationX + DisplayUtils.dp2px(35));
                            scrollTopShow.setDuration(300);
                            scrollTopShow.start();
                            rcRl_scrollTop.setTag(false);
                        }
                        hotTalkAdapter.setIsScrolling(true);

                        break;
                }

                // Runs after every state change, not only at idle, so the end check below also
                // fires while dragging or settling.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = recyclerView.getAdapter().getItemCount();//条目数量
                int endPosition = manager.findLastVisibleItemPosition();//最后一个可见条目
                int count = recyclerView.getChildCount();
                startIndex = endPosition - count;
                endIndex = endPosition;

                // endIndex + 2 > itemCount holds only when the last item is visible: with 20
                // items, position 18 gives 20 > 20, false, and position 19 gives 21 > 20, true.
                // endIndex > 0 rules out an empty list and a list showing only its first row.
                if (endIndex > 0 && endIndex + 2 > itemCount) {

                    // count > 0 means rows are laid out; loadCoding == 0 avoids starting a second
                    // request while one is running, and netGetPostByPage checks that again.
                    if (loadCoding == 0 && count > 0) {
                        netGetPostByPage(currentPage, true);

                    }

                }
            }
        });
        xb_banner = headBannerView.findViewById(R.id.xb_banner);
        bannerList = new ArrayList<>();
        bannerIdList = new HashSet<>();

        //xb_banner加载图片,点击跳转
        xb_banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                HeaderHomeTopPost bannerModel = (HeaderHomeTopPost) model;
                ImageView imageView = (ImageView) view;
                ImageUtil.setNorMalImage(imageView, bannerModel.getPicTure());
            }
        });
        // A tap opens the native detail screen for the banner's post UUID, with isNotShowCom set
        // to true.
        xb_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                HeaderHomeTopPost bannerModel = (HeaderHomeTopPost) model;
                Intent intent = new Intent(getActivity(), NativeDetailACtivity.class);
                intent.putExtra("uuid", "" + bannerModel.getPostUUid());
                intent.putExtra("isNotShowCom", true);
                startActivity(intent);
            }
        });
        //加载数据
        loadUrl(false);
    }


    /**
     * Passes a position and an index straight to the adapter's setIndex.
     */
    private void pageImgLoad(int pstion, int index) {
        hotTalkAdapter.setIndex(pstion, index);
    }


    /**
     * Position 0 uses an instant jump, and any other position a smooth scroll.
     */
    private void setListViewPos(int pos) {
        if (pos == 0) {
            rv_hotPosts.scrollToPosition(0);
        } else {
            rv_hotPosts.smoothScrollToPosition(pos);
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_talk_hot;
    }


    /**
     * Ends any pending load-more and refresh first so autoRefresh can start a new refresh, which
     * runs onRefresh and so loadUrl(true); then jumps to the top. Errors from the refresh layout
     * are ignored.
     */
    @Override
    public void reloadMyself() {
        if (srl_refresh != null) {
            try {
                srl_refresh.finishLoadMore();
                srl_refresh.finishRefresh();
                srl_refresh.autoRefresh();
            } catch (Exception e) {
            }
        }

        if (rv_hotPosts != null)
            setListViewPos(0);
    }

    /**
     * 判断是请求本地的还是网络的
     */
    private void loadUrl(boolean isAutoRefresh) {
        //获取轮播图
        getCarousel();

        //获取数据列表
        //判断是否存在缓存中存在数据
        PreferenceUtil prefs = PreferenceUtil.getInstance();
        // homeHotData is the JSON array written by netGetPostByPageSuccess, and homeHotNextUrl is
        // the next link saved with page 4; both must exist for the cache to be shown.
        String homeHotData = prefs.getString("homeHotData", null);
        String homeHotNextUrl = PreferenceUtil.getInstance().getString("homeHotNextUrl", null);
        List<JSONObject> homeHotFeedData1 = null;
        if (homeHotData != null) {
            homeHotFeedData1 = (List<JSONObject>) JSON.parseObject(homeHotData, List.class);
        }

        if (homeHotData != null && homeHotNextUrl != null) {
            if (homeHotFeedData1 != null) {
                // A pull-to-refresh skips the cache, which the list already shows, and only asks
                // for the feed.
                if (isAutoRefresh) {
                    netFeedPost();
                } else {
                    // Load-more continues from the cached next link, with currentPage set to 2
                    // below.
                    nextUrl = homeHotNextUrl;
                    List<ReqHomePost.DataBeanX> homePostList = new ArrayList<>();
                    for (JSONObject jsonObject : homeHotFeedData1) {
                        // Null or empty entries are skipped, so the parsed list can be shorter
                        // than the cached array.
                        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
                            homePostList.add(JSON.parseObject(jsonObject.toString(), ReqHomePost.DataBeanX.class));
                        }
                    }
                    // Loader and refresh states are closed before the data is set; setDatas sits
                    // in finally so the cached posts are shown even if a view call throws.
                    try {
                        loadCoding = 0;
                        lottieAnimationViewOne.cancelAnimation();
                        sv_animation.setVisibility(View.GONE);
                        srl_refresh.finishRefresh();
                        srl_refresh.finishLoadMore();
                    } catch (Exception e) {
                    } finally {
                        hotTalkAdapter.setDatas(homePostList);
                    }
                    currentPage = 2;
                    // The feed request still runs after the cache is shown, to put newer posts at
                    // the front.
                    netFeedPost();
                }
            } else {
                netFeedPost();
            }
        } else {
            netFeedPost();
        }

    }


    /**
     * Page timing starts when the tab becomes visible and ends when it is hidden; onResume and
     * onPause do the same for the fragment's own life cycle.
     */
    @Override//记录fragment可见性
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //埋点记录
            AnalyticsUtil.getInstance().eventForLabel_10029();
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
     * Delivered by the event bus registered at start-up; a home reload event refreshes the list
     * and jumps to the top.
     */
    public void onEvent(Event.HomeReloadEvent event) {
        reloadMyself();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this, Event.HomeReloadEvent.class);
    }

    @JavascriptInterface
    public void toChatRoomAct() {
        toAct(ChatRoomActivity.class);
    }

    @JavascriptInterface
    public void toRankingAct() {
        toAct(WebRankActivity.class);
    }

    /**
     * Opens the native detail screen for a post UUID passed in by page script.
     */
    @JavascriptInterface
    public void toPostDetailAct(String post_uuid) {
        L.e("uuid" + post_uuid);
        Intent intent = new Intent(getActivity(), NativeDetailACtivity.class);
        intent.putExtra("uuid", post_uuid);
        startActivity(intent);
    }


    /**
     * Fetches the carousel and, on finish, rebuilds the banner only when its post ids have
     * changed.
     */
    private void getCarousel() {
        new MyXUtil(getActivity()) {

            @Override
            public void loadSuccess(Object reqCarouselBean) {
                try {

                    if (bannerList == null) {
                        bannerList = new ArrayList<>();
                    } else {
                        bannerList.clear();
                    }

                    // The response is read as a JSON map whose keys are post UUIDs and whose
                    // values are picture strings; each entry becomes a type 1 banner item. The
                    // list is emptied before parsing, so a parse error leaves it empty and finish
                    // does nothing.
                    Map<String, String> map = GsonUtil.getInstance().jsonToObj("" + reqCarouselBean, Map.class);

                    for (Map.Entry entry : map.entrySet()) {
                        HeaderHomeTopPost bannerPost = new HeaderHomeTopPost();
                        bannerPost.setType(1);
                        bannerPost.setPostUUid("" + entry.getKey());
                        bannerPost.setPicTure("" + entry.getValue());
                        bannerList.add(bannerPost);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void finish() {
                // Runs after success or failure; an empty bannerList, from an error or no entries,
                // leaves the current banner as it is.
                if (bannerList != null && bannerList.size() > 0) {
                    bannerList = HomeHeaderBannerUtil.removeDuplicatePostHome(bannerList);

                    List<HeaderHomeTopPost> models = new ArrayList<>();
                    for (HeaderHomeTopPost bannerPost : bannerList) {
                        models.add(bannerPost);
                    }

                    // bannerIdList holds the ids of the banners shown. The banner is set again
                    // when an id is new, and the ids are replaced.
                    if (bannerIdList == null) {
                        bannerIdList = new HashSet<>();
                    }

                    if (!bannerNotChange(models, bannerIdList)) {
                        bannerIdList.clear();
                        for (HeaderHomeTopPost bannerPost : models) {
                            bannerIdList.add(bannerPost.getPostUUid());
                        }
                        // New data goes to the banner, the header is attached if it isn't yet, and
                        // the list jumps to the top so the header is in view.
                        xb_banner.setBannerData(models);

                        if (models.size() > 0 && hotTalkAdapter.getHeaderView() == null) {
                            hotTalkAdapter.setHeaderView(headBannerView);
                        } else if (models.size() == 0) {
                            hotTalkAdapter.setHeaderView(null);
                        }
                        rv_hotPosts.scrollToPosition(0);
                    }
                }
            }

            @Override
            public void loadError(BhResponseError e) {

            }
        }.get(RequestUrl.getInstance().carousel(), null, false, null, false, null);
    }

    /**
     * Counts models whose id is already in the set and returns true when every model is found.
     * Example: ids {a, b} against {a, b, c} give 2 == 2, so true; {a, d} give 1 != 2, so false. An
     * empty models list gives 0 == 0, also true.
     */
    private boolean bannerNotChange(List<HeaderHomeTopPost> models, Set<String> bannerIdList) {
        int equalIdNum = 0;
        for (HeaderHomeTopPost bannerPost : models) {
            if (bannerIdList.contains(bannerPost.getPostUUid())) {
                equalIdNum++;
            }
        }
        if (equalIdNum == models.size()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Loads pinned posts from TOP_URL, marks each as top and then asks for page 1 as a numbered,
     * non-load-more request.
     */
    private void netTopPost() {
        listItems.clear();
        new MyXUtil(getActivity()) {
            private SharedPreferences conuntrys;

            @Override
            public void loadSuccess(Object responseInfo) {
                ReqHomePost reqHomePost = (ReqHomePost) responseInfo;
                L.e("=====置顶帖子====" + JSON.toJSONString(reqHomePost));

                listItems = reqHomePost.getData();

                List<ReqHomePost.DataBeanX> data = reqHomePost.getData();
                for (ReqHomePost.DataBeanX dataBeanX : listItems) {
                    dataBeanX.setTop(true);
                }
                netGetPostByPage(1, false);

            }

            @Override
            public void finish() {

            }

            @Override
            public void loadError(BhResponseError e) {

            }
        }.get(RequestUrl.getInstance().TOP_URL, null, false, ReqHomePost.class, false, null);
    }

    /**
     * A worker thread picks the feed URL and sends the request, and the response is handled on a
     * second worker thread.
     */
    private void netFeedPost() {
        // Cleared here so the cache list starts each round with only this round's results.
        tempLastFeedList.clear();
        final MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object responseInfo) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ReqHomePost reqHomePost = (ReqHomePost) responseInfo;
                        L.e(Thread.currentThread().getName() + "=====Feed帖子====" + JSON.toJSONString(responseInfo));
                        List<ReqHomePost.DataBeanX> dataBeanXList = reqHomePost.getData();
                        synchronized (HotTalkFragment.this) {
                            tempLastFeedList.addAll(dataBeanXList);
                            tempFeedList.addAll(0, dataBeanXList);
                        }
                        try {
                            // With no next link the feed wraps back to the first essence page; the
                            // link is saved either way for the next start.
                            if (reqHomePost.getLinks().getNext() == null) {
                                currentFeedNextUrl = RequestUrl.getInstance().HOME_POST_URL + "?home=true&type=essence";
                            } else {
                                currentFeedNextUrl = reqHomePost.getLinks().getNext();//下一页的连接
                            }
                            PreferenceUtil.getInstance().saveString("homeHotFeedNextUrl", currentFeedNextUrl);
                        } catch (Exception e) {
                        }

                        // Thirty minutes is 30 * 60 * 1000 = 1,800,000 ms. If homeHotFeedAndTime
                        // was never saved it reads 0, so the difference is the whole current time
                        // and the numbered page requests run.
                        Long ONE_DATA_MILLIS = 30 * 60 * 1000L;
                        Long currentTime = System.currentTimeMillis();
                        Long repeatTime = PreferenceUtil.getInstance().getLong("homeHotFeedAndTime", 0L);
                        Long between = currentTime - repeatTime;

                        L.e(between + "==========" + ONE_DATA_MILLIS);
                        if (between >= ONE_DATA_MILLIS) {
                            PreferenceUtil.getInstance().saveLong("homeHotFeedAndTime", currentTime);
                            // Without a next link, pages 1 to 4 are asked for by number.
                            nextUrl = "";
                            netGetPostByPage(1, false);
                            netGetPostByPage(2, false);
                            netGetPostByPage(3, false);
                            netGetPostByPage(4, false);
                        } else {

                            // Within the thirty minutes, the feed page goes in front of the
                            // adapter's current posts, and the adapter and loader are updated on
                            // the UI thread.
                            if (hotTalkAdapter != null) {
                                listItems = hotTalkAdapter.getDatas();
                            }
                            listItems.addAll(0, reqHomePost.getData());
                            try {
                                HotTalkFragment.this.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hotTalkAdapter.setDatas(listItems);
                                        loadCoding = 0;
                                        lottieAnimationViewOne.cancelAnimation();
                                        sv_animation.setVisibility(View.GONE);
                                        srl_refresh.finishRefresh();
                                        srl_refresh.finishLoadMore();
                                    }
                                });
                            } catch (Exception e) {

                            }
                        }
                    }
                }).start();
            }

            @Override
            public void finish() {

            }

            @Override
            public void loadError(BhResponseError e) {
                // On failure the loader and refresh states are closed so the user can pull again;
                // errors from views that are gone are ignored.
                try {
                    loadCoding = 0;
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                } catch (Exception e1) {
                }
            }
        };


        // The URL choice and the request run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (currentFeedNextUrl != null) {
                    UrlUtil.UrlEntity nextUrlEntity = UrlUtil.parse(currentFeedNextUrl);//解析出参数部分

                    // A link that is the first essence page starts a new round: kept posts are
                    // dropped and the round time is stamped.
                    if (nextUrlEntity.paramsStr.equalsIgnoreCase("home=true&type=essence")) {
                        synchronized (HotTalkFragment.this) {
                            tempFeedList.clear();
                        }
                        PreferenceUtil.getInstance().saveLong("homeHotFeedTime", System.currentTimeMillis());
                    }
                } else {
                    currentFeedNextUrl = RequestUrl.getInstance().HOME_POST_URL + "?home=true&type=essence";
                    synchronized (HotTalkFragment.this) {
                        tempFeedList.clear();
                    }
                    PreferenceUtil.getInstance().saveLong("homeHotFeedTime", System.currentTimeMillis());
                }


                // Six days is 6 * 86,400,000 = 518,400,000 ms since the round stamp; after that
                // the feed restarts from the first essence page. With no stamp the default is the
                // current time, so the difference is about 0.
                Long lastClearTime = PreferenceUtil.getInstance().getLong("homeHotFeedTime", System.currentTimeMillis());
                Long ONE = 24 * 60 * 60 * 1000L;
                Long SIX_DAY_MILLIS = 6 * ONE;
                Long currentTime = System.currentTimeMillis();

                Long oldTime = currentTime - lastClearTime;
                if (oldTime >= SIX_DAY_MILLIS) {
                    currentFeedNextUrl = RequestUrl.getInstance().HOME_POST_URL + "?home=true&type=essence";
                    synchronized (HotTalkFragment.this) {
                        tempFeedList.clear();
                    }
                    PreferenceUtil.getInstance().saveString("homeHotFeedNextUrl", currentFeedNextUrl);
                    PreferenceUtil.getInstance().saveLong("homeHotFeedTime", System.currentTimeMillis());
                }

                myXUtil.get(currentFeedNextUrl, null, false, ReqHomePost.class, false, null);
            }
        }).start();
    }

    /**
     * Next page link: empty means pages 1 to 4 are asked for by number, null means no further
     * page, and any other value is requested as it is.
     */
    String nextUrl = "";

    /**
     * Synchronized on the fragment, like netGetPostByPageSuccess and the feed list updates.
     * Load-more with a null nextUrl ends the load-more animation and stops; load-more while a
     * request runs returns at once; other calls set loadCoding without checking it.
     */
    private synchronized void netGetPostByPage(final int page, final boolean isLoadMore) {
        if (isLoadMore && nextUrl == null) {
            srl_refresh.finishLoadMore();
            return;
        }
        if (isLoadMore) {
            if (loadCoding == 0) {
                loadCoding = 1;
            } else {
                return;
            }
        } else {
            loadCoding = 1;
        }

        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object responseInfo) {
                ReqHomePost reqHomePost = (ReqHomePost) responseInfo;
                netGetPostByPageSuccess(page, isLoadMore, reqHomePost);
            }

            @Override
            public void finish() {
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
            public void loadError(BhResponseError e) {

            }
        };

        // Numbered mode: with nextUrl empty and page 1 to 4, the request goes to HOME_POST_URL
        // with post_page, ordered by rate descending. A load-more with currentPage up to 4 also
        // takes this path.
        if ("".equalsIgnoreCase(nextUrl) && (page == 1 || page == 2 || page == 3 || page == 4)) {
            Map<String, Object> params = new HashMap<>();

            params.put("home", true);
            params.put("order", "desc");
            params.put("order_by", "rate");
            params.put("type", "default");
            params.put("post_page", page);
            myXUtil.get(RequestUrl.getInstance().HOME_POST_URL, params, false, ReqHomePost.class, false, null);
        } else {
            myXUtil.get(nextUrl, null, false, ReqHomePost.class, false, null);
        }
    }

    /**
     * Results of pages 1 to 4 from a non-load-more call replace the shown list and feed the cache;
     * any other result is appended. Any exception, including a missing links object, is swallowed.
     */
    private synchronized void netGetPostByPageSuccess(int page, boolean isLoadMore, ReqHomePost reqHomePost) {
        L.e(page + "=====获取帖子====" + JSON.toJSONString(reqHomePost));
        try {
            // Pages 1 to 3 each add one to currentPage, and page 4 sets it to 5 and takes the next
            // link; in order 1, 2, 3, 4 from 1 this gives 2, 3, 4, 5. Other results add one and
            // take the next link.
            if (!isLoadMore && (page == 1 || page == 2 || page == 3 || page == 4)) {
                if (page == 4) {
                    currentPage = 5;//增量加载用的
                    nextUrl = reqHomePost.getLinks().getNext();
                } else {
                    currentPage += 1;//增量加载用的
                }
            } else {
                currentPage += 1;//增量加载用的
                nextUrl = reqHomePost.getLinks().getNext();
            }

            if (!isLoadMore && (page == 1 || page == 2 || page == 3 || page == 4)) {
                List<ReqHomePost.DataBeanX> twoHomePost = new ArrayList<>();

                // New posts not already in tempFeedList go in front of it, and the adapter gets a
                // copy of the whole list.
                tempFeedList.addAll(0, PostUtil.removeDuplicatePostHome(reqHomePost.getData(), tempFeedList));
                twoHomePost.addAll(tempFeedList);

                hotTalkAdapter.setDatas(twoHomePost);
                // Raw page data goes to the front of the cache list, which is saved as JSON; the
                // next link is saved only with page 4, and loadUrl needs both before it shows a
                // cache.
                tempLastFeedList.addAll(0, reqHomePost.getData());

                PreferenceUtil.getInstance().saveString("homeHotData", JSON.toJSONString(tempLastFeedList));
                if (page >= 4) {
                    PreferenceUtil.getInstance().saveString("homeHotNextUrl", nextUrl);
                }
            } else {
                // Load-more pages go at the end of both the kept list and the adapter, with no
                // duplicate check.
                tempFeedList.addAll(reqHomePost.getData());
                hotTalkAdapter.addDatas(reqHomePost.getData());
            }


            //预加载视频
            if (reqHomePost.getData() != null && reqHomePost.getData().size() > 0) {
                List<String> urls = new ArrayList<>();
                for (ReqHomePost.DataBeanX dataBeanX : reqHomePost.getData()) {
                    if (dataBeanX.getPost_media() != null && dataBeanX.getPost_media().getVideo() != null && dataBeanX.getPost_media().getVideo().getVideo_url() != null) {
                        urls.add(dataBeanX.getPost_media().getVideo().getVideo_url());
                    }
                }

                PreLoadManager.getInstance(getActivity()).addPreLoadUrls(urls);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pull-down reloads the carousel and feed without showing the cache again.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        AnalyticsUtil.getInstance().eventForLabel_10073();
        loadUrl(true);//刷新
    }

    /**
     * Pull-up asks for the current page; netGetPostByPage picks between a numbered and a linked
     * request.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        AnalyticsUtil.getInstance().eventForLabel_10074();
        netGetPostByPage(currentPage, true);
    }


}
