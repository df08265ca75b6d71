/*
 * Feeds a ListView of followed or following users from a list of FollowerData.DataBean, one row
 * per bean showing avatar, level badge, country flag, nickname and a follow toggle. getView
 * recycles rows through a ViewHold stored in the row's tag and rebinds every field from the bean
 * on each call. Tapping the toggle sends a put to the follow or unfollow endpoint, and unfollow
 * waits for a confirm dialog. On success the callback flips the bean's follow state, and restyles
 * the button only if that button still shows the same bean.
 */
package com.beltadex.follows.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;
import bean.FollowerData;

import java.util.List;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.ImageUtil;
import util.analyticsUtil.AnalyticsUtil;

public class FollowsAdapter extends BaseAdapter {

    /**
     * Held by reference: addDatas appends to whatever list the constructor or setDatas supplied,
     * so that list must be non-null and accept addAll.
     */
    List<FollowerData.DataBean> listItems;

    Activity context;


    public FollowsAdapter(Activity context, List<FollowerData.DataBean> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    /**
     * Swaps in the given list without copying it, then asks the ListView to rebuild the visible
     * rows.
     */
    public void setDatas(List<FollowerData.DataBean> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    /**
     * Appends a page to the current list in place; for example, 20 rows plus a page of 10 gives
     * getCount 30 after the refresh.
     */
    public void addDatas(List<FollowerData.DataBean> list) {
        this.listItems.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public FollowerData.DataBean getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding is caught here, and convertView is returned as far as it got
        // bound, so one bad bean does not abort the list.
        try {
            ViewHold clickHold;
            // A new row inflates the layout once and caches its child views in a ViewHold tag. A
            // recycled row reuses that cache, so every field below must be set on each call to
            // overwrite the previous bean's values.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_follower_list, null);
                clickHold = new ViewHold();
                clickHold.rciv_head = convertView.findViewById(R.id.rciv_head);
                clickHold.iv_userV = convertView.findViewById(R.id.iv_userV);
                clickHold.iv_country = convertView.findViewById(R.id.iv_country);
                clickHold.tv_followAction = convertView.findViewById(R.id.tv_followAction);
                clickHold.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(clickHold);
            } else {
                clickHold = (ViewHold) convertView.getTag();
            }

            clickHold.tv_followAction.setText(ParserJson.getValMap("follow"));

            FollowerData.DataBean bean = listItems.get(position);
            ImageUtil.setHeader100(context, clickHold.rciv_head, bean.getUser_avatar());
            // Level and country each have their own try block, so a failure in either still lets
            // the name and toggle below be bound.
            try {
                ImageUtil.setUserLevel(clickHold.iv_userV, bean.getUser_level());
            } catch (Exception e) {
            }
            try {
                ImageUtil.setCountry(context, clickHold.iv_country, bean.getUser_id(), bean.getUser_country());
            } catch (Exception e) {
            }

            // A followed user gets line-colored "following" text on white, and anyone else gets
            // white "follow" text on notify_follow; the click callbacks apply the same two styles.
            if (bean.isUser_follow_state()) {
                clickHold.tv_followAction.setText(ParserJson.getValMap("following"));
                clickHold.tv_followAction.setTextColor(context.getResources().getColor(R.color.line_color));
                clickHold.tv_followAction.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                clickHold.tv_followAction.setText(ParserJson.getValMap("follow"));
                clickHold.tv_followAction.setTextColor(context.getResources().getColor(R.color.white));
                clickHold.tv_followAction.setBackgroundResource(R.drawable.notify_follow);
            }
            clickHold.tv_name.setText(bean.getShowUser_nick_name());
            // The bean in the tag records which user this recycled button currently shows, and the
            // network callbacks compare it by identity.
            clickHold.tv_followAction.setTag(bean);

            // The listener captures this bind's bean and holder and reads the follow state at tap
            // time, so a tap after a successful request goes the other way.
            clickHold.tv_followAction.setOnClickListener((v) -> {
                AnalyticsUtil.getInstance().eventForLabel_10039();
                if (bean.isUser_follow_state()) {//已关注取消关注
                    MyXUtil unfollowUtil = new MyXUtil(context) {
                        @Override
                        public void loadSuccess(Object obj) {
                            // If the row was recycled to another user while the request ran, the
                            // tag holds a different bean and the view is left alone. The bean is
                            // still updated, so its next bind shows the new state.
                            if (clickHold.tv_followAction.getTag() == bean) {
                                clickHold.tv_followAction.setText(ParserJson.getValMap("follow"));
                                clickHold.tv_followAction.setTextColor(context.getResources().getColor(R.color.white));
                                clickHold.tv_followAction.setBackgroundResource(R.drawable.notify_follow);
                            }
                            bean.setUser_follow_state(false);
                        }

                        @Override
                        public void finish() {
                        }

                        @Override
                        public void loadError(BhResponseError error) {
                        }
                    };
                    // Unfollow is sent only from the confirm button. The dialog cannot be
                    // cancelled by back or outside taps, and cancel only dismisses it.
                    new AlertDialog.Builder(context).setCancelable(false)
                            .setMessage(ParserJson.getValMap("un_follow"))
                            .setPositiveButton(ParserJson.getValMap("confirm"), (di, which) -> unfollowUtil.put(RequestUrl.getInstance().UN_FOLLOW_URL + bean.getUser_id() + "/unfollow", null, false, null, true, null))
                            .setNegativeButton(ParserJson.getValMap("cancel"), (di, which) -> di.dismiss())
                            .show();
                } else {//未关注，关注
                    // Follow is sent at once without confirmation, to the same base URL with the
                    // user id and "/follow" appended.
                    new MyXUtil(context) {
                        @Override
                        public void loadSuccess(Object obj) {
                            if (clickHold.tv_followAction.getTag() == bean) {
                                clickHold.tv_followAction.setText(ParserJson.getValMap("following"));
                                clickHold.tv_followAction.setTextColor(context.getResources().getColor(R.color.line_color));
                                clickHold.tv_followAction.setBackgroundColor(context.getResources().getColor(R.color.white));
                            }
                            bean.setUser_follow_state(true);
                        }

                        @Override
                        public void finish() {
                        }

                        @Override
                        public void loadError(BhResponseError error) {
                        }
                    }.put(RequestUrl.getInstance().UN_FOLLOW_URL + bean.getUser_id() + "/follow", null, false, null, true, null);
                }

            });
        } catch (Exception e) {
        }


        return convertView;
    }

    /**
     * Cached child views of one row, kept as the row's tag so findViewById runs only when a row is
     * first inflated.
     */
    class ViewHold {
        private RCImageView rciv_head;
        private ImageView iv_userV, iv_country;
        TextView tv_followAction;
        private TextView tv_name;

    }

}
