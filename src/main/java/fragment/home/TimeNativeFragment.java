/*
 * Shows the home feed of posts in time order in a list with pull-to-refresh and load-more. On
 * start it renders the page-one result last cached in preferences, and every path through loadUrl
 * then requests page one again; later pages follow the next link returned with each response. The
 * loadCoding flag keeps requests apart: netGetPostByPage sets it, the request's finish callback
 * clears it, and scroll-triggered and load-more fetches are skipped while it is set. Scrolling
 * slides a scroll-to-top button off to the right and, once scrolling stops, tells the adapter
 * which rows are visible so it can load their images.
 */
package fragment.home;

import adapter.HomePostAdapter;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import base.BaseFragment;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.L;
import util.analyticsUtil.AnalyticsUtil;

public class TimeNativeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Page name and id handed to AnalyticsUtil whenever this page starts or ends.
     */
    String label = "首页Feed-按时间";
    String label_id = "10030";

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.rcRl_scrollTop)
    RCRelativeLayout rcRl_scrollTop;
    @BindView(R.id.lv_hotPosts)
    ListView lv_hotPosts;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;

    public HomePostAdapter homePostAdapter;
    List<ReqHomePost.DataBeanX> listItems;
    /**
     * Number of the next page to fetch: netGetPostByPage sets it to the requested page and
     * increments it after a successful response, so after page 1 succeeds it is 2.
     */
    int currentPage = 1;
    /**
     * 0 when no request is in flight, 1 while one is; set in netGetPostByPage and reset in the
     * request's finish callback or after cached data is shown.
     */
    int loadCoding = 0;

    /**
     * Resting translationX of the scroll-to-top button; the hide animation moves it 35dp right of
     * this value and the show animation brings it back here.
     */
    float curTranslationX;
    /**
     * Next-page link from the last response; null or empty means there is no further page, which
     * stops load-more.
     */
    String nextUrl = "";

    /**
     * First visible row and last visible row index, updated on every scroll and handed to the
     * adapter when scrolling stops.
     */
    int startIndex;
    int endIndex;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_native_hot;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View fragmentRootView) {
        EventBus.getDefault().registerForMainThread(this, Event.HomeReloadEvent.class);
        if (PreferenceUtil.getInstance().isLogin()) {
            RequestUrl.getInstance().updateUserJson();
        }

        //按钮向右移出屏幕
        curTranslationX = rcRl_scrollTop.getTranslationX();
        // The tag is a Boolean recording whether the button is currently shown, so each slide
        // animation runs only when that state actually changes.
        rcRl_scrollTop.setTag(true);
        rcRl_scrollTop.setOnClickListener(v -> {
            setListViewPos(0);
        });

        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);

        listItems = new ArrayList<>();
        homePostAdapter = new HomePostAdapter(getActivity(), this, this.getChildFragmentManager(), listItems);
        lv_hotPosts.setAdapter(homePostAdapter);
        //设置listView的滚动事件
        lv_hotPosts.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // States 0, 1 and 2 are the AbsListView idle, touch-scroll and fling states.
                switch (scrollState) {
                    case 0://滑动停止 加载图片
                        if (!((Boolean) rcRl_scrollTop.getTag())) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(rcRl_scrollTop, "translationX", curTranslationX + Utils.dip2px(getActivity(), 35f), curTranslationX);
                            animator.setDuration(300);
                            animator.start();
                            rcRl_scrollTop.setTag(true);
                        }
                        // Only the idle state passes the visible range to the adapter, so images
                        // are not loaded for rows that are scrolling past.
                        homePostAdapter.setIsScrolling(false);
                        //停止滑动 加载图片
                        pageImgLoad(startIndex, endIndex);
                        break;
                    case 1://滑动   不加载图片
                        if ((Boolean) rcRl_scrollTop.getTag()) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(rcRl_scrollTop, "translationX", curTranslationX, curTranslationX + Utils.dip2px(getActivity(), 35f));
                            animator.setDuration(300);
                            animator.start();
                            rcRl_scrollTop.setTag(false);
                        }
                        homePostAdapter.setIsScrolling(true);
                        break;
                    case 2:
                        if ((Boolean) rcRl_scrollTop.getTag()) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(rcRl_scrollTop, "translationX", curTranslationX, curTranslationX + Utils.dip2px(getActivity(), 35f));
                            animator.setDuration(300);
                            animator.start();
                            rcRl_scrollTop.setTag(false);
                        }
                        homePostAdapter.setIsScrolling(true);
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //加载可见项
                startIndex = firstVisibleItem;
                endIndex = firstVisibleItem + visibleItemCount;
                if (endIndex >= totalItemCount) {
                    endIndex = totalItemCount - 1;
                }

                // An empty list gives endIndex 0 clamped to -1, so nothing is prefetched.
                if (endIndex <= 0) {
                    return;
                }
                // Prefetch when within two rows of the end: with 20 rows, first visible 15 and 5
                // visible, endIndex becomes 20, is clamped to 19, and 19 + 2 >= 20 starts the next
                // page.
                if (endIndex + 2 >= totalItemCount && loadCoding == 0) {
                    netGetPostByPage(currentPage, true);
                }

            }
        });


        // Shows any cached feed at once and then requests fresh data.
        loadUrl(false);

    }

    private void pageImgLoad(int startIndex, int endIndex) {
        homePostAdapter.setIndex(startIndex, endIndex);
    }

    private void setListViewPos(int pos) {
        if (lv_hotPosts != null) {
            if (Build.VERSION.SDK_INT >= 8) {
                lv_hotPosts.smoothScrollToPosition(pos);
            } else {
                lv_hotPosts.setSelection(pos);
            }
        }
    }

    /**
     * Called from onEvent on a HomeReloadEvent: stops any running refresh or load-more indicator,
     * scrolls to the top and starts an automatic refresh, which goes through onRefresh and
     * refetches page one.
     */
    @Override
    public void reloadMyself() {
        if (null != srl_refresh) {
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
     * isNet is true for pull-to-refresh, where the list on screen is kept and only page one is
     * requested; false on first start, where the cached page is restored before the request.
     */
    private void loadUrl(boolean isNet) {
        String tempString = PreferenceUtil.getInstance().getString("homeTimeData", null);
        String tempNext = PreferenceUtil.getInstance().getString("homeTimeNextUrl", null);
        List<JSONObject> tempJson = JSON.parseObject(tempString, List.class);
        // Without a usable cache the full-screen Lottie loader is shown until the request's finish
        // callback hides it.
        if ((tempString == null && tempNext == null) || tempJson == null) {
            try {
                //启动加载动画
                sv_animation.setVisibility(View.VISIBLE);
                lottieAnimationViewOne.setAnimation("images/bulk_upload_loader.json");
                lottieAnimationViewOne.loop(true);
                lottieAnimationViewOne.playAnimation();
            } catch (Exception e) {
                L.e("---我错了---" + e.toString());
            }
            this.netTopPost();
        } else if (isNet) {
            this.netTopPost();
        } else {
            nextUrl = tempNext;
            List<ReqHomePost.DataBeanX> homePostList = new ArrayList<>();
            for (JSONObject li : tempJson) {
                homePostList.add(JSON.parseObject(li.toString(), ReqHomePost.DataBeanX.class));
            }
            homePostAdapter.setDatas(homePostList);
            try {
                loadCoding = 0;
                lottieAnimationViewOne.cancelAnimation();
                sv_animation.setVisibility(View.GONE);
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadMore();
            } catch (Exception e) {

            }
            // The cached page stands for page 1, so the next page is 2; netTopPost then resets the
            // number while it refetches page one.
            currentPage = 2;
            this.netTopPost();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Page start and end are reported to analytics whenever the fragment becomes visible or
        // hidden, as well as on resume and pause.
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
     * These methods carry the JavascriptInterface annotation so a WebView bridge can call them;
     * each opens an activity, the detail one passing the post uuid as an extra.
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
     * Empties listItems before requesting page 1, because the page-one success handler appends to
     * that list; this way the new result replaces the feed instead of extending it.
     */
    private void netTopPost() {
        listItems.clear();
        netGetPostByPage(1, false);
    }

    public void onEvent(Event.HomeReloadEvent event) {
        reloadMyself();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this, Event.HomeReloadEvent.class);
    }

    private void netGetPostByPage(int page, boolean isNext) {

        // Prefetch and load-more requests are dropped while another request is in flight; page-one
        // requests pass isNext false and are not.
        if (isNext && loadCoding != 0) {
            return;
        }
        // Pages after the first can only be reached through nextUrl; without it load-more ends
        // with nothing added.
        if (page != 1 && (nextUrl == null || nextUrl.isEmpty())) {
            srl_refresh.finishLoadMore();
            return;
        }
        loadCoding = 1;
        currentPage = page;

        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object result) {
                ReqHomePost reqHomePost = (ReqHomePost) result;
                L.e(page + "=====获取帖子====" + com.alibaba.fastjson.JSON.toJSONString(result));
                nextUrl = reqHomePost.getLinks().getNext();
                try {
                    // Only page one is cached, as the feed JSON and the next link in preferences,
                    // which loadUrl restores on the next start.
                    if (page == 1) {
                        listItems.addAll(reqHomePost.getData());
                        homePostAdapter.setDatas(listItems);
                        PreferenceUtil.getInstance().saveString("homeTimeData", JSON.toJSONString(listItems));
                        PreferenceUtil.getInstance().saveString("homeTimeNextUrl", nextUrl);
                    } else {
                        homePostAdapter.addDatas(reqHomePost.getData());
                    }
                    // Video URLs of the new posts go to the video cache preloader; posts without
                    // media, video or URL are skipped.
                    if (reqHomePost.getData() != null && reqHomePost.getData().size() > 0) {
                        List<String> stringList = new ArrayList<>();
                        for (ReqHomePost.DataBeanX dataBeanX : reqHomePost.getData()) {
                            if (dataBeanX.getPost_media() != null &&
                                    dataBeanX.getPost_media().getVideo() != null &&
                                    dataBeanX.getPost_media().getVideo().getVideo_url() != null) {
                                stringList.add(dataBeanX.getPost_media().getVideo().getVideo_url());
                            }
                        }
                        PreLoadManager.getInstance(getActivity()).addPreLoadUrls(stringList);
                    }
                    // Skipped if any step above throws, since the exception is swallowed, so the
                    // page number then stays at the requested page.
                    currentPage++;
                } catch (Exception e) {

                }
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {

            }

            @Override
            public void finish() {
                // Clears loadCoding so later fetches are allowed, and hides the loader and both
                // refresh indicators.
                try {
                    loadCoding = 0;
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                } catch (Exception e) {

                }
            }
        };
        // Page one uses the base URL with time-ordered query parameters; later pages use the
        // returned next link as is, with no added parameters.
        if (page == 1) {
            Map<String, Object> map = new HashMap<>();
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

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadUrl(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page after the last one loaded, subject to the in-flight and nextUrl checks
        // in netGetPostByPage.
        netGetPostByPage(currentPage, true);
    }
}
