/*
 * Shows a home feed of posts sorted by heat in a list with pull-to-refresh and load-more, topped
 * by an optional banner header. On start it shows a cached feed from preferences at once and then
 * requests fresh data. A personalised feed request and numbered page requests (pages 1 to 4, then
 * the server's next link) merge their posts into shared lists, which feed the adapter and are
 * written back as the cache. The banner is built in sequence: a switch request decides whether a
 * special header entry is shown, and once it finishes the carousel request adds further entries.
 * The field loadCoding marks a page request in flight, and every completion path clears it and
 * hides the loading animation.
 */
package fragment.home;

import adapter.HomePostAdapter;

import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseFragment;
import base.MyApplication;

import bean.HeaderHomeTopPost;
import bean.ReqHomePost;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gcssloop.widget.RCRelativeLayout;
import com.dravetra.carouselbanner.CarouselBanner;
import com.dravetra.carouselbanner.interfaces.OnCarouselItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.DxHeaderActivity;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.activity.WebRankActivity;

import event.Event;
import event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.DateUtil;
import urlutils.PreferenceUtil;
import urlutils.UrlUtil;
import urlutils.Utils;

import com.solrilor.libcommon.utils.DisplayUtils;
import com.solrilor.libcommon.utils.GsonUtil;
import util.HomeHeaderBannerUtil;
import util.L;
import util.PostUtil;
import util.analyticsUtil.AnalyticsUtil;

import view.GuideView;
import view.MarqueeView;

/**
 * Registers itself as both the refresh and the load-more listener of srl_refresh, so a pull-down
 * calls onRefresh and a pull-up calls onLoadMore.
 */
