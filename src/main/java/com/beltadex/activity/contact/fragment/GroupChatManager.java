/*
 * Fetches a page of the user's groups and reshapes it into one flat list for GroupListAdapter. The
 * list has three sections, created, managed and joined, and each section opens with a header row.
 * The result replaces the adapter's data outright. A refresh layout passed in is told to stop both
 * refreshing and loading more once the request ends, whether it succeeded or failed.
 */
package com.beltadex.activity.contact.fragment;

import android.app.Activity;

import bean.DBean.DBGroupBean;
import bean.GroupingBean;
import bean.requestBean.ReqGroups;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.activity.contact.fragment.adapter.GroupListAdapter;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

/**
 * 数据控制器
 */

public class GroupChatManager {
    /**
     * Page index sent with each request; it starts at 1 and a refresh resets it to 1.
     */
    int currentPage = 1;

    Activity activity;
    GroupListAdapter groupListAdapter;

    public GroupChatManager(Activity activity, GroupListAdapter groupListAdapter) {
        this.activity = activity;
        this.groupListAdapter = groupListAdapter;

    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void refreshDatas(SmartRefreshLayout srl_refresh, boolean isRefresh) {
        if (isRefresh) {//如果需要刷新，则设置为第一页
            currentPage = 1;
        }

        // The listener's callbacks update the adapter and the refresh layout, which assumes they
        // arrive on the UI thread.
        NetReq.getInstance().getGroups(currentPage, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object t) {
                ReqGroups data = (ReqGroups) t;
                if (data != null) {
                    GroupingBean groupingBean = new GroupingBean();

                    // A raw list, because it mixes header rows with real groups; both are
                    // DBGroupBean but headers carry only a title and a role.
                    List dataBeans = new ArrayList();

                    // Each header is added even when its section is empty, so the list always
                    // holds at least three rows, in the order 1, 2, 3.
                    DBGroupBean createGroupBean = new DBGroupBean();
                    createGroupBean.setGroupTagTitle(ParserJson.getValMap("created_groups"));
                    createGroupBean.setRole("1");
                    dataBeans.add(createGroupBean);
                    List<DBGroupBean> createList = getListByRole(data.getData(), "1");

                    groupingBean.setCreateList(createList);
                    groupingBean.setCreate(createGroupBean);
                    dataBeans.addAll(createList);


                    DBGroupBean adminGroupBean = new DBGroupBean();
                    adminGroupBean.setGroupTagTitle(ParserJson.getValMap("managed_groups"));
                    adminGroupBean.setRole("2");
                    dataBeans.add(adminGroupBean);
                    List<DBGroupBean> adminList = getListByRole(data.getData(), "2");

                    groupingBean.setAdminList(adminList);
                    groupingBean.setAdmin(adminGroupBean);
                    dataBeans.addAll(adminList);


                    DBGroupBean joinGroupBean = new DBGroupBean();
                    joinGroupBean.setGroupTagTitle(ParserJson.getValMap("joined_groups"));
                    joinGroupBean.setRole("3");
                    dataBeans.add(joinGroupBean);
                    List<DBGroupBean> joinList = getListByRole(data.getData(), "3");

                    groupingBean.setJoinList(joinList);
                    groupingBean.setJoin(joinGroupBean);
                    dataBeans.addAll(joinList);

                    // The adapter receives the grouped view and the flat list separately, in this
                    // order.
                    groupListAdapter.setGroupingBean(groupingBean);
                    groupListAdapter.setDataList(dataBeans);
                }
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            @Override
            public void finish() {
                // Both finish calls run whichever action started the load, so the layout stops any
                // indicator that is showing.
                if (null != srl_refresh) {
                    srl_refresh.finishRefresh();
                    srl_refresh.finishLoadMore();
                }
            }
        });
    }

    //创建的群聊(role:1)
    //管理的群聊(role:2)
    //加入的群聊(role:3)
    List<DBGroupBean> getListByRole(List<DBGroupBean> groups, String role) {
        // Keeps the server's order among matches; for roles [1,3,1] and role "1" it returns the
        // first and third groups. groups must not be null. A group whose role is null never
        // matches, because role.equals(null) is false.
        List<DBGroupBean> groupList = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            if (role.equals(groups.get(i).getRole())) {
                groupList.add(groups.get(i));
            }
        }
        return groupList;
    }
}
