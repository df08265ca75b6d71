/*
 * Lists hashtags matching the current search of SearchResultActivity, one page at a time.
 * initAllMembersView builds the adapter over reqSearchTopics and loads the first page.
 * Pull-to-refresh and reloadMyself clear nextPageUrl to start over, and load-more sends the stored
 * link to append the next page. The request callbacks update the shared list, the load-more switch
 * and the loading and no-content animations.
 */
package com.beltadex.activity.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import bean.requestBean.ReqSearchTopic;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.search.SearchResultActivity;
import com.beltadex.activity.search.adapter.SearchHashtagAdapter;

import java.util.ArrayList;
import java.util.List;

import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import util.AnimationJsonUtil;

public class SearchHashtagFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.rv_search_hashtag)
    RecyclerView rvSearchHashtag;
    @BindView(R.id.lottieAnimationViewOne)
    public LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    public ScrollView sv_animation;
    @BindView(R.id.sv_animationNoContent)
    ScrollView sv_animationNoContent;
    @BindView(R.id.lottieAnimationViewNoContent)
    LottieAnimationView lottieAnimationViewNoContent;
    @BindView(R.id.tv_noContentTip)
    TextView tv_noContentTip;

    /**
     * Next-page link from the last reply; null means the next reply replaces the list.
     */
    private String nextPageUrl;
    private SearchResultActivity searchResultActivity;
    private SearchHashtagAdapter searchHashtagAdapter;
    /**
     * Shared with the adapter, so it is changed in place and never reassigned.
     */
    List<ReqSearchTopic.DataBean> reqSearchTopics = new ArrayList<>();


    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        searchResultActivity = (SearchResultActivity) getActivity();
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);
        initRecyclerView();
        // With no query nothing is requested and the page stays blank.
        if (searchResultActivity.searchResult!=null){
            nextPageUrl=null;
            AnimationJsonUtil.getInstance().showBoneLoadingAnimation(sv_animation,lottieAnimationViewOne);
            getSearchHashTag(searchResultActivity.searchResult);
        }
    }

    private void getSearchHashTag(String searchResult) {
        String keyword;
        // A leading "#" is dropped before querying, so "#cats" is sent as "cats" and "cats" stays
        // as is; only one character is removed, so "##cats" becomes "#cats".
        if (searchResult!=null&&searchResult.startsWith("#")){
            keyword = searchResult.substring(1);
        }else {
            keyword=searchResult;
        }


        // Passes type 3 with the stripped keyword; the success value is cast to ReqSearchTopic.
        NetReq.getInstance().talkSearch(nextPageUrl,keyword,3, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object o) {
                ReqSearchTopic reqSearchTopic= (ReqSearchTopic) o;
                // The first page replaces the list, and a null or empty reply empties it; later
                // pages only append, and an empty later page changes nothing.
                if (nextPageUrl==null){
                    if (reqSearchTopic!=null&&reqSearchTopic.getData()!=null&&reqSearchTopic.getData().size()>0){
                        reqSearchTopics.clear();
                        reqSearchTopics.addAll(reqSearchTopic.getData());
                        searchHashtagAdapter.notifyDataSetChanged();
                    }else {
                        reqSearchTopics.clear();
                        searchHashtagAdapter.notifyDataSetChanged();
                    }
                }else {
                    if (reqSearchTopic!=null&&reqSearchTopic.getData()!=null&&reqSearchTopic.getData().size()>0){
                        reqSearchTopics.addAll(reqSearchTopic.getData());
                        searchHashtagAdapter.notifyDataSetChanged();
                    }
                }

                if (reqSearchTopic!=null&&reqSearchTopic.getLinks()!=null&&reqSearchTopic.getLinks().getNext()!=null){
                    // getNext() is turned into a string before it is stored; srl_refresh is
                    // checked because unbind sets the view fields to null.
                    nextPageUrl=reqSearchTopic.getLinks().getNext().toString();
                    if (srl_refresh!=null){
                        srl_refresh.setEnableLoadMore(true);
                    }
                }else if (srl_refresh!=null){
                    // No next link: this was the last page, so stop further load-more requests.
                    srl_refresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
               bhResponseError.showToast();
            }

            @Override
            public void finish() {
                // Swallows exceptions from view fields that unbind has already set to null.
                try {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                    AnimationJsonUtil.getInstance().hideBoneLoadingAnimation(sv_animation,lottieAnimationViewOne);
                    // The empty-state animation is shown only for an empty list with no stored
                    // next link; once any topic is listed, it is hidden.
                    if (reqSearchTopics.size()==0){
                        if (nextPageUrl==null){
                            AnimationJsonUtil.getInstance().showAnimationNoContent(sv_animationNoContent,lottieAnimationViewNoContent,tv_noContentTip);
                        }
                    }else {
                        AnimationJsonUtil.getInstance().hideAnimationNoContent(sv_animationNoContent,lottieAnimationViewNoContent);
                    }
                }catch (Exception e){}
            }
        });
    }

    private void initRecyclerView() {
        rvSearchHashtag.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the host activity rather than the fragment's context.
        searchHashtagAdapter = new SearchHashtagAdapter(searchResultActivity, reqSearchTopics);
        rvSearchHashtag.setAdapter(searchHashtagAdapter);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_search_hashtag;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging so the reply replaces the list; with no query, the indicators are closed
        // right away.
        if (searchResultActivity!=null&&searchResultActivity.searchResult!=null){
            nextPageUrl=null;
            getSearchHashTag(searchResultActivity.searchResult);
        }else {
            try {
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadMore();
            }catch (Exception e){}
        }

    }

    @Override
    public void reloadMyself() {
        super.reloadMyself();
        // Same restart as onRefresh, but with no query the refresh indicators are left as they
        // are.
        if (searchResultActivity!=null&&searchResultActivity.searchResult!=null){
            nextPageUrl=null;
            getSearchHashTag(searchResultActivity.searchResult);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // nextPageUrl is kept, so the stored next page is fetched and appended.
        if (searchResultActivity!=null&&searchResultActivity.searchResult!=null){
            getSearchHashTag(searchResultActivity.searchResult);
        }else {
            try {
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadMore();
            }catch (Exception e){}
        }
    }
}
