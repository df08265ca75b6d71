/*
 * Section header holder. It shows the tag title and an arrow whose rotation follows the bean's
 * expand flag. A tap asks the adapter to insert or remove that section's groups by role, flips the
 * flag, and plays the arrow animation. Bind stores the position and bean as tags, and the click
 * handler reads them back.
 */
package com.beltadex.activity.contact.fragment.adapter.ViewHolder;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseRecyclerViewHolder;

import bean.DBean.DBGroupBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;
import com.beltadex.activity.contact.fragment.adapter.GroupListAdapter;
import com.beltadex.activity.contact.fragment.adapter.GroupListManager;

import util.analyticsUtil.AnalyticsUtil;

public class GroupTagViewHolder extends BaseRecyclerViewHolder {
    Animator animatorTriangleShow, animatorTriangleHide;
    GroupListManager groupListManager;
    GroupListAdapter groupListAdapter;

    public GroupTagViewHolder(View itemView, Context context, GroupListManager groupListManager, GroupListAdapter groupListAdapter) {
        super(itemView, context);
        this.groupListManager = groupListManager;
        this.groupListAdapter = groupListAdapter;

        // Both animators are loaded once per holder and aimed at ivExpand when a click runs.
        animatorTriangleShow = AnimatorInflater.loadAnimator(context, R.animator.group_triangle_show);
        animatorTriangleHide = AnimatorInflater.loadAnimator(context, R.animator.group_triangle_hide);

        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;

    @Override
    public void bind(Object o, int position) {
        DBGroupBean item = (DBGroupBean) o;
        if (item == null) return;

        groupListManager.setTag(rl, position, item);
        rl.setOnClickListener(onClickListener);

        tvTitle.setText(item.getGroupTagTitle());
        // Rotation is set on every bind, 180 when expanded and 90 when collapsed, because holders
        // are recycled and rebound after each toggle.
        if (item.isExpand()) {
            ivExpand.setRotation(180f);
        } else {
            ivExpand.setRotation(90f);
        }
    }

    /**
     * Position and bean come from the tags set in bind, so they are the values from the last bind.
     */
    View.OnClickListener onClickListener = view -> {
        int position = (int) view.getTag(R.id.tag_position_group_list);
        DBGroupBean item = (DBGroupBean) view.getTag(R.id.tag_item_group_list);

        // The analytics event is logged on every tap, whether the section expands or collapses.
        AnalyticsUtil.getInstance().eventForLabel_10235();

        // 按角色展开或折叠该分组下的群
        if (item.isExpand()) {
            // position + 1 is the slot just after this header; a header at 0 puts its groups from
            // 1 on when expanding. Removal goes by role over the whole list.
            groupListAdapter.removeDataByRole(position + 1, item.getRole());
            // The flag changes after the adapter call; bind reads it to choose the arrow rotation.
            item.setExpand(false);
            animatorTriangleHide.setTarget(ivExpand);
            animatorTriangleHide.start();
        } else {
            groupListAdapter.addDataByRole(position + 1, item.getRole());
            item.setExpand(true);
            animatorTriangleShow.setTarget(ivExpand);
            animatorTriangleShow.start();
        }
    };


}
