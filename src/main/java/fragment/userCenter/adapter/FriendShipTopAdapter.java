/*
 * Binds rows of friendship pairs for a RecyclerView: each row shows the user's avatar and country,
 * the friend's avatar and country, and a friendship icon chosen from the relationship code and the
 * sign total. In edit mode every row shows a check mark, and the row whose position equals
 * selectedPosition is drawn as selected. Leaving edit mode clears that selection. When the adapter
 * is built with a CloseFirendFragment, each check mark carries its row position and its item as
 * tags. Tapping a friend's avatar logs an event chosen by the host activity and opens
 * UserCenterActivity for that friend.
 */
package fragment.userCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import base.BaseFragment;
import base.BaseRecyclerViewAdapter;
import base.BaseRecyclerViewHolder;

import bean.requestBean.ReqFriendShipTop;

import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.activity.UserCenterActivity;

import fragment.userCenter.mine.CloseFirendFragment;

import java.util.List;

import util.FriendShipUtils;
import util.ImageUtil;
import util.analyticsUtil.AnalyticsUtil;

public class FriendShipTopAdapter extends BaseRecyclerViewAdapter<ReqFriendShipTop> {

    /**
     * Decides in convert whether the check mark is shown on each row.
     */
    boolean isEditAble = false;
    /**
     * Position of the selected row, or -1 for none; convert compares each row's position against
     * it.
     */
    int selectedPosition = -1;

    Activity activity;
    /**
     * Null when the two-argument constructor is used, and then convert sets no tags on the check
     * marks.
     */
    BaseFragment baseFragment;
    ReqFriendShipTop currentBean;

    public FriendShipTopAdapter(Activity activity, BaseFragment baseFragment, List<ReqFriendShipTop> entities) {
        super(activity, entities);
        this.activity = activity;
        this.baseFragment = baseFragment;
    }

    public FriendShipTopAdapter(Activity activity, List<ReqFriendShipTop> entities) {
        super(activity, entities);
        this.activity = activity;
    }


    /**
     * Leaving edit mode also drops the selection, and notifyDataSetChanged rebinds every row so
     * each check mark is shown or hidden to match.
     */
    public void setEditAble(boolean editAble) {
        isEditAble = editAble;
        if (!isEditAble) {
            selectedPosition = -1;
        }
        notifyDataSetChanged();
    }

    public boolean isEditAble() {
        return isEditAble;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns null while nothing is selected (selectedPosition is -1), even if currentBean holds a
     * value.
     */
    public ReqFriendShipTop getCurrentBean() {
        if (selectedPosition == -1 || currentBean == null) {
            return null;
        }
        return currentBean;
    }

    class TopItemViewHolder extends BaseRecyclerViewHolder {

        ImageView iv_selfHeader, iv_friendShip, iv_anotherHeader, iv_shareChecked;
        ImageView iv_anotherCountry, iv_myCountry;
        RelativeLayout rl_anotherHeader;

        View itemView;

        /**
         * Looks up the row's views once, so convert can reuse them each time the holder is
         * rebound.
         */
        public TopItemViewHolder(View itemView, Context context) {
            super(itemView, context);
            this.itemView = itemView;

            rl_anotherHeader = itemView.findViewById(R.id.rl_anotherHeader);
            iv_selfHeader = itemView.findViewById(R.id.iv_selfHeader);
            iv_friendShip = itemView.findViewById(R.id.iv_friendShip);
            iv_anotherHeader = itemView.findViewById(R.id.iv_anotherHeader);
            iv_shareChecked = itemView.findViewById(R.id.iv_shareChecked);

            iv_anotherCountry = itemView.findViewById(R.id.iv_anotherCountry);
            iv_myCountry = itemView.findViewById(R.id.iv_myCountry);
        }


    }


    @Override
    protected void convert(BaseRecyclerViewHolder holder, ReqFriendShipTop item, int position) {
        if (holder instanceof TopItemViewHolder) {
            TopItemViewHolder viewHolder = (TopItemViewHolder) holder;

            // In edit mode only the row at selectedPosition is marked, and while selectedPosition
            // is -1 no row is.
            if (isEditAble) {
                viewHolder.iv_shareChecked.setVisibility(View.VISIBLE);
                if (selectedPosition == position) {
                    viewHolder.iv_shareChecked.setSelected(true);
                } else {
                    viewHolder.iv_shareChecked.setSelected(false);
                }
            } else {
                // Binding any row outside edit mode also resets the selection, so it stays -1
                // while edit mode is off.
                selectedPosition = -1;
                viewHolder.iv_shareChecked.setVisibility(View.GONE);
            }

            if (baseFragment != null && baseFragment instanceof CloseFirendFragment) {
                // The position goes in the default tag and the item under tag_click, so a handler
                // on the check view can read both back from the view alone.
                viewHolder.iv_shareChecked.setTag(position);
                viewHolder.iv_shareChecked.setTag(R.id.tag_click, item);
            }

            // The user's avatar and flag are set only when the avatar is present; the flag call
            // takes the user id as well as the country.
            if (item.getUser_avatar() != null) {
                ImageUtil.setHeader(viewHolder.iv_selfHeader, item.getUser_avatar());
                ImageUtil.setCountry(viewHolder.iv_myCountry, item.getUser_id(), item.getUser_country());
            }

            // The friend's views and the header click are set only when the friend and the
            // friend's avatar are present. Otherwise the header's click listener is cleared.
            if (item.getFriend() != null && (item.getFriend().getUser_avatar() != null)) {
                ImageUtil.setHeader(viewHolder.iv_anotherHeader, item.getFriend().getUser_avatar());
                ImageUtil.setCountry(viewHolder.iv_anotherCountry, item.getFriend().getUser_id(), item.getFriend().getUser_country());

                viewHolder.rl_anotherHeader.setOnClickListener(view -> {

                    // The event depends on the host: one label for MainActivity, another for
                    // UserCenterActivity, none for other activities; the profile opens in every
                    // case.
                    if (activity instanceof MainActivity) {
                        AnalyticsUtil.getInstance().eventForLabel_10170();
                    } else if (activity instanceof UserCenterActivity) {
                        AnalyticsUtil.getInstance().eventForLabel_10171();
                    }
                    Intent intent = new Intent(activity, UserCenterActivity.class);
                    // Appending an empty string turns the friend's id into the String extra that
                    // is stored under UserCenterActivity.TAG.
                    intent.putExtra(UserCenterActivity.TAG, item.getFriend().getUser_id() + "");
                    activity.startActivity(intent);
                });
            } else {
                viewHolder.rl_anotherHeader.setOnClickListener(null);
            }


            // The relationship id is mapped to an enum, and that enum together with the sign total
            // picks the drawable; rows without a sign leave the icon untouched.
            if (item.getSign() != null) {
                viewHolder.iv_friendShip.setImageResource(FriendShipUtils.getInstance().getDrawablePicByTypeAndNum(
                        FriendShipUtils.getInstance().getSexEnumByCode(item.getRelationship_id()), item.getSign().getTotal()));
            }
        }
    }

    /**
     * Every view type gets the same holder and, through getLayoutId, the same layout.
     */
    @Override
    protected BaseRecyclerViewHolder getBaseViewHolder(View view, Context context, int viewType) {
        return new TopItemViewHolder(view, context);
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_friend_ship_top;
    }
}
