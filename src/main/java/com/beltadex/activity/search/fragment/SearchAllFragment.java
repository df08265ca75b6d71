/*
 * Shows the combined search result page inside SearchResultActivity: one request fills a user
 * grid, a single hashtag header and a list of posts, and later pages append more posts.
 * initAllMembersView wires the refresh layout and both adapters, then starts the first request
 * with the activity's searchResult. Pull-to-refresh and reloadMyself restart from page one, while
 * load-more reuses the stored next-page link. nextPageUrl is the shared paging state: null means
 * the next reply replaces everything, and non-null means it only adds posts. The adapters hold the
 * same searchUser and postList instances that the callbacks change, so changes appear after
 * notifyDataSetChanged.
 */
package com.beltadex.activity.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import base.MyApplication;

import bean.ReqHomePost;
import bean.requestBean.ReqSearchAll;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.UserCenterActivity;
import com.beltadex.activity.search.SearchResultActivity;
import com.beltadex.activity.search.adapter.SearchPortionUserAdapter;

import fragment.home.hot.HotTalkAdapter;

import java.util.ArrayList;
import java.util.List;

import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import util.AnimationJsonUtil;
import com.solrilor.libcommon.utils.GsonUtil;
import util.recycleView.ScrollLinearLayoutManager;

public class SearchAllFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;


    @BindView(R.id.rv_users)
    RecyclerView rvUsers;
    @BindView(R.id.tv_search_hashtag_name)
    TextView tvSearchHashtagName;
    @BindView(R.id.tv_search_hashtag_num_posts)
    TextView tvSearchHashtagNumPosts;
    @BindView(R.id.tv_search_hashtag_num_hot)
    TextView tvSearchHashtagNumHot;
    @BindView(R.id.ll_search_posts)
    LinearLayout llSearchPosts;
    @BindView(R.id.rv_posts)
    RecyclerView rvPosts;
    @BindView(R.id.line_user)
    View line_user;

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
     * Link to the next page, taken from the last reply; null makes getSearchUsers treat the reply
     * as a fresh first page.
     */
    private String nextPageUrl;
    private SearchResultActivity searchResultActivity;
    /**
     * Backing list of the user grid adapter; it is cleared and refilled in place so the adapter
     * keeps its reference.
     */
    List<ReqSearchAll.UserBean> searchUser=new ArrayList<>();
    List<ReqHomePost.DataBeanX> postList = new ArrayList<>();
    private SearchPortionUserAdapter searchPortionUserAdapter;
    private HotTalkAdapter hotTalkAdapter;
    private ScrollLinearLayoutManager scrollLinearLayoutManager;


    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // The cast expects SearchResultActivity as host; the reference is later read for
        // searchResult and used to switch tabs.
        searchResultActivity = (SearchResultActivity) getActivity();
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);
        // Both adapters must exist before the first request, because the success callback calls
        // notifyDataSetChanged on them.
        initUser();
        initPost();

        if (searchResultActivity.searchResult!=null){
            // Forces the first-page path so the reply replaces the lists instead of appending to
            // them.
            nextPageUrl=null;
            AnimationJsonUtil.getInstance().showBoneLoadingAnimation(sv_animation,lottieAnimationViewOne);
            getSearchUsers(searchResultActivity.searchResult);
        }

    }

    private void getSearchUsers(String searchResult) {
        // Sends nextPageUrl (null on the first page) with the query and type 0; loadSuccess or
        // loadError runs, followed by finish.
        NetReq.getInstance().talkSearch(nextPageUrl,searchResult,0, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object o) {
                ReqSearchAll reqSearchAll= (ReqSearchAll) o;
                // On the first page each section is shown or hidden from the reply and its list
                // replaced; a null or empty reply hides the user grid and the hashtag header and
                // empties both lists.
                if (nextPageUrl==null){
                    if (reqSearchAll!=null&&reqSearchAll.getUser()!=null&&reqSearchAll.getUser().size()>0){
                        rvUsers.setVisibility(View.VISIBLE);
                        searchUser.clear();
                        searchUser.addAll(reqSearchAll.getUser());
                        searchPortionUserAdapter.notifyDataSetChanged();
                    }else {
                        rvUsers.setVisibility(View.GONE);
                        searchUser.clear();
                        searchPortionUserAdapter.notifyDataSetChanged();
                    }

                    if (reqSearchAll!=null&&reqSearchAll.getTopic()!=null&&reqSearchAll.getTopic().size()>0){
                        llSearchPosts.setVisibility(View.VISIBLE);
                        // Only the first topic is used; its text becomes the header that opens the
                        // hashtag tab when tapped.
                        tvSearchHashtagName.setText(reqSearchAll.getTopic().get(0).getTopic_content());
                    }else {
                        llSearchPosts.setVisibility(View.GONE);
                    }

                    if (reqSearchAll!=null&&reqSearchAll.getData()!=null&&reqSearchAll.getData().size()>0){
                        postList.clear();
                        for (ReqSearchAll.DataBeanX home :reqSearchAll.getData()){
                            // Each result item is written to JSON and read back as
                            // ReqHomePost.DataBeanX, so HotTalkAdapter can show search posts with
                            // its home-feed model; fields carry over by matching JSON names.
                            String s = GsonUtil.getInstance().toJsonStr(home);
                            ReqHomePost.DataBeanX bonePostList = GsonUtil.getInstance().jsonToObj(s, ReqHomePost.DataBeanX.class);
                            postList.add(bonePostList);
                        }
                        hotTalkAdapter.setDatas(postList);
                        hotTalkAdapter.notifyDataSetChanged();
                    }else {
                        postList.clear();
                        hotTalkAdapter.setDatas(postList);
                        hotTalkAdapter.notifyDataSetChanged();
                    }
                }else {//加载更多
                    // Later pages only append posts, and users and the hashtag header keep what
                    // the first page set; an empty later page changes nothing.
                    if (reqSearchAll!=null&&reqSearchAll.getData()!=null&&reqSearchAll.getData().size()>0){
                        for (ReqSearchAll.DataBeanX home :reqSearchAll.getData()){
                            String s = GsonUtil.getInstance().toJsonStr(home);
                            ReqHomePost.DataBeanX bonePostList = GsonUtil.getInstance().jsonToObj(s, ReqHomePost.DataBeanX.class);
                            postList.add(bonePostList);
                        }
                        hotTalkAdapter.setDatas(postList);
                        hotTalkAdapter.notifyDataSetChanged();
                    }
                }



                // A next link enables load-more and is stored for the following call; without one,
                // load-more is turned off and nextPageUrl keeps its previous value.
                if (reqSearchAll!=null&&reqSearchAll.getLinks()!=null&&reqSearchAll.getLinks().getNext()!=null){
                    nextPageUrl=reqSearchAll.getLinks().getNext();
                    srl_refresh.setEnableLoadMore(true);
                }else {
                    srl_refresh.setEnableLoadMore(false);
                }

                togShowLine();
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                bhResponseError.showToast();
            }

            @Override
            public void finish() {
                // unbind sets the view fields to null, so a callback arriving after that would
                // throw here, and the exception is swallowed.
                try {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                    AnimationJsonUtil.getInstance().hideBoneLoadingAnimation(sv_animation,lottieAnimationViewOne);
                    // The no-content animation appears only when all three sections are empty and
                    // nextPageUrl is null; any content hides it again.
                    if (searchUser.size()==0&&llSearchPosts.getVisibility()==View.GONE&&postList.size()==0){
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

    /**
     * The divider under the user grid shows only when there are users and the hashtag header is
     * visible; for example, 3 users and no topic hide it.
     */
    private void togShowLine() {
        if (searchUser==null||searchUser.size()==0||llSearchPosts.getVisibility()==View.GONE){
            line_user.setVisibility(View.GONE);
        }else {
            line_user.setVisibility(View.VISIBLE);
        }
    }

    private void initUser() {
        // Five columns per row, so position 4 is the last cell of the first row.
        rvUsers.setLayoutManager(new GridLayoutManager(getContext(),5));
        searchPortionUserAdapter = new SearchPortionUserAdapter(getActivity(), searchUser);
        searchPortionUserAdapter.setItemClickListener(position -> {
            ReqSearchAll.UserBean userBean = searchPortionUserAdapter.getData().get(position);

            // Tapping position 4 switches to the users tab instead of opening that user; any other
            // position opens UserCenterActivity with the user id as a string extra keyed by
            // ChatRoomActivity.TAG.
            if (position==4){
                searchResultActivity.JumpUserFragment();
            }else {
                Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                intent.putExtra(ChatRoomActivity.TAG,userBean.getUser_id()+"");
                startActivity(intent);
            }

        });
        rvUsers.setAdapter(searchPortionUserAdapter);
    }

    private void initPost() {
        // The fresh list is created before the adapter, so the adapter and the callbacks share
        // this exact instance.
        postList =new ArrayList<>();
        hotTalkAdapter = new HotTalkAdapter(getActivity(), this,getChildFragmentManager(), postList);
        scrollLinearLayoutManager = new ScrollLinearLayoutManager((MyApplication.getInstance()));
        rvPosts.setLayoutManager(scrollLinearLayoutManager);
        // Retains up to four off-screen post views before they go back to the recycled pool.
        rvPosts.setItemViewCacheSize(4);
        rvPosts.setAdapter(hotTalkAdapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search_all;
    }


    @OnClick({R.id.ll_search_posts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_posts:
                searchResultActivity.JumpHashtagFragment();//tag搜索
                break;
        }
    }

    @Override
    public void reloadMyself() {
        super.reloadMyself();
        // Restarts from the first page; unlike the initial load, no loading skeleton is shown.
        // With no query, the refresh indicators are just closed so they do not keep spinning.
        if (searchResultActivity!=null&&searchResultActivity.searchResult!=null){
            nextPageUrl=null;
            getSearchUsers(searchResultActivity.searchResult);
        }else {
            try {
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadMore();
            }catch (Exception e){}
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh takes the same path as an external reload.
        reloadMyself();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // nextPageUrl is kept, so the request fetches the stored next page and the reply is
        // appended.
        if (searchResultActivity!=null&&searchResultActivity.searchResult!=null){
            getSearchUsers(searchResultActivity.searchResult);
        }else {
            try {
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadMore();
            }catch (Exception e){}
        }
    }
}
