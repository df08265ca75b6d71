/*
 * Shows group entries in a RecyclerView as one flat list where an entry with a non-empty tag title
 * is a section header and every other entry is a group row. Header taps expand or collapse a
 * section by splicing that role's groups from the GroupingBean into the shared dataList, or
 * removing them, and then redrawing everything. One GroupListManager is built here and handed to
 * every holder, so all rows share its click listener and dialog. Before any expand,
 * setGroupingBean must have been called, and setDataList must have supplied a mutable list,
 * because addAll and Iterator.remove change that list in place.
 */
package com.beltadex.activity.contact.fragment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseRecyclerViewHolder;

import bean.DBean.DBGroupBean;
import bean.GroupingBean;

import com.beltadex.R;
import com.beltadex.activity.contact.fragment.adapter.ViewHolder.GroupListViewHolder;
import com.beltadex.activity.contact.fragment.adapter.ViewHolder.GroupTagViewHolder;

import java.util.Iterator;
import java.util.List;

import util.TextUtil;

/**
 * 群列表
 */

public class GroupListAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    private List<DBGroupBean> dataList;
    private GroupingBean groupingBean;
    Activity activity;
    GroupListManager groupListManager;
    /**
     * View-type codes from getItemViewType: TITLE picks the header layout, and NORMAL picks the
     * group row.
     */
    final int NORMAL = 1;
    final int TITLE = 2;

    public GroupListAdapter(Activity activity) {
        this.activity = activity;
        groupListManager = new GroupListManager(activity, this);
    }

    public GroupingBean getGroupingBean() {
        return groupingBean;
    }

    public void setGroupingBean(GroupingBean groupingBean) {
        this.groupingBean = groupingBean;
    }

    public void setDataList(List<DBGroupBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, so setDataList must have given a non-null, growable list first.
     */
    public void addDataList(List<DBGroupBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Role "1" takes the created list and "2" the managed list, and any other role takes the
     * joined list. For roles other than "3" the groups go in at index, right after their header;
     * for example, a header at 0 with three created groups fills positions 1 to 3.
     */
    public void addDataByRole(int index, String role) {
        final List<DBGroupBean> nowList;
        if ("1".equals(role)) {     //我创建的
            nowList = groupingBean.getCreateList();
        } else if ("2".equals(role)) {  //我管理的
            nowList = groupingBean.getAdminList();
        } else {    //我加入的
            nowList = groupingBean.getJoinList();
        }

        // Role "3" is added at the end of the list instead of at index.
        if (!"3".equals(role))
            dataList.addAll(index, nowList);
        else
            dataList.addAll(nowList);

        notifyDataSetChanged();
    }

    /*
       "1"：我创建的群，"2"：我管理的群，"3"：我加入的群。
     */
    public void removeDataByRole(int index, String role) {
        // Matches by role over the whole list rather than from index, and skips any entry with a
        // tag title, so every header stays while all of that role's groups are removed.
        for (Iterator<DBGroupBean> it = dataList.iterator(); it.hasNext(); ) {
            DBGroupBean o = it.next();
            if (TextUtil.isEmpty(o.getGroupTagTitle()) && role.equals(o.getRole()))
                it.remove();
        }
        notifyDataSetChanged();
    }


    public List<DBGroupBean> getDataList() {
        return dataList;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NORMAL) {
            return new GroupListViewHolder(activity, groupListManager, this);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_tag_title, parent, false);
            return new GroupTagViewHolder(view, parent.getContext(), groupListManager, this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        // The position is passed on so holders can tag their views with it and GroupListViewHolder
        // can hide the divider on the last row.
        holder.bind(getDataList().get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // Header detection must agree with removeDataByRole, which also treats a non-empty tag
        // title as a header.
        if (!TextUtil.isEmpty(dataList.get(position).getGroupTagTitle()))
            return TITLE;
        return NORMAL;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the view can be drawn before data arrives.
        return dataList == null ? 0 : dataList.size();
    }


}
