/*
 * Lists the hashtags the user follows in a pull-to-refresh RecyclerView and pages through them by
 * following each response's next link. The nextUrl field holds the paging position: null asks for
 * the first page, and a response that arrives while it is null replaces the list instead of adding
 * to it. Refresh, reloadMyself and the topic event reset nextUrl and fetch again. Load more
 * continues from the stored link until a response arrives without one.
 */
package fragment.follow.myFollowTopic;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import bean.requestBean.ReqMyFollowTopic;
import bean.requestBean.ReqSearchTopic;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.search.adapter.SearchHashtagAdapter;

import event.Event;
import event.EventBus;

import java.util.ArrayList;
import java.util.List;

import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import com.solrilor.libcommon.utils.GsonUtil;

public class MyFollowTopicFragment extends BaseFragment implements
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.rv_search_hashtag)
    RecyclerView rvSearchHashtag;
    private MainActivity activity;
    private SearchHashtagAdapter searchHashtagAdapter;
    String nextUrl;
    /**
     * True once a response arrives without a next link, so load more has nothing further to fetch.
     */
    private boolean lastPageLoaded;
    List<ReqSearchTopic.DataBean> reqSearchTopics = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_follow_hashtag;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View fragmentRootView) {
        EventBus.getDefault().registerForMainThread(this, Event.MyFollowTopicEvent.class);
        activity = (MainActivity) getActivity();
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadMoreListener(this);
        initRecyclerView();
        getMyFollowTopic();
    }

    private void getMyFollowTopic() {

        // Passes nextUrl as the page to fetch; it is null on the first call and after every reset.
        NetReq.getInstance().getMyFollowTopic(nextUrl, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object object) {
                ReqMyFollowTopic reqObj = (ReqMyFollowTopic) object;
                if (reqObj != null && reqObj.getData() != null) {
                    // A null nextUrl marks a first-page request, so the old items are dropped
                    // before the new ones are added.
                    if (nextUrl == null) {
                        reqSearchTopics.clear();
                    }
                    for (ReqMyFollowTopic.DataBean dataBean : reqObj.getData()) {
                        // Each followed-topic item is turned into JSON and read back as a
                        // search-topic item, so the shared hashtag adapter can show it.
                        reqSearchTopics.add(GsonUtil.getInstance().jsonToObj(GsonUtil.getInstance().toJsonStr(dataBean),ReqSearchTopic.DataBean.class));
                    }
                    searchHashtagAdapter.notifyDataSetChanged();
                }
                // A missing response or a missing next link marks the last page, which makes
                // onLoadMore stop at once.
                if (reqObj != null && reqObj.getLinks() != null && reqObj.getLinks().getNext() != null) {
                    nextUrl = reqObj.getLinks().getNext().toString();
                    lastPageLoaded = false;
                } else {
                    lastPageLoaded = true;
                }

            }

            @Override
            public void loadError(BhResponseError e) {

            }

            @Override
            public void finish() {
                // Both indicators are ended no matter which action started the request, and any
                // failure here is ignored.
                try {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                } catch (Exception ignored) {

                }

            }
        });
    }

    private void initRecyclerView() {
        rvSearchHashtag.setLayoutManager(new LinearLayoutManager(getContext()));
        searchHashtagAdapter = new SearchHashtagAdapter(activity, reqSearchTopics);
        rvSearchHashtag.setAdapter(searchHashtagAdapter);
    }

    @Override
    public void reloadMyself() {
        super.reloadMyself();
        // Skips the fetch until initAllMembersView has stored the activity.
        if (activity == null) {
            return;
        }
        nextUrl = null;
        getMyFollowTopic();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Calls the base reloadMyself directly rather than this class's override, then does the
        // same reset and fetch itself.
        super.reloadMyself();
        if (activity == null) {
            return;
        }
        nextUrl = null;
        getMyFollowTopic();
    }

    public void onEvent(Event.MyFollowTopicEvent event) {
        reloadMyself();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this, Event.MyFollowTopicEvent.class);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Once the last page is known, load more only closes its indicator and sends no request.
        if (lastPageLoaded) {
            refreshLayout.finishLoadMore();
            return;
        }
        getMyFollowTopic();
    }
}
