/*
 * Shows post search results in a pull-to-refresh list, using the search term held by the host
 * SearchResultActivity. The first load, reloadMyself and onRefresh set nextPageUrl to null, so the
 * next response replaces postList. onLoadMore keeps the stored next link, so the response is
 * appended. Each result item goes through a Gson round trip into ReqHomePost.DataBeanX so
 * HotTalkAdapter can show it. Every request ends in finish(), which stops the refresh indicators,
 * hides the skeleton animation and switches the empty-state view on or off.
 */
package com.beltadex.activity.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import base.MyApplication;

import bean.ReqHomePost;
import bean.requestBean.ReqSearchPost;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.search.SearchResultActivity;

import fragment.home.hot.HotTalkAdapter;

import java.util.ArrayList;
import java.util.List;

import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import util.AnimationJsonUtil;
import com.solrilor.libcommon.utils.GsonUtil;
import util.recycleView.ScrollLinearLayoutManager;

public class SearchPostsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Null means the next request asks for the first page and its result replaces the list.
     * Otherwise it holds the "next" link from an earlier response, and the result is appended. It
     * is only overwritten when a response carries a next link.
     */
    private String nextPageUrl;
    @BindView(R.id.rv_posts)
    RecyclerView rv_posts;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    //搜索主贴UI的adapter
    private HotTalkAdapter hotTalkAdapter;
    ScrollLinearLayoutManager scrollLinearLayoutManager;
    //主贴的
    List<ReqHomePost.DataBeanX> postList = new ArrayList<>();
    private SearchResultActivity searchResultActivity;
    @BindView(R.id.lottieAnimationViewOne)
    public LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    public ScrollView sv_animation;
    //-----------------无内容动画---------------------------------------------------------
    @BindView(R.id.sv_animationNoContent)
    ScrollView sv_animationNoContent;//无内容动画容器
    @BindView(R.id.lottieAnimationViewNoContent)
    LottieAnimationView lottieAnimationViewNoContent;//无内容的动画
    @BindView(R.id.tv_noContentTip)
    TextView tv_noContentTip;//无内容的提示语
    //-------------------------------------------------------------------------------------------

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // The cast requires the host to be SearchResultActivity, whose searchResult field supplies
        // the query for every request here.
        searchResultActivity = (SearchResultActivity) getActivity();
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);
        // The adapter must exist before getSearchPost runs, because loadSuccess calls
        // hotTalkAdapter directly.
        initRecyclerView();
        if (searchResultActivity.searchResult != null) {
            nextPageUrl=null;
            // The skeleton animation is only started on this first load; reloadMyself and
            // onRefresh skip it, and finish() hides it either way.
            AnimationJsonUtil.getInstance().showBoneLoadingAnimation(sv_animation,lottieAnimationViewOne);
            getSearchPost(searchResultActivity.searchResult);
        }

    }

    //搜索主贴
    private void getSearchPost(String title) {

        // Passes the stored page link (null for the first page), the query and type 2;
        // SearchUsersFragment uses type 1 for user results.
        NetReq.getInstance().talkSearch(nextPageUrl, title, 2, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object responseBeanData) {
                ReqSearchPost reqSearchPost = (ReqSearchPost) responseBeanData;
                // The branch reads nextPageUrl when the response arrives, not when it was sent, so
                // it picks between replace and append.
                if (nextPageUrl == null) {//下拉刷新
                    if (reqSearchPost != null && reqSearchPost.getData() != null && reqSearchPost.getData().size() > 0) {
                        postList.clear();
                        for (ReqSearchPost.DataBeanX reqSearchPost1 : reqSearchPost.getData()) {
                            // Converts between the two bean types by matching JSON field names.
                            // Fields with no counterpart in ReqHomePost.DataBeanX are dropped.
                            String datas = GsonUtil.getInstance().toJsonStr(reqSearchPost1);//先将数据转成json字符串
                            ReqHomePost.DataBeanX datas1 = GsonUtil.getInstance().jsonToObj(datas, ReqHomePost.DataBeanX.class);//json字符串转成对象
                            postList.add(datas1);
                        }
                        hotTalkAdapter.setDatas(postList);
                        hotTalkAdapter.notifyDataSetChanged();
                    } else {//什么都没有搜索到
                        postList.clear();
                        hotTalkAdapter.setDatas(postList);
                        hotTalkAdapter.notifyDataSetChanged();

                    }

                } else {//上拉加载更多
                    // A load-more response with no items leaves the list and adapter untouched.
                    if (reqSearchPost != null && reqSearchPost.getData() != null && reqSearchPost.getData().size() > 0) {
                        for (ReqSearchPost.DataBeanX reqSearchPost1 : reqSearchPost.getData()) {
                            String datas = GsonUtil.getInstance().toJsonStr(reqSearchPost1);//先将数据转成json字符串
                            ReqHomePost.DataBeanX datas1 = GsonUtil.getInstance().jsonToObj(datas, ReqHomePost.DataBeanX.class);//json字符串转成对象
                            postList.add(datas1);
                        }
                        hotTalkAdapter.setDatas(postList);
                        hotTalkAdapter.notifyDataSetChanged();
                    }

                }
                boolean hasNext = reqSearchPost != null && reqSearchPost.getLinks() != null && reqSearchPost.getLinks().getNext() != null;
                if (hasNext) {
                    // When a response has no next link, nextPageUrl keeps its old value. Load-more
                    // is switched off below, so a swipe cannot request that link again.
                    nextPageUrl = reqSearchPost.getLinks().getNext();
                }
                // The view can already be nulled by unbind when a late response arrives, hence the
                // check.
                if (srl_refresh != null) {
                    srl_refresh.setEnableLoadMore(hasNext);
                }

            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            @Override
            public void finish() {
                try {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                    AnimationJsonUtil.getInstance().hideBoneLoadingAnimation(sv_animation,lottieAnimationViewOne);
                    // Example: a new query returns 0 items with no next link. nextPageUrl is still
                    // null and postList is empty, so the empty-state animation shows. A non-empty
                    // list hides it instead.
                    if (postList.size() == 0) {
                        if (nextPageUrl == null) {
                            AnimationJsonUtil.getInstance().showAnimationNoContent(sv_animationNoContent, lottieAnimationViewNoContent, tv_noContentTip);
                        }

                    } else {
                        AnimationJsonUtil.getInstance().hideAnimationNoContent(sv_animationNoContent, lottieAnimationViewNoContent);

                    }
                } catch (Exception e) {

                }
            }
        });


    }


    private void initRecyclerView() {
        postList = new ArrayList<>();
        // The adapter gets this fragment and its child fragment manager along with the shared
        // postList.
        hotTalkAdapter = new HotTalkAdapter(getActivity(), this, getChildFragmentManager(), postList);
        scrollLinearLayoutManager = new ScrollLinearLayoutManager(MyApplication.getInstance());
        rv_posts.setLayoutManager(scrollLinearLayoutManager);
        // Keeps up to four off-screen item views cached before they go back to the recycled pool.
        rv_posts.setItemViewCacheSize(4);
        rv_posts.setAdapter(hotTalkAdapter);
    }
    @Override
    public void reloadMyself() {
        super.reloadMyself();
        if (searchResultActivity != null && searchResultActivity.searchResult != null) {
            nextPageUrl = null;
            getSearchPost(searchResultActivity.searchResult);

        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search_posts;
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With no query, the indicators are ended at once so the refresh spinner does not hang.
        if (searchResultActivity != null && searchResultActivity.searchResult != null) {
            nextPageUrl = null;
            getSearchPost(searchResultActivity.searchResult);
        } else {
            try {
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadMore();
            } catch (Exception e) {

            }

        }
    }


    //上拉加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // nextPageUrl is not reset here, so the stored next link is requested. Whether this can
        // fire depends on setEnableLoadMore from the last response.
        if (searchResultActivity != null && searchResultActivity.searchResult != null) {
            getSearchPost(searchResultActivity.searchResult);
        } else {
            try {
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadMore();
            } catch (Exception e) {

            }
        }

    }
}
