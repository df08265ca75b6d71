/*
 * Shows group search results for a keyword as a paged list with pull-to-refresh and load-more.
 * refreshData and reloadMyself reset the paging state and fetch the first page, and onLoadMore
 * fetches the next page while more pages remain. Every fetch goes through getSearchGroup, whose
 * callbacks replace or append adapter rows, store the next-page link and stop the spinners. A
 * generation counter is bumped on every reset, so callbacks from an older request drop out and
 * cannot overwrite newer results. setKeyWord only stores the keyword, so a refresh must follow for
 * the new keyword to be searched.
 */
package com.beltadex.activity.search.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import bean.groupNotification.MyGroups;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.search.adapter.SearchGroupAdapter;

import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import view.justLoading.ShowView;

public class SearchGroupFragment extends BaseFragment implements OnLoadMoreListener,OnRefreshListener {
    /**
     * Connects both refresh gestures to this fragment, attaches the adapter and starts the
     * first-page fetch. It needs rv and srlRefresh to be bound already.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View mRootView) {
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setOnLoadMoreListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        refreshData();
    }

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.sv_load_status)
    ShowView svLoadStatus;

    /**
     * Created along with the fragment and owns the row list; getSearchGroup changes that list in
     * place and then calls notifyDataSetChanged to redraw.
     */
    SearchGroupAdapter adapter = new SearchGroupAdapter();

    /**
     * Public way for callers to restart the search from the first page; any exception is printed
     * and swallowed.
     */
    public void autoRefresh(){
        try{
            refreshData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Once the last page is reached, the spinners are just stopped so the load-more indicator
        // does not hang; otherwise the stored nextPageUrl is fetched.
        if(isCanLoadMore){
            getSearchGroup(keyWord);
        }else{
            try{
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
            }catch (Exception e){
            }
        }
    }

    /**
     * Next-page link from the last reply; null means the next fetch is for the first page, which
     * also tells loadSuccess to replace rows rather than append them.
     */
    private String nextPageUrl;
    /**
     * Set to false when a reply has no next link, and set back to true on every reset.
     */
    private boolean isCanLoadMore=true;
    /**
     * Each request records this value when it starts and ignores its own callbacks if it has
     * changed since. Example: a refresh starts generation 3, the user refreshes again (4), and the
     * late reply for 3 returns early.
     */
    private int requestGeneration;
    void refreshData(){
        // Bumped before the paging state is cleared, so any request already in flight is
        // invalidated first.
        requestGeneration++;
        nextPageUrl = null;
        isCanLoadMore = true;
        getSearchGroup(keyWord);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void reloadMyself() {
        super.reloadMyself();
        requestGeneration++;
        nextPageUrl=null;
        isCanLoadMore=true;
        getSearchGroup(keyWord);
    }

    /**
     * Starts as an empty string, so a search made before setKeyWord sends an empty keyword.
     */
    private String keyWord = "";
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    private void getSearchGroup(String keyword) {
        // Records the generation at send time so the callbacks can tell whether they are stale.
        final int generation = requestGeneration;
        NetReq.getInstance().talkSearch(nextPageUrl, keyword, 5, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object object) {
                if(generation!=requestGeneration){
                    return;
                }
                MyGroups myGroup = (MyGroups) object;
                // First page: rows are replaced, and an empty or missing result clears the list,
                // so rows from an earlier keyword disappear.
                if(nextPageUrl==null){
                    if(myGroup!=null&&myGroup.getData()!=null&&myGroup.getData().size()>0){
                        adapter.getmList().clear();
                        adapter.getmList().addAll(myGroup.getData());
                        adapter.notifyDataSetChanged();
                    }else{
                        adapter.getmList().clear();
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    // Later page: rows are appended, and an empty page leaves the list unchanged.
                    if(myGroup!=null&&myGroup.getData()!=null&&myGroup.getData().size()>0){
                        adapter.getmList().addAll(myGroup.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
                // A reply with no next link, including a null body, ends paging; otherwise the
                // link is kept for the next onLoadMore.
                if(myGroup!=null&&myGroup.getLinks()!=null&&myGroup.getLinks().getNext()!=null){
                    nextPageUrl=myGroup.getLinks().getNext();
                }else{
                    isCanLoadMore=false;
                }
            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                // Paging state is left unchanged, so the next load-more asks for the same page
                // again.
                bhResponseError.showToast();
            }

            @Override
            public void finish() {
                // A stale request leaves the spinners alone, because the newer request will stop
                // them.
                if(generation!=requestGeneration){
                    return;
                }
                // Exceptions are swallowed here, so a callback that arrives after unbind has
                // nulled the views fails silently.
                try {
                    srlRefresh.finishRefresh();
                    srlRefresh.finishLoadMore();
                    // The empty state appears only when the list is empty and no next link is held
                    // (for example the first page came back empty or failed); a non-empty list
                    // hides it.
                    if(adapter.getmList().size()==0){
                        if(nextPageUrl==null){
                            svLoadStatus.show(0);
                            svLoadStatus.setVisibility(View.VISIBLE);
                            svLoadStatus.ReTryIsShow(false);
                        }
                    }else{
                        svLoadStatus.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                }
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_search_group;
    }

    public static SearchGroupFragment newInstance() {
        // The argument bundle is empty; the keyword is set later through setKeyWord.
        Bundle args = new Bundle();
        SearchGroupFragment fragment = new SearchGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
