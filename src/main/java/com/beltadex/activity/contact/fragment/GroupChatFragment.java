/*
 * Shows the user's group chats in a vertical list that supports pull to refresh. When the view is
 * set up, it binds an adapter and hands both the adapter and the refresh layout to a
 * GroupChatManager. The manager loads the groups and replaces the adapter's data. Refresh, load
 * more and reloadMyself all go through that manager's refreshDatas. Refresh and reload pass true
 * so the load restarts at page 1. Load more passes false.
 */
package com.beltadex.activity.contact.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import bean.DBean.DBGroupBean;

import butterknife.BindView;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.beltadex.R;
import com.beltadex.activity.contact.fragment.adapter.GroupListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群聊
 */

public class GroupChatFragment extends BaseFragment implements OnRefreshLoadMoreListener {


    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;

    @BindView(R.id.rv_contactList)
    RecyclerView rv_contactList;


    /**
     * Stays empty in this class; the adapter starts with it and the manager later supplies its own
     * list.
     */
    List<DBGroupBean> dataBeans;//数据源

    GroupListAdapter groupListAdapter;//适配器对象
    LinearLayoutManager linearLayoutManager;

    GroupChatManager chatManager;//数据控制器


    @Override
    public int getContentViewId() {
        // Runs on every call, so the status bar mode is set each time the base class asks for the
        // layout.
        StatusBarUtil.setStatusBarDarkMode(getActivity(), 3);
        return R.layout.fragment_contact_group_chat;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View rootView) {
        initListener();
        initAction();
    }

    private void initListener() {
        srl_refresh.setOnRefreshListener(this);//设置刷新监听

    }

    private void initAction() {
        // The field outlives the fragment's view, so a second view setup reuses the existing list
        // instead of replacing it.
        if (null == dataBeans) {
            dataBeans = new ArrayList<>();//创建的数据源保证正常
        }

        groupListAdapter = new GroupListAdapter(getActivity());

        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        rv_contactList.setLayoutManager(linearLayoutManager);
        // Removing the item animator means full-list replacements from the manager redraw without
        // change animations.
        rv_contactList.setItemAnimator(null);
        rv_contactList.setAdapter(groupListAdapter);


        groupListAdapter.setDataList(dataBeans);//将数据源绑定到适配器

        chatManager = new GroupChatManager(getActivity(), groupListAdapter);
        chatManager.refreshDatas(srl_refresh, true);

    }

    @Override
    public void reloadMyself() {
        chatManager.refreshDatas(srl_refresh, true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Passing false leaves the manager's current page as it is instead of resetting it to 1.
        chatManager.refreshDatas(srl_refresh, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        chatManager.refreshDatas(srl_refresh, true);
    }
}
