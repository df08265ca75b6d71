/*
 * Shows exchange records requested with status 1 in a pull-to-refresh list that pages through the
 * server's results. A refresh or retry runs initData(false), which asks the exchange-list URL for
 * page 1 and replaces the adapter's data. A load-more runs initData(true), which follows the next
 * link of the last parsed response and appends. myExchangeBean is the state shared between calls:
 * each successful response overwrites it, so each load-more moves one page further.
 */
package com.beltadex.activity.invite.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import bean.MyExchangeBean;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.invite.adapter.ExchangeRecordAdapter;

import java.util.HashMap;
import java.util.Map;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import view.justLoading.ShowView;

public class ExchangedFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.sv_load_status)
    ShowView svLoadStatus;
    private ExchangeRecordAdapter exchangeRecordAdapter;
    /**
     * Last parsed response; its links feed the next load-more, and it stays null until a request
     * succeeds.
     */
    private MyExchangeBean myExchangeBean;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_record_exchanged;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View fragmentRootView) {
        srlRefresh.setEnableRefresh(true);
        srlRefresh.setEnableLoadMore(true);
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setOnLoadMoreListener(this);
        rvComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        exchangeRecordAdapter = new ExchangeRecordAdapter();
        rvComment.setAdapter(exchangeRecordAdapter);
        // autoRefresh starts the refresh animation and fires onRefresh, which makes the first
        // request; no other initial load is made.
        srlRefresh.autoRefresh();
        // Retry reloads page 1 through the same path as a pull-down refresh.
        svLoadStatus.setReTryIsShow(true, new ShowView.RetryListerner() {
            @Override
            public void retry() {
                initData(false);
            }
        });

    }

    /**
     * The callback captures isLoadMore, so each response takes the branch of the action that sent
     * it.
     */
    private void initData(Boolean isLoadMore) {
        MyXUtil myXUtil = new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(Object result) {
                if (result != null) {
                    String result1 = (String) result;
                    // Replaced on load-more as well, which moves the stored next link forward one
                    // page.
                    myExchangeBean = new Gson().fromJson(result1, MyExchangeBean.class);

                    /**
                     * 根据下拉加载 刷新
                     */
                    if (myExchangeBean != null) {
                        // Rows are appended and only the load-more animation is closed; the
                        // empty-state view is left as it was.
                        if (isLoadMore) {
                            exchangeRecordAdapter.addDatas(myExchangeBean.getData());
                            srlRefresh.finishLoadMore();
                        } else {

                            // An empty first page shows ShowView state 3 with retry hidden, and a
                            // non-empty one hides the view. setData runs either way, so an empty
                            // result also clears old rows.
                            if (myExchangeBean.getData().size() <= 0) {
                                svLoadStatus.show(3);
                                svLoadStatus.setVisibility(View.VISIBLE);
                                svLoadStatus.ReTryIsShow(false);
                            } else {
                                svLoadStatus.setVisibility(View.GONE);

                            }
                            exchangeRecordAdapter.setData(myExchangeBean.getData());
                            srlRefresh.finishRefresh();

                        }

                    }
                }
            }

            @Override
            public void loadError(BhResponseError ex) {
                try {
                    // Both animations are finished because the callback does not know which action
                    // started the request; any exception thrown while handling the error is
                    // discarded.
                    srlRefresh.finishRefresh();
                    srlRefresh.finishLoadMore();
                    // Status 500 shows ShowView state 6 with retry offered; every other error only
                    // shows the message as a short toast.
                    if (ex.getStatusCode() == 500) {
                        svLoadStatus.show(6);
                        svLoadStatus.setVisibility(View.VISIBLE);
                        svLoadStatus.ReTryIsShow(true);

                    } else {
                        ToastUtils.showShort(ex.getMessage());
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void finish() {
            }
        };

        // A refresh sends page=1 and status=1; a load-more sends only status=1, and the page comes
        // from the next link.
        Map<String, Object> map = new HashMap<>();
        if (!isLoadMore) {
            map.put("page", 1);
        }
        map.put("status", 1);
        if (isLoadMore) {
            // the next page comes from the previous response's links
            if (myExchangeBean != null && myExchangeBean.getLinks().getNext() != null) {
                // Appending "" makes the next link a String whatever its stored type.
                myXUtil.get(myExchangeBean.getLinks().getNext() + "", map, false, null, false, null);
            } else {
                // Without a next link (last page reached, or no successful load yet) no request is
                // sent and the load-more animation is closed at once.
                srlRefresh.finishLoadMore();
            }
        } else {
            myXUtil.get(RequestUrl.getInstance().getMyExchangeListMsg(), map, false, null, false, null);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Called by SmartRefreshLayout when the user pulls up at the end of the list.
        initData(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Called on pull-down and by autoRefresh; both start again from page 1.
        initData(false);
    }
}