public class HotNativeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * The click handler reads its tag as the post uuid to open; getDxSwitch stores that uuid in
     * the tag before adding the header.
     */
    ImageView iv_dxShowIv;
    /**
     * This id and the label below are passed to the analytics page start and end calls in
     * setUserVisibleHint, onResume and onPause.
     */
    String label_id = "10029";
    String label = "首页Feed-按热度";
    /**
     * Banner entries shared by getDxSwitch and getCarousel: type 0 is the switch-controlled header
     * post and type 1 is a carousel post; getCarousel's finish replaces it with a deduplicated
     * list.
     */
    List<HeaderHomeTopPost> bannerList;
    List<HeaderHomeTopPost> bannerTempList = new ArrayList<>();
    MarqueeView mv_talkChatRoom;
    View headBannerView;
    View dxView;
    /**
     * Handed to the adapter at construction, but netTopPost and netFeedPost later point this field
     * at other lists, so it need not be the list the adapter shows.
     */
    List<ReqHomePost.DataBeanX> listItems;
    List<ReqHomePost.DataBeanX> oldAndNewList;
    /**
     * Range of visible rows, updated on every scroll and passed to the adapter when scrolling
     * stops so it can load images for those rows.
     */
    int endIndex, startIndex;
    /**
     * Server-supplied link for the page after the last one loaded; used for every page past 4 and
     * cached under homeHotNextUrl.
     */
    String nextUrl = "";
    /**
     * Number of the next page to request: pages 1 to 4 go by page number, 5 and above go through
     * nextUrl.
     */
    int currentPage = 1;
    /**
     * 0 while idle, 1 while a page request is running; load-more requests are skipped while it is
     * 1.
     */
    int loadCoding = 0;
    ClipboardManager clipboardManager;
    private WindowManager wm;
    private Window mWindow;
    /**
     * Merged feed that the adapter shows after page 1 to 4 loads: feed responses and deduplicated
     * page posts are put at its front, later pages at its end.
     */
    List<ReqHomePost.DataBeanX> tempFeedList;
    /**
     * Posts written to the homeHotData cache; netFeedPost empties it before each feed request.
     */
    List<ReqHomePost.DataBeanX> tempLastFeedList;
    /**
     * Link of the next personalised feed page, persisted under homeHotFeedNextUrl so the feed
     * continues across launches.
     */
    String currentFeedNextUrl;
    @BindView(R.id.lv_hotPosts)
    public ListView lv_hotPosts;
    public HomePostAdapter homePostAdapter;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    CarouselBanner ccb_banner;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;
    @BindView(R.id.rcRl_scrollTop)
    RCRelativeLayout rcRl_scrollTop;
    /**
     * Resting x offset of the scroll-to-top button; the scroll animations move it 35dp right of
     * this and back.
     */
    float curTranslationX;
    Handler handler = new Handler();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_native_hot;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Reload events reach onEvent on the main thread until onDestroy unregisters this
        // fragment.
        EventBus.getDefault().registerForMainThread(this, Event.HomeReloadEvent.class);
        if (PreferenceUtil.getInstance().isLogin()) {
            //更新userJson
            RequestUrl.getInstance().updateUserJson();
        }
        try {
            //开始加载
            sv_animation.setVisibility(View.VISIBLE);
            // The looping loader stays visible until a load completes; each success, error and
            // finish path cancels it and hides sv_animation.
            lottieAnimationViewOne.setAnimation("images/bulk_upload_loader.json");
            lottieAnimationViewOne.loop(true);
            lottieAnimationViewOne.playAnimation();
        } catch (Exception e) {
            L.e("---我错了---" + e.toString());
        }

        curTranslationX = rcRl_scrollTop.getTranslationX();
        // The Boolean tag records whether the button is at its resting position; the scroll
        // listener reads it so each slide animation runs only once per change.
        rcRl_scrollTop.setTag(true);

        tempFeedList = new ArrayList<>();
        tempLastFeedList = new ArrayList<>();
        oldAndNewList = new ArrayList<>();

        //首页个性化feed 的下一页链接
        currentFeedNextUrl = PreferenceUtil.getInstance().getString("homeHotFeedNextUrl", null);
        // Only the saved query string is kept and is placed after the current HOME_POST_URL, so a
        // stored link always points at the current base address.
        if (currentFeedNextUrl != null) {
            //尝试解析动态保存的下一页url
            UrlUtil.UrlEntity parse = UrlUtil.parse(currentFeedNextUrl);
            //重新组装
            currentFeedNextUrl = RequestUrl.getInstance().HOME_POST_URL + "?" + parse.paramsStr;
        } else {
            //默认的第一页
            currentFeedNextUrl = RequestUrl.getInstance().HOME_POST_URL + "?home=true&type=essence";
        }

        headBannerView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.header_home_banner, null);
        dxView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.header_home, null);
        L.e("=======.trim()=======" + DateUtil.currentTimeMillis());
        TextView tv_souce = (TextView) dxView.findViewById(R.id.tv_souceOne);
        TextView tv_souce2 = (TextView) dxView.findViewById(R.id.tv_souceTwo);
        mv_talkChatRoom = (MarqueeView) dxView.findViewById(R.id.mv_talkChatRoom);
        tv_souce.setText(ParserJson.getValMap("covid_19"));
        //滚动展示浏览数和参与国家
        if (mv_talkChatRoom != null) {
            // Takes eight digits of the timestamp string and groups them as 2, 3 and 3: for
            // 1712345678901 the slice is 12345678, shown as "12, 345, 678" followed by the
            // localized views text.
            String countryStr = ("" + DateUtil.currentTimeMillis()).substring(2, 10);
            countryStr = countryStr.substring(0, 2) + ", " + countryStr.substring(2, 5) + ", " + countryStr.substring(5) + " " + ParserJson.getValMap("views");
            List<String> countryList = new ArrayList<>();
            countryList.add(countryStr);
            countryList.add("\uD83C\uDF0E " + ParserJson.getValMap("countries_participating"));
            mv_talkChatRoom.setTextArray(countryList);
        }
        iv_dxShowIv = (ImageView) dxView.findViewById(R.id.iv_showIv);
        // The tag is set to the header post id in getDxSwitch and forwarded as the uuid extra.
        iv_dxShowIv.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), DxHeaderActivity.class);
            intent.putExtra("uuid", v.getTag() + "");
            startActivity(intent);
        });
        rcRl_scrollTop.setOnClickListener((v) -> {
            setListViewPos(0);
            AnalyticsUtil.getInstance().eventForLabel_10075();
        });

        //下拉刷新、上拉加载
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);

        listItems = new ArrayList<>();
        // The adapter is built over listItems and given a callback that shows a guide overlay over
        // a view it passes in.
        homePostAdapter = new HomePostAdapter(getActivity(), this, getChildFragmentManager(), listItems, new HomePostAdapter.GuiViewInterface() {
            @Override
            public void showGuid(GuideView guideView, View view) {
                // Any guide already showing is hidden first, and the view is measured with
                // unspecified sizes so getMeasuredWidth and getMeasuredHeight give the target size
                // used below.
                guideView.hide();
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.getMeasuredWidth();
                view.getMeasuredHeight();
                // The overlay is built in a posted runnable so it is created after the current
                // layout pass of the target view.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        View translateView = LayoutInflater.from(getActivity()).inflate(R.layout.item_guid_translate, null);
                        TextView tv_tip = (TextView) translateView.findViewById(R.id.tv_tip);
                        tv_tip.setText(ParserJson.getValMap("our_AI_translation"));
                        final TextView tv_next = (TextView) translateView.findViewById(R.id.tv_next);
                        tv_next.setText(ParserJson.getValMap("ok"));

                        final GuideView build = GuideView.Builder
                                .newInstance(getActivity())
                                .setTargetView(view)
                                .setCustomGuideView(translateView)
                                .setDirction(GuideView.Direction.BOTTOM)
                                .setShape(GuideView.MyShape.RECTANGULAR)
                                .setRadius(10)
                                .setBgColor(getResources().getColor(R.color.shadow))
                                .setTargetViewWH(view.getMeasuredWidth(), view.getMeasuredHeight()).build();
                        // The overlay is sized to the full screen width and height so its shadow
                        // background covers the whole screen.
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.width = Utils.getScreenWidth(getActivity());
                        layoutParams.height = Utils.getScreenHeight(getActivity());
                        build.setLayoutParams(layoutParams);
                        build.show();
                        tv_next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The OK button dismisses the overlay and then redraws the list
                                // rows through the adapter.
                                build.hide();
                                if (homePostAdapter != null) {
                                    homePostAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
            }
        });
        lv_hotPosts.setAdapter(homePostAdapter);
        lv_hotPosts.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // A false tag means the button was slid out; when scrolling stops it
                        // slides back from 35dp right to curTranslationX over 300 ms.
                        if (!(boolean) rcRl_scrollTop.getTag()) {
                            ObjectAnimator objectAnimator =
                                    ObjectAnimator.ofFloat(rcRl_scrollTop, "translationX", curTranslationX + DisplayUtils.dp2px(35), curTranslationX);
                            objectAnimator.setDuration(300); // 动画持续的时间
                            objectAnimator.start(); // 开始动画
                            rcRl_scrollTop.setTag(true);
                        }
                        // Stopping scroll is what lets the adapter load images, limited to the
                        // rows from startIndex to endIndex.
                        homePostAdapter.setIsScrolling(false);
                        //加载视野内图片
                        pageImgLoad(startIndex, endIndex);
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        // On the first touch scroll the button slides 35dp to the right and the
                        // tag becomes false, so repeated scroll states do not restart the
                        // animation.
                        if ((boolean) rcRl_scrollTop.getTag()) {
                            ObjectAnimator objectAnimator =
                                    ObjectAnimator.ofFloat(rcRl_scrollTop, "translationX", curTranslationX, curTranslationX + DisplayUtils.dp2px(35));
                            objectAnimator.setDuration(300); // 动画持续的时间
                            objectAnimator.start(); // 开始动画
                            rcRl_scrollTop.setTag(false);
                        }
                        homePostAdapter.setIsScrolling(true);
                        break;
                    case SCROLL_STATE_FLING:
                        // A fling gets the same slide-out and scrolling flag as a touch scroll.
                        if ((boolean) rcRl_scrollTop.getTag()) {
                            ObjectAnimator objectAnimator =
                                    ObjectAnimator.ofFloat(rcRl_scrollTop, "translationX", curTranslationX, curTranslationX + DisplayUtils.dp2px(35));
                            objectAnimator.setDuration(300); // 动画持续的时间
                            objectAnimator.start(); // 开始动画
                            rcRl_scrollTop.setTag(false);
                        }
                        homePostAdapter.setIsScrolling(true);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first row 10, 5 rows visible, 15 rows in all gives endIndex 15, clamped
                // to 14; since 14 + 2 >= 15, the next page is requested if no request is running.
                startIndex = firstVisibleItem;
                endIndex = firstVisibleItem + visibleItemCount;
                if (endIndex >= totalItemCount) {
                    endIndex = totalItemCount - 1;
                }
                // endIndex > 0 keeps an empty or header-only list from triggering loads; the
                // threshold starts loading two rows before the end.
                if (endIndex > 0 && endIndex + 2 >= totalItemCount) {
                    if (loadCoding == 0) {
                        netGetPostByPage(currentPage, true);
                    }
                }
            }
        });
        ccb_banner = (CarouselBanner) headBannerView.findViewById(R.id.ccb_banner);
        ccb_banner.setShowIndicator(true);
        bannerList = new ArrayList<>();
        ccb_banner.setOnCarouselItemClickListener(new OnCarouselItemClickListener() {
            @Override
            public void onItemClick(int pos, HeaderHomeTopPost data) {
                // Type 0 (the header post) opens the header activity and type 1 (carousel post)
                // opens the detail screen with comments hidden; any other type does nothing.
                switch (data.getType()) {
                    case 0:
                        Intent intent = new Intent(getActivity(), DxHeaderActivity.class);
                        intent.putExtra("uuid", data.getPostUUid() + "");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), NativeDetailACtivity.class);
                        intent2.putExtra("uuid", data.getPostUUid() + "");
                        intent2.putExtra("isNotShowCom", true);
                        startActivity(intent2);
                        break;
                }
            }
        });
        // The first load passes false so the cached feed is shown before fresh data arrives.
        loadUrl(false);
    }

    private void pageImgLoad(int startIndex, int endIndex) {
        homePostAdapter.setIndex(startIndex, endIndex);
    }

    /**
     * 帖子索引定位
     */
    private void setListViewPos(int pos) {
        // Smooth scrolling is used from API level 8 up; older versions jump straight to the row.
        if (Build.VERSION.SDK_INT >= 8) {
            lv_hotPosts.smoothScrollToPosition(pos);
        } else {
            lv_hotPosts.setSelection(pos);
        }
    }

    @Override
    public void reloadMyself() {
        // Any running refresh or load animation is ended first, then the list scrolls to the top
        // and autoRefresh fires onRefresh, which reloads without the cache.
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
     * 加载热度排序的post
     */
    private void loadUrl(boolean isFresh) {
        //加载dx和轮播图
        getDxSwitch();
        final String tempContent = PreferenceUtil.getInstance().getString("homeHotData", null);
        final String tempNextUrl = PreferenceUtil.getInstance().getString("homeHotNextUrl", null);
        // Because && binds tighter than ||, the network path is taken when both cache keys are
        // missing or when the cached text gives no list.
        List<JSONObject> list = JSON.parseObject(tempContent, List.class);
        if (tempContent == null && tempNextUrl == null || list == null) {
            netFeedPost();
        } else {
            // A refresh ignores the cache and asks only for the feed.
            if (isFresh) {
                netFeedPost();
            } else {
                //重构nextUrl
                nextUrl = tempNextUrl;
                List<ReqHomePost.DataBeanX> dataBeanXES = new ArrayList<>();
                for (JSONObject jsonObject : list) {
                    // Null or empty entries in the cached array are skipped; every other entry is
                    // parsed back into a post.
                    if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
                        dataBeanXES.add(JSON.parseObject(jsonObject.toString(), ReqHomePost.DataBeanX.class));
                    }
                }
                homePostAdapter.setDatas(dataBeanXES);
                try {
                    loadCoding = 0;
                    //结束加载
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                } catch (Exception e) {

                }
                // Marks page 1 as covered by the cache: a later page 1 result then fails the
                // currentPage >= this.currentPage test and leaves nextUrl alone, and load-more
                // asks for page 2.
                currentPage = 2;
                netFeedPost();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops reload events for this fragment and releases the marquee.
        EventBus.getDefault().unregister(this, Event.HomeReloadEvent.class);
        try {
            if (mv_talkChatRoom != null) {
                mv_talkChatRoom.destory();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Page timing starts when the fragment becomes visible to the user and ends when it is
        // hidden, alongside the same calls in onResume and onPause.
        if (isVisibleToUser) {
            AnalyticsUtil.getInstance().eventForLabel_10029();
            AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
        } else {
            AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
        }
    }

    //统计start
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
        // Rebuilds the views text in the same 2, 3, 3 digit format as in initAllMembersView and
        // updates the marquee with it.
        if (mv_talkChatRoom != null) {
            String countryStr = ("" + DateUtil.currentTimeMillis()).substring(2, 10);
            countryStr = countryStr.substring(0, 2) + ", " + countryStr.substring(2, 5) + ", " + countryStr.substring(5) + " " + ParserJson.getValMap("views");
            List<String> countryList = new ArrayList<>();
            countryList.add(countryStr);
            countryList.add("\uD83C\uDF0E " + ParserJson.getValMap("countries_participating"));
            mv_talkChatRoom.update(countryList);
        }
    }

    //统计end
    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
    }

    /**
     * Called through the event bus registration in initAllMembersView for each HomeReloadEvent.
     */
    public void onEvent(Event.HomeReloadEvent homeReloadEvent) {
        reloadMyself();
    }

    private void test() {

    }

    /**
     * 跳转聊天室
     */
    @JavascriptInterface
    public void toChatRoomAct() {
        toAct(ChatRoomActivity.class);
    }

    /**
     * 跳转排行榜
     */
    @JavascriptInterface
    public void toRankingAct() {
        // Script-callable like toChatRoomAct; opens the ranking page.
        toAct(WebRankActivity.class);
    }

    /**
     * 跳转post详情
     */
    @JavascriptInterface
    public void toPostDetailAct(String uuid) {
        // The uuid comes from the calling script and is passed unchanged as the detail screen's
        // uuid extra.
        L.e("uuid" + uuid);
        Intent intent = new Intent(getActivity(), NativeDetailACtivity.class);
        intent.putExtra("uuid", uuid);
        startActivity(intent);
    }

    private void getDxSwitch() {
        // The response is read as a map with a switch value and a post_uuid; the result decides
        // whether a type 0 header entry is added or removed.
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object netObj) {
                try {
                    String res = netObj + "";
                    Map<String, Object> map = GsonUtil.getInstance().jsonToObj(res, Map.class);
                    // Parsing through Float accepts the switch both as 1 and as 1.0, which becomes
                    // 1.
                    int dxIs0 = (int) Float.parseFloat(map.get("switch") + "");
                    String dxPostID = map.get("post_uuid") + "";
                    HeaderHomeTopPost headerHomeTopPost = new HeaderHomeTopPost();
                    headerHomeTopPost.setType(0);
                    headerHomeTopPost.setPostUUid(dxPostID);
                    headerHomeTopPost.setResId(R.mipmap.home_header);
                    // Switch 0 hides the header post: if it is the only banner entry the whole
                    // header view is removed, otherwise only type 0 entries are dropped and the
                    // carousel is rebuilt from the rest.
                    if (dxIs0 == 0) {
                        //不展现dx帖子头
                        if (lv_hotPosts.getHeaderViewsCount() != 0 && bannerList != null && bannerList.size() > 0) {
                            //判断本地头个头是否已经含有dx
                            int size = bannerList.size();
                            if (size == 1 && bannerList.get(0).getType() == 0) {
                                bannerList.clear();
                                lv_hotPosts.removeHeaderView(headBannerView);//此时就一个头，删除掉
                            } else {
                                //大于1个头，开始遍历，做判断
                                Iterator<HeaderHomeTopPost> iterator = bannerList.iterator();
                                while (iterator.hasNext()) {
                                    if (iterator.next().getType() == 0) {
                                        //删除dx头 重新加载
                                        iterator.remove();
                                    }
                                }
                                //设置循环实体
                                ccb_banner.initBanner(bannerList, null, null);
                            }
                        }
                        // The adapter is told there is no header even when carousel entries remain
                        // in the header view.
                        homePostAdapter.setHadHeader(false);
                    } else {
                        //展现dx帖子头类型0
                        bannerList.add(headerHomeTopPost);
                        //首先判断本地是否已经存在banner
                        if (lv_hotPosts.getHeaderViewsCount() != 0) {
                            // Returning here also skips setting the image tag and setHadHeader,
                            // since the header was set up earlier.
                            return;
                        }
                        iv_dxShowIv.setTag(dxPostID);
                        lv_hotPosts.addHeaderView(headBannerView);
                        homePostAdapter.setHadHeader(true);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void finish() {
                // The carousel is only requested after the switch request finishes, so its entries
                // are added after the header entry and deduplicated together.
                getCarousel();
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {

            }
        };
        myXUtil.get(RequestUrl.getInstance().getDxSwitch(), null, false, null, false, null);
    }

    /**
     * 获取轮播图
     */
    private void getCarousel() {
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object obj) {
                //这里其实是map
                try {
                    String url = obj + "";
                    Map<String, Object> map = GsonUtil.getInstance().jsonToObj(url, Map.class);
                    // Each map key is a post uuid and its value is the picture; each pair becomes
                    // a type 1 banner entry.
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        HeaderHomeTopPost headerHomeTopPost = new HeaderHomeTopPost();
                        headerHomeTopPost.setType(1);
                        headerHomeTopPost.setPostUUid(entry.getKey() + "");
                        headerHomeTopPost.setPicTure(entry.getValue() + "");
                        bannerList.add(headerHomeTopPost);
                    }
                    if (bannerList == null || bannerList.size() <= 0) {
                        return;
                    }
                    // The header view is added at most once; if a header already exists the new
                    // entries only reach the screen through finish below.
                    if (lv_hotPosts.getHeaderViewsCount() != 0) {
                        return;
                    }
                    lv_hotPosts.addHeaderView(headBannerView);
                    homePostAdapter.setHadHeader(true);
                } catch (Exception e) {
                }
            }

            @Override
            public void finish() {
                // After deduplication bannerList points to the list the helper returns, which is
                // the one handed to the carousel.
                if (bannerList != null && bannerList.size() > 0) {
                    //去重
                    bannerList = HomeHeaderBannerUtil.removeDuplicatePostHome(bannerList);
                    ccb_banner.initBanner(bannerList, null, null);
                }
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {

            }
        };
        myXUtil.get(RequestUrl.getInstance().carousel(), null, false, null, false, null);
    }

    /**
     * 置顶帖子
     */
    private void netTopPost() {
        // Clears the current list, fetches the top posts, flags each one as top, then requests
        // page 1.
        listItems.clear();
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            private SharedPreferences conuntrys;

            @Override
            public void loadSuccess(Object obj) {
                ReqHomePost post = (ReqHomePost) obj;
                L.e("=====置顶帖子====" + JSON.toJSONString(obj));
                // The field is replaced by the response list, so later page merges start from the
                // top posts.
                listItems = post.getData();
                post.getData();
                for (ReqHomePost.DataBeanX dataBeanX : listItems) {
                    dataBeanX.setTop(true);
                }
                netGetPostByPage(1, false);
            }

            @Override
            public void finish() {

            }

            @Override
            public void loadError(BhResponseError bhResponseError) {

            }
        };
        myXUtil.get(RequestUrl.getInstance().TOP_URL, null, false, ReqHomePost.class, false, null);
    }

    /**
     * 获取个性化Feed
     */
    private void netFeedPost() {
        // Cleared so the cache written later holds only this response's posts and the page posts
        // merged after it.
        tempLastFeedList.clear();
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object responseInfo) {
                // The response is handled on a new thread; updates to the shared lists lock the
                // fragment, the same monitor used by the synchronized page methods.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ReqHomePost post = (ReqHomePost) responseInfo;
                        L.e(Thread.currentThread().getName() + "=====Feed帖子====" + JSON.toJSONString(responseInfo));
                        synchronized (HotNativeFragment.this) {
                            tempLastFeedList.addAll(post.getData());
                            // Feed posts go to the front of the merged list so the newest feed
                            // appears first.
                            tempFeedList.addAll(0, post.getData());
                        }
                        //******Feed帖子本地化
                        try {
                            //先更新下一页的链接
                            if (post.getLinks().getNext() == null) {
                                //默认的第一页
                                currentFeedNextUrl = RequestUrl.getInstance().HOME_POST_URL + "?home=true&type=essence";
                            } else {
                                currentFeedNextUrl = post.getLinks().getNext();
                            }
                            //保存链接url
                            PreferenceUtil.getInstance().saveString("homeHotFeedNextUrl", currentFeedNextUrl);
                        } catch (Exception e) {
                        }
                        //判断本地帖子是否超时：本地存储的上次更新帖子的时间和当前时间的差值 大于30分钟
                        Long errorTimeMil = 30 * 60 * 1000L;
                        Long currentTime = System.currentTimeMillis();
                        Long feedAndTime = PreferenceUtil.getInstance().getLong("homeHotFeedAndTime", 0L);
                        Long jiange = currentTime - feedAndTime;
                        L.e(jiange + "==========" + errorTimeMil);
                        if (jiange >= errorTimeMil) {
                            //大于30分钟，重新加载前四页
                            PreferenceUtil.getInstance().saveLong("homeHotFeedAndTime", currentTime);
                            // Pages 1 to 4 are requested directly; each result is merged by
                            // netGetPostByPageSuccess, which also moves currentPage and nextUrl.
                            netGetPostByPage(1, false);
                            netGetPostByPage(2, false);
                            netGetPostByPage(3, false);
                            netGetPostByPage(4, false);
                        } else {
                            // Within 30 minutes the feed posts are put in front of the adapter's
                            // current data instead, and the list is updated on the UI thread.
                            if (homePostAdapter != null) {
                                listItems = homePostAdapter.getDatas();
                            }
                            listItems.addAll(0, post.getData());
                            try {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        homePostAdapter.setDatas(listItems);
                                        loadCoding = 0;
                                        //结束加载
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
            public void loadError(BhResponseError bhResponseError) {
                try {
                    // On a failed feed request the busy flag and loading indicators are reset so
                    // the user can retry.
                    loadCoding = 0;
                    //结束加载
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                } catch (Exception e) {

                }
            }

            @Override
            public void finish() {


            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread before the request: reaching the first feed page, or
                // having no link, empties the merged feed and records homeHotFeedTime as a fresh
                // start.
                if (currentFeedNextUrl != null) {
                    //尝试解析动态保存的下一页url 判断当前链接内容是否是feed流第一页
                    UrlUtil.UrlEntity parse = UrlUtil.parse(currentFeedNextUrl);
                    if (parse.paramsStr.equalsIgnoreCase("home=true&type=essence")) {
                        //首页Feed，清空，重新加载第一页
                        tempFeedList.clear();
                        PreferenceUtil.getInstance().saveLong("homeHotFeedTime", System.currentTimeMillis());
                    }
                } else {
                    //首页Feed，清空，重新加载第一页
                    currentFeedNextUrl = RequestUrl.getInstance().HOME_POST_URL + "?home=true&type=essence";
                    tempFeedList.clear();
                    PreferenceUtil.getInstance().saveLong("homeHotFeedTime", System.currentTimeMillis());
                }
                //判断好feed缓存是否有效。
                Long timeLong = PreferenceUtil.getInstance().getLong("homeHotFeedTime", System.currentTimeMillis());
                Long timejiange = 1000 * 60 * 60 * 24 * 6L;
                Long cunFeed = System.currentTimeMillis() - timeLong;
                if (cunFeed >= timejiange) {
                    //超过六天就不要这个缓存了。
                    currentFeedNextUrl = RequestUrl.getInstance().HOME_POST_URL + "?home=true&type=essence";
                    tempFeedList.clear();
                    PreferenceUtil.getInstance().saveString("homeHotFeedNextUrl", currentFeedNextUrl);
                    PreferenceUtil.getInstance().saveLong("homeHotFeedTime", System.currentTimeMillis());
                }
                // The feed request uses whichever link the checks above left in
                // currentFeedNextUrl.
                myXUtil.get(currentFeedNextUrl, null, false, ReqHomePost.class, false, null);
            }
        }).start();
    }

    /**
     * @param currentPage 当前页
     * @param isMore      是否加载下一页
     */
    private synchronized void netGetPostByPage(int currentPage, boolean isMore) {
        // Only load-more calls respect the busy flag; the forced page 1 to 4 reloads run even
        // while another request is pending.
        if (isMore) {
            if (loadCoding != 0) {
                return;
            }
        }
        // Set before the request starts; finish sets it back to 0 and ends the refresh and
        // load-more animations on both success and error.
        loadCoding = 1;
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object obj) {
                ReqHomePost post = (ReqHomePost) obj;
                netGetPostByPageSuccess(currentPage, isMore, post);
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {

            }

            @Override
            public void finish() {
                try {
                    loadCoding = 0;
                    //结束加载
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                } catch (Exception e) {

                }
            }
        };
        // Pages 1 to 4 are sent as query parameters sorted by rate in descending order; later
        // pages use the stored nextUrl as it is.
        if (currentPage == 1 || currentPage == 2 || currentPage == 3 || currentPage == 4) {
            Map<String, Object> map = new HashMap<>();
            map.put("home", true);
            map.put("order", "desc");
            map.put("order_by", "rate");
            map.put("type", "default");
            map.put("post_page", currentPage);
            myXUtil.get(RequestUrl.getInstance().HOME_POST_URL, map, false, ReqHomePost.class, false, null);
        } else {
            myXUtil.get(nextUrl, null, false, ReqHomePost.class, false, null);
        }
    }

    //加载帖子的回调
    private synchronized void netGetPostByPageSuccess(int currentPage, boolean isMore, ReqHomePost post) {
        L.e(currentPage + "=====获取帖子====" + JSON.toJSONString(post));
        try {
            if (currentPage == 1 || currentPage == 2 || currentPage == 3 || currentPage == 4) {
                // Pages 1 to 4 are fetched by page number. Page 4 pins currentPage to 5 so that
                // later load-more calls go through nextUrl. Pages 1 to 3 move it past themselves
                // only when they are not behind it, so nextUrl comes from the furthest page.
                if (currentPage == 4) {
                    this.currentPage = 5;
                    nextUrl = post.getLinks().getNext();
                } else if (currentPage >= this.currentPage) {
                    this.currentPage = currentPage + 1;
                    nextUrl = post.getLinks().getNext();
                }
            } else {
                this.currentPage++;
                nextUrl = post.getLinks().getNext();
            }
            // Pages past 4 are appended to the end; pages 1 to 4 are deduplicated against the
            // merged feed and put at its front.
            if (currentPage != 1 && currentPage != 2 && currentPage != 3 && currentPage != 4) {
                tempFeedList.addAll(post.getData());
                //加载下一页
                homePostAdapter.addDatas(post.getData());
            } else {
                //加载前几页，与当前列表比较去重
                List<ReqHomePost.DataBeanX> list2 = new ArrayList<>();
                // Per the comment above, the helper compares this page with the merged feed and
                // returns the posts to add, which are prepended.
                List<ReqHomePost.DataBeanX> temps = PostUtil.removeDuplicatePostHome(post.getData(), tempFeedList);
                tempFeedList.addAll(0, temps);
                // The adapter gets a copy, so later edits to tempFeedList do not change the list
                // it shows until the next setDatas.
                list2.addAll(tempFeedList);
                homePostAdapter.setDatas(list2);
                //首页个性化feed post本地化
                tempLastFeedList.addAll(0, post.getData());
                String postList = JSON.toJSONString(tempLastFeedList);
                PreferenceUtil.getInstance().saveString("homeHotData", postList);
                PreferenceUtil.getInstance().saveString("homeHotNextUrl", nextUrl);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 顶部刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        AnalyticsUtil.getInstance().eventForLabel_10073();
        // Passing true skips the cached data and fetches the feed again.
        loadUrl(true);
    }

    /**
     * 底部加载
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        AnalyticsUtil.getInstance().eventForLabel_10074();
        // If a request is still running this returns without one; that request's finish then ends
        // the load-more animation.
        netGetPostByPage(currentPage, true);
    }
}
