/*
 * Shows a home feed of posts from followed users in a ListView, filled first from a cached JSON
 * copy in preferences and then from the network. initAllMembersView binds pull-to-refresh,
 * load-more and a scroll listener, then calls loadUrl, which shows any cached feed and in both of
 * its branches requests page 1 again through netTopPost. netGetPostByPage handles every fetch:
 * page 1 goes to HOME_POST_URL with fixed query parameters and rewrites the cache, while later
 * pages follow the server's next link. The fields loadCoding, currentPage and nextUrl are shared
 * by the scroll listener, the refresh callbacks and the request callbacks to block duplicate or
 * past-the-end loads.
 */
package fragment.home;

import adapter.HomePostAdapter;

import android.content.Intent;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.NativeDetailACtivity;
import com.beltadex.activity.WebRankActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;

import util.L;
import util.analyticsUtil.AnalyticsUtil;

public class MyFollowingNativeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener
{
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.lv_hotPosts)
    ListView lv_hotPosts;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;
    HomePostAdapter homePostAdapter;
    /**
     * Backing list for page 1, handed to the adapter when it is built and emptied by netTopPost
     * before each first-page fetch.
     */
    List<ReqHomePost.DataBeanX> listItems;

    /*====================================   统计   ===================================*/
    String label = "首页Feed-我的关注";
    /**
     * The label text and this id go together to AnalyticsUtil for page timing; 10031 matches the
     * eventForLabel_10031 call.
     */
    String label_id = "10031";

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // Refreshes the stored user data only when a login is recorded.
        if (PreferenceUtil.getInstance().isLogin()) {
            RequestUrl.getInstance().updateUserJson();
        }
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);

        listItems = new ArrayList<>();
        homePostAdapter = new HomePostAdapter(getActivity(), this, getChildFragmentManager(), listItems);
        lv_hotPosts.setAdapter(homePostAdapter);
        lv_hotPosts.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state)
            {
                // Image loading waits while the list moves: scrolling or flinging flags the
                // adapter, and on idle the adapter gets the last visible range recorded by
                // onScroll.
                switch (state)
                {
                    case SCROLL_STATE_IDLE: // 停止滚动
                        homePostAdapter.setIsScrolling(false);
                        pageImgLoad(startIndex, endIndex);
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL: // 滚动
                        homePostAdapter.setIsScrolling(true);
                        break;
                    case SCROLL_STATE_FLING:
                        homePostAdapter.setIsScrolling(true);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // The visible range is clamped to the last index. For example, first 5 with 4
                // visible and 10 total gives endIndex 9, and 9 + 2 >= 10 requests the next page;
                // with 20 total, 11 < 20 and nothing loads.
                startIndex = firstVisibleItem;
                endIndex = firstVisibleItem + visibleItemCount;
                if (endIndex >= totalItemCount) {
                    endIndex = totalItemCount - 1;
                }
                if (endIndex > 0 && endIndex + 2 >= totalItemCount) { // 接近底部时加载下一页
                    // loadCoding stays 1 from the start of a request until finish(), so repeated
                    // onScroll calls near the bottom don't start parallel page loads.
                    if (loadCoding == 0) {
                        netGetPostByPage(currentPage, true);
                    }
                }
            }
        });
        loadUrl(false);
    }

    private void pageImgLoad(int start, int end) {
        homePostAdapter.setIndex(start, end);
    }

    @Override
    public void reloadMyself() {
        // Open load-more or refresh indicators are closed first, with failures ignored, and then
        // autoRefresh starts a pull-to-refresh that ends in onRefresh.
        if (srl_refresh != null) {
            try {
                srl_refresh.finishLoadMore();
                srl_refresh.finishRefresh();
            } catch (Exception e) {
            }
        }
        srl_refresh.autoRefresh();
    }

    private void loadUrl(boolean isRefresh) {
        String followHomeDataJson = PreferenceUtil.getInstance().getString(
                "homeFollowData", null);
        String homeFollowNextUrl = PreferenceUtil.getInstance().getString(
                "homeFollowNextUrl", null);
        List<JSONObject> jsonObjectList = JSON.parseObject(followHomeDataJson, List.class);
        // With both keys missing or JSON that yields no list, the looping loader animation is
        // shown while page 1 loads; errors while starting it are only logged.
        if ((followHomeDataJson == null && homeFollowNextUrl == null) || jsonObjectList == null) {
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
            // On the cached path the saved next link is restored and each cached JSON object is
            // rebuilt as a DataBeanX so the feed shows at once. Page 1 is then fetched again to
            // replace it.
            nextUrl = homeFollowNextUrl;
            List<ReqHomePost.DataBeanX> list = new ArrayList<>();
            for (JSONObject jsonObject : jsonObjectList) {
                ReqHomePost.DataBeanX dataBeanX = JSON.parseObject(jsonObject.toString(), ReqHomePost.DataBeanX.class);
                list.add(dataBeanX);
            }
            homePostAdapter.setDatas(list);
            try {
                loadCoding = 0;
                lottieAnimationViewOne.cancelAnimation();
                sv_animation.setVisibility(View.GONE);
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadMore();
            } catch (Exception e) {
            }
            currentPage = 2;
            netTopPost();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_native_hot;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible fires a one-off analytics event plus a page start; becoming hidden
            // ends the page.
            AnalyticsUtil.getInstance().eventForLabel_10031();
            AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
        } else {
            AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
        }
    }

    /**
     * Called from JavaScript; each method opens the named activity, and the detail screen gets the
     * post uuid as the "uuid" extra.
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

    private void netTopPost() {
        // Page 1 replaces everything: the shared list is emptied before the fetch appends the
        // first page to it.
        listItems.clear();
        netGetPostByPage(1, false);
    }

    /**
     * Next-page link from the last response; null means the server gave no further page.
     */
    String nextUrl = "";
    /**
     * The page the next load-more requests; it is set when a request starts and increased after a
     * success, e.g. 1 becomes 2 after the first page.
     */
    int currentPage = 1;
    int loadCoding = 0; // 1 表示正在加载
    /**
     * startIndex and endIndex hold the visible item range from onScroll, used for image loading
     * once scrolling stops.
     */
    int startIndex;
    int endIndex;

    private void netGetPostByPage(final int page, boolean fromFoot) {
        // Only footer-triggered loads (scroll or load-more) are dropped while a request runs;
        // page-1 loads always go ahead.
        if (fromFoot) {
            if (loadCoding != 0) {
                return;
            }
        }
        // Past the last page there is no next link, so the load-more spinner is closed and nothing
        // is requested; page 1 never depends on nextUrl.
        if (page != 1 && nextUrl == null) {
            try {
                srl_refresh.finishLoadMore();
            } catch (Exception e) {
            }
            return;
        }
        loadCoding = 1;
        currentPage = page;
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object data) {
                ReqHomePost reqHomePost = (ReqHomePost) data;
                L.e(page + "=====获取帖子====" + JSON.toJSONString(data));
                nextUrl = reqHomePost.getLinks().getNext();
                try {
                    // Only a first page is cached, as the whole listItems JSON plus the next link,
                    // which loadUrl reads on the next start; later pages are appended to the
                    // adapter and not cached.
                    if (page == 1) {
                        listItems.addAll(reqHomePost.getData());
                        homePostAdapter.setDatas(listItems);

                        PreferenceUtil.getInstance().saveString("homeFollowData",
                                JSON.toJSONString(listItems));
                        PreferenceUtil.getInstance().saveString("homeFollowNextUrl",
                                nextUrl);
                    } else {
                        homePostAdapter.addDatas(reqHomePost.getData());
                    }
                    // The page advances only on success, so a failed page is requested again on
                    // the next load-more.
                    currentPage++;
                } catch (Exception e) {
                }
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
            }

            @Override
            public void finish() {
                try {
                    // Runs after success or error: clears the busy flag and hides the loader and
                    // both refresh indicators.
                    loadCoding = 0;
                    lottieAnimationViewOne.cancelAnimation();
                    sv_animation.setVisibility(View.GONE);
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                } catch (Exception e) {
                }
            }
        };
        // Page 1 asks for followed users' home posts ordered by rate, descending; later pages
        // reuse the full next URL with no extra parameters.
        if (page == 1) {
            Map<String, Object> params = new HashMap<>();
            params.put("home", true);
            params.put("order", "desc");
            params.put("order_by", "rate");
            params.put("follow", true);
            params.put("post_page", page);
            myXUtil.get(RequestUrl.getInstance().HOME_POST_URL, params, false, ReqHomePost.class, false, null);
        } else {
            myXUtil.get(nextUrl, null, false, ReqHomePost.class, false, null);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadUrl(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        netGetPostByPage(currentPage, true);
    }
}
