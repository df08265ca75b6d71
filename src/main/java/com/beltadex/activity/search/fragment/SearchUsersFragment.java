/*
 * Shows user search results in a pull-to-refresh list, using the search term from the host
 * SearchResultActivity with search type 1. Pull-down, reload and the first load reset nextPageUrl
 * to null so the response replaces reqSearchUsers. Load-more sends the stored next link and
 * appends. The adapter holds reqSearchUsers itself, so changes only need notifyDataSetChanged.
 * Load-more stays enabled; instead, noMorePage from the last response decides whether onLoadMore
 * sends a request or just ends the indicators.
 */
package com.beltadex.activity.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import bean.requestBean.ReqSearchUser;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.search.SearchResultActivity;
import com.beltadex.activity.search.adapter.SearchUserAdapter;

import java.util.ArrayList;
import java.util.List;

import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import util.AnimationJsonUtil;

public class SearchUsersFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tv_search_users)
    RecyclerView tvSearchUsers;
    private SearchUserAdapter searchUserAdapter;
    //用户的数据
    List<ReqSearchUser.DataBean> reqSearchUsers = new ArrayList<>();
    private SearchResultActivity searchResultActivity;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    /**
     * Null asks for the first page and replaces the list; otherwise it holds the last "next" link
     * and results are appended.
     */
    private String nextPageUrl;
    /**
     * True when the last response received carried no "next" link.
     */
    private boolean noMorePage;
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
        searchResultActivity = (SearchResultActivity) getActivity();
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);
        // Runs after searchResultActivity is assigned, because the adapter is built with that
        // activity.
        initRecyclerView();
        if (searchResultActivity.searchResult != null) {
            nextPageUrl = null;
            AnimationJsonUtil.getInstance().showBoneLoadingAnimation(sv_animation, lottieAnimationViewOne);
            getSearchUser(searchResultActivity.searchResult);
        }

    }

    //搜索用户
    private void getSearchUser(String title) {
        // Type 1 selects user results, versus 2 in SearchPostsFragment. The listener's finish()
        // runs after either loadSuccess or loadError.
        NetReq.getInstance().talkSearch(nextPageUrl, title, 1, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object responseBeanData) {
                ReqSearchUser reqSearchUser = (ReqSearchUser) responseBeanData;
                // Decided by nextPageUrl when the response arrives: null means a first page that
                // replaces the list.
                if (nextPageUrl == null) {//下拉刷新
                    if (reqSearchUser != null && reqSearchUser.getData() != null && reqSearchUser.getData().size() > 0) {

                        reqSearchUsers.clear();
                        reqSearchUsers.addAll(reqSearchUser.getData());
                        searchUserAdapter.notifyDataSetChanged();
                    }else {
                        // No users on a first page still clears old results and refreshes the
                        // adapter.
                        reqSearchUsers.clear();
                        searchUserAdapter.notifyDataSetChanged();
                    }
                } else {//上拉加载更多
                    // A load-more page with no users changes nothing.
                    if (reqSearchUser != null && reqSearchUser.getData() != null && reqSearchUser.getData().size() > 0) {
                        reqSearchUsers.addAll(reqSearchUser.getData());
                        searchUserAdapter.notifyDataSetChanged();
                    }
                }
                // When a response has no next link, nextPageUrl keeps its previous value, and
                // noMorePage on the next line stops further load-more requests.
                if (reqSearchUser != null && reqSearchUser.getLinks() != null && reqSearchUser.getLinks().getNext() != null) {
                    nextPageUrl = reqSearchUser.getLinks().getNext();
                }
                // Recomputed on each successful response only. Example: a page with links.next
                // null sets it true, and onLoadMore then only ends the indicators. loadError
                // leaves it as it was.
                noMorePage = reqSearchUser == null || reqSearchUser.getLinks() == null || reqSearchUser.getLinks().getNext() == null;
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
                    AnimationJsonUtil.getInstance().hideBoneLoadingAnimation(sv_animation, lottieAnimationViewOne);
                    // The empty-state animation shows only when the list is empty and no next link
                    // is stored. Any users hide it.
                    if (reqSearchUsers.size() == 0) {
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

    @Override
    public void reloadMyself() {
        super.reloadMyself();
        if (searchResultActivity != null && searchResultActivity.searchResult != null) {
            nextPageUrl = null;
            getSearchUser(searchResultActivity.searchResult);
        }
    }

    private void initRecyclerView() {
        // The adapter reads reqSearchUsers directly, so no setDatas call is needed afterwards.
        tvSearchUsers.setLayoutManager(new LinearLayoutManager(getContext()));
        searchUserAdapter = new SearchUserAdapter(searchResultActivity, reqSearchUsers);
        tvSearchUsers.setAdapter(searchUserAdapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search_users;
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (searchResultActivity != null && searchResultActivity.searchResult != null) {
            // Resetting to null makes the response replace the list. noMorePage is then updated
            // from that response.
            nextPageUrl = null;
            getSearchUser(searchResultActivity.searchResult);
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
        // Skips the request when the last response had no next link or there is no query, and ends
        // both indicators instead.
        if (!noMorePage && searchResultActivity != null && searchResultActivity.searchResult != null) {
            getSearchUser(searchResultActivity.searchResult);
        } else {
            try {
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadMore();
            } catch (Exception e) {

            }
        }
    }

}
