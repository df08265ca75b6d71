/*
 * Shows a list of users from ReqSearchUser, one row each, with avatar, country flag, nickname, age
 * and a gender icon. Each row has two click targets: the whole row opens UserCenterActivity, and
 * the private-chat label opens ChatRoomActivity for that user. Every row uses the same layout and
 * holder, so convert casts each holder without checking its type. Age and gender are bound inside
 * guarded blocks, so a bad value in one field does not stop the rest of the row from binding.
 */
package com.beltadex.activity.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseRecyclerViewAdapter;
import base.BaseRecyclerViewHolder;

import bean.requestBean.ReqSearchUser;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.UserCenterActivity;

import java.util.List;

import urlutils.DateUtil;

import util.ImageUtil;

public class SearchUserAdapter extends BaseRecyclerViewAdapter<ReqSearchUser.DataBean> {

    /**
     * Host activity, used as the Context for both Intents and to start the profile and chat
     * screens.
     */
    private Activity activity;

    public SearchUserAdapter(Activity activity, List<ReqSearchUser.DataBean> data) {
        super(activity, data);
        this.activity = activity;

    }

    @Override
    protected BaseRecyclerViewHolder getBaseViewHolder(View view, Context context, int viewType) {
        // All rows share one holder type, so the viewType is ignored.
        return new SearchPeopleResultItemAddViewHolder(view, context);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, final ReqSearchUser.DataBean userBean, int position) {

        // The cast needs no type check because getBaseViewHolder only ever creates this holder.
        SearchPeopleResultItemAddViewHolder itemViewHolder = (SearchPeopleResultItemAddViewHolder)holder;

        // The user id is passed along with the country, so both are inputs to how ImageUtil draws
        // the flag.
        ImageUtil.setCountry(itemViewHolder.imCountry, userBean.getUser_id(), userBean.getUser_country());

        ImageUtil.setHeader(itemViewHolder.imHeader, userBean.getUser_avatar());
        itemViewHolder.tvSearchPeopleName.setText(userBean.getShowUser_nick_name());

        try {
            // Exceptions from working out the age are swallowed so a bad birthday does not stop
            // the row binding. The age text is then cleared.
            itemViewHolder.tvAge.setText("" + DateUtil.getAgeByBirth(userBean.getUser_birthday()));
        } catch (Exception e) {
            itemViewHolder.tvAge.setText("");
        }
        // Any exception here is swallowed, so the icon and selection stay as the reused holder
        // last had them.
        try {
            // Gender 0 selects the woman icon and marks the age block selected; any other value
            // gives the man icon and clears the selection. Both branches set it because holders
            // are reused.
            if (userBean.getUser_gender() == 0) {
                itemViewHolder.imSex.setImageResource(R.mipmap.mine_sex_woman);
                itemViewHolder.llBgAge.setSelected(true);
            } else {
                itemViewHolder.imSex.setImageResource(R.mipmap.mine_sex_man);
                itemViewHolder.llBgAge.setSelected(false);
            }
        } catch (Exception e) {
        }

        // A new listener is set on every bind, so a recycled row opens the profile of the user it
        // now shows.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserCenterActivity.class);
                // The id is passed as a String by concatenating with an empty string.
                intent.putExtra("user_id", "" + userBean.getUser_id());
                activity.startActivity(intent);

            }
        });

        itemViewHolder.tvPrivateChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ChatRoomActivity.class);
                // The room id is the user's id as a String, while "userId" carries the same id in
                // its original type.
                intent.putExtra("roomId", userBean.getUser_id() + "");
                intent.putExtra("userId", userBean.getUser_id());
                intent.putExtra("userName", userBean.getShowUser_nick_name());
                activity.startActivity(intent);

            }
        });

    }


    @Override
    public int getItemCount() {
        // One row per element of the base adapter's data list, with no cap.
        return getData().size();
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every row uses the people layout regardless of viewType.
        return R.layout.item_search_people_result;
    }

    /**
     * Caches the people-row views once per inflated row.
     */
    class SearchPeopleResultItemAddViewHolder extends BaseRecyclerViewHolder {


        LinearLayout llBgAge;
        RCImageView imHeader;
        TextView tvSearchPeopleName;
        ImageView imSex;
        TextView tvAge;
        ImageView imCountry;
        TextView tvPrivateChat;

        public SearchPeopleResultItemAddViewHolder(View itemView, Context context) {
            super(itemView, context);

            imHeader = (RCImageView) itemView.findViewById(R.id.im_header);
            tvSearchPeopleName = (TextView) itemView.findViewById(R.id.tv_search_people_name);
            llBgAge = (LinearLayout) itemView.findViewById(R.id.ll_bg_age);
            imSex = (ImageView) itemView.findViewById(R.id.im_sex);
            tvAge = (TextView) itemView.findViewById(R.id.tv_age);
            imCountry = (ImageView) itemView.findViewById(R.id.im_country);
            tvPrivateChat = (TextView) itemView.findViewById(R.id.tv_private_chat);


        }
    }
}
