/*
 * Row holder for one group. It inflates item_contact_group from the activity, fills in the avatar,
 * name and country flags, and hides the bottom divider on the adapter's last row. A click on the
 * row goes to the manager's shared listener, which finds this row's bean through the tags set in
 * bind.
 */
package com.beltadex.activity.contact.fragment.adapter.ViewHolder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseRecyclerViewHolder;

import bean.DBean.DBGroupBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;
import com.beltadex.activity.contact.fragment.adapter.GroupListAdapter;
import com.beltadex.activity.contact.fragment.adapter.GroupListManager;

import util.ImageUtil;

public class GroupListViewHolder extends BaseRecyclerViewHolder {
    Activity activity;
    GroupListManager groupListManager;
    GroupListAdapter groupListAdapter;

    public GroupListViewHolder(Activity activity, GroupListManager groupListManager, GroupListAdapter groupListAdapter) {
        // Inflating with a null parent means the root's layout_ attributes are not applied from
        // the RecyclerView.
        super(LayoutInflater.from(activity).inflate(R.layout.item_contact_group, null, false), activity);
        this.activity = activity;
        this.groupListManager = groupListManager;
        this.groupListAdapter = groupListAdapter;
        // Fills the @BindView fields through GroupListViewHolder_ViewBinding; this has to come
        // after super so that itemView exists.
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.rl_container)
    protected RelativeLayout rl_container;        //内容
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_countryContainer)
    LinearLayout ll_countryContainer;
    @BindView(R.id.iv_countryOne)
    ImageView iv_countryOne;
    @BindView(R.id.iv_countryTwo)
    ImageView iv_countryTwo;
    @BindView(R.id.iv_countryThree)
    ImageView iv_countryThree;
    @BindView(R.id.iv_countryMore)
    ImageView iv_countryMore;
    @BindView(R.id.view_bottomLine)
    View view_bottomLine;

    /**
     * The divider check compares position with the current count; with 5 rows, position 4 hides
     * the line and 0 to 3 show it. Because the adapter uses notifyDataSetChanged after each expand
     * or collapse, every row is bound again and the divider follows the new last row.
     */
    @Override
    public void bind(Object o, int position) {
        DBGroupBean item = (DBGroupBean) o;
        // A null item returns early and leaves whatever this recycled holder showed before.
        if (item == null) return;

        // Tags are set before the listener so that a click reads this row's bean and position.
        groupListManager.setTag(rl_container, position, item);
        //点击聊天
        rl_container.setOnClickListener(groupListManager.toChatGroupActListener);

        //头像
        ImageUtil.setHeader100(iv_head, item.getAvatar());
        //标题
        tv_name.setText(item.getName());
        //国家图标，最多显示4张
        groupListManager.setShowCountry(item.getCountry(), ll_countryContainer, iv_countryOne, iv_countryTwo, iv_countryThree, iv_countryMore);

        //底部线条 - 最后一个不显示
        if (position == groupListAdapter.getItemCount() - 1)
            view_bottomLine.setVisibility(View.GONE);
        else
            view_bottomLine.setVisibility(View.VISIBLE);
    }


}
