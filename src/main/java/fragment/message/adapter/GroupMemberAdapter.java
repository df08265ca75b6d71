/*
 * Shows a short preview of group members, at most five cells, from the list held by the base
 * adapter. When inviting is allowed, the last cell shown is drawn as an invite button with a
 * localized label instead of a member. Every cell reports taps through onTouchItem with a data
 * index.
 */
package fragment.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseRecyclerViewAdapter;
import base.BaseRecyclerViewHolder;

import bean.GroupMembersDataBean;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import java.util.List;

import network.ParserJson;

import util.ImageUtil;

public class GroupMemberAdapter extends BaseRecyclerViewAdapter<GroupMembersDataBean.DataBean> {
    private Activity activity;
    private OnItemClickListener itemClickListener;
    /**
     * Decides whether the last cell shown becomes the invite cell. It is unboxed in convert, so it
     * must not be null.
     */
    private Boolean isCanInviteFriends = true;

    public GroupMemberAdapter(Activity context, List<GroupMembersDataBean.DataBean> data, Boolean isCanInviteFriends) {
        super(context, data);
        activity = context;
        this.isCanInviteFriends = isCanInviteFriends;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_group_member_head;
    }

    @Override
    protected BaseRecyclerViewHolder getBaseViewHolder(View view, Context context, int position) {
        return new SearchPortionUsersItemViewHolder(view, context);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder viewHolder, final GroupMembersDataBean.DataBean data, final int position) {
        if (viewHolder instanceof SearchPortionUsersItemViewHolder) {
            SearchPortionUsersItemViewHolder holder = (SearchPortionUsersItemViewHolder) viewHolder;
            // When inviting is allowed, the last shown cell stands for the last data entry and
            // shows the localized "invite" label instead of a member.
            final boolean isInviteCell = isCanInviteFriends && position == getItemCount() - 1;
            // Example: 8 members with inviting on gives 5 cells. Position 4 becomes the invite
            // cell, so member index 4 is not drawn, and a tap on that cell reports index 7.
            if (isInviteCell) {
                holder.imLoadMore.setVisibility(View.VISIBLE);
                holder.imHeader.setVisibility(View.GONE);
                // The label is looked up by the key invite in the map that ParserJson provides.
                holder.tvSearchUserName.setText(ParserJson.getValMap("invite"));

            } else {

                holder.imLoadMore.setVisibility(View.GONE);
                holder.imHeader.setVisibility(View.VISIBLE);
                holder.tvSearchUserName.setText(data.getGroup_nick_name());
                ImageUtil.setHeader(holder.imHeader, data.getUser_avatar());

            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The invite cell reports the last data index; members report their position.
                    // The listener must be set before a tap.
                    itemClickListener.onTouchItem(isInviteCell ? getData().size() - 1 : position);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Caps the cells at five: 8 members give 5 cells and 3 members give 3. The invite cell
        // takes the last of these cells, replacing a member rather than adding an extra cell.
        if (getData().size() > 4) {
            return 5;
        }
        return getData().size();
    }

    /**
     * Looks up the cell's views once per holder, so convert only has to set their contents.
     */
    class SearchPortionUsersItemViewHolder extends BaseRecyclerViewHolder {
        ImageView imHeader;
        RCImageView imUserCountry;
        TextView tvSearchUserName;
        ImageView imLoadMore;

        public SearchPortionUsersItemViewHolder(View itemView, Context context) {
            super(itemView, context);
            imHeader = (ImageView) itemView.findViewById(R.id.im_header);
            imUserCountry = (RCImageView) itemView.findViewById(R.id.im_user_country);
            tvSearchUserName = (TextView) itemView.findViewById(R.id.tv_search_user_name);
            imLoadMore = (ImageView) itemView.findViewById(R.id.im_load_more);

        }
    }

    /**
     * Receives a data index: the member's position, or the last index of the data for the invite
     * cell.
     */
    public interface OnItemClickListener {
        void onTouchItem(int position);
    }

}
