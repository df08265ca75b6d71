/*
 * Shows live search suggestions as a mixed list of ReqSearchInputting.DataBean topic rows and
 * ReqSearchInputting.UserBean people rows. getItemViewType maps each element's class to type 1
 * (topic) or 2 (user). getLayoutId and getBaseViewHolder turn that type into a layout and a
 * holder, and convert casts the item to match the holder it receives. A topic tap first notifies
 * the optional SearchResultInterFace and then opens SearchResultActivity with the topic as the
 * search key. A user row opens that user's profile, and its private-chat label opens a chat room
 * keyed by the user id.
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

import bean.requestBean.ReqSearchInputting;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.UserCenterActivity;
import com.beltadex.activity.search.SearchResultActivity;

import java.util.List;

import urlutils.DateUtil;

import util.ImageUtil;
import util.analyticsUtil.AnalyticsUtil;

public class SearchResultAdapter extends BaseRecyclerViewAdapter<Object>  {

    private Activity activity;
    /**
     * Optional callback for topic taps, set through setSearchResultInterFace; a null value just
     * skips the call.
     */
    SearchResultInterFace face;

    public SearchResultAdapter(Activity activity, List<Object> data) {
        super(activity, data);
        this.activity = activity;

    }

    public void setSearchResultInterFace(SearchResultInterFace face) {
        this.face  = face;
    }

    @Override
    protected BaseRecyclerViewHolder getBaseViewHolder(View view, Context context, int viewType) {
        // Type 1 means a topic; every other type falls through to the people holder, mirroring
        // getItemViewType.
        if (viewType == 1) {
            return new SearchResultItemViewHolder(view, context);

        }
        return new SearchPeopleResultItemAddViewHolder(view, context);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {

        // The holder class follows the view type, which follows the item class, so the cast below
        // matches the item. For example, a DataBean at position 0 gets type 1, item_search_result
        // and SearchResultItemViewHolder.
        if (holder instanceof SearchResultItemViewHolder) {
            SearchResultItemViewHolder itemViewHolder = (SearchResultItemViewHolder)holder;
            final ReqSearchInputting.DataBean dataBean = (ReqSearchInputting.DataBean) item;

            itemViewHolder.tvSearch_Result.setText(dataBean.getTopic_content());

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before navigation, so the host sees the chosen topic
                    // before SearchResultActivity starts.
                    if(face != null) {
                        face.onClick(dataBean);
                    }
                    Intent intent = new Intent(activity, SearchResultActivity.class);
                    // The topic text itself becomes the search key for the results screen.
                    intent.putExtra("searchKey", dataBean.getTopic_content());
                    activity.startActivity(intent);
                    AnalyticsUtil.getInstance().eventForLabel_10148();

                }
            });
        } else {
            // Any element that is not a DataBean lands here and is cast to UserBean, so the list
            // must hold only these two classes or the cast throws.
            final ReqSearchInputting.UserBean userBean = (ReqSearchInputting.UserBean) item;
            SearchPeopleResultItemAddViewHolder itemViewHolder = (SearchPeopleResultItemAddViewHolder)holder;

            ImageUtil.setCountry(itemViewHolder.imCountry, userBean.getUser_id(), userBean.getUser_country());

            ImageUtil.setHeader(itemViewHolder.imHeader, userBean.getUser_avatar());
            itemViewHolder.tvSearchPeopleName.setText(userBean.getShowUser_nick_name());

            try {
                // Exceptions from working out the age are swallowed so one bad birthday does not
                // stop the bind. tvAge is then cleared.
                itemViewHolder.tvAge.setText("" + DateUtil.getAgeByBirth(userBean.getUser_birthday()));
            } catch (Exception e) {
                itemViewHolder.tvAge.setText("");
            }
            // Any exception here is swallowed, so the icon and selection stay as the reused holder
            // last had them.
            try {
                // Gender 0 selects the woman icon and sets the age block selected; any other value
                // selects the man icon and clears it. Both branches set the selection because
                // holders are reused.
                if (userBean.getUser_gender() == 0) {
                    itemViewHolder.imSex.setImageResource(R.mipmap.mine_sex_woman);
                    itemViewHolder.llBgAge.setSelected(true);
                } else {
                    itemViewHolder.imSex.setImageResource(R.mipmap.mine_sex_man);
                    itemViewHolder.llBgAge.setSelected(false);
                }
            } catch (Exception e) {
            }

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, UserCenterActivity.class);
                    // The user id is passed as a String by concatenating with an empty string.
                    intent.putExtra("user_id", "" + userBean.getUser_id());
                    activity.startActivity(intent);

                }
            });

            itemViewHolder.tvPrivateChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ChatRoomActivity.class);
                    // The room id is the other user's id as a String, while "userId" carries the
                    // same id in its original type and "userName" carries the display nickname.
                    intent.putExtra("roomId", userBean.getUser_id() + "");
                    intent.putExtra("userId", userBean.getUser_id());
                    intent.putExtra("userName", userBean.getShowUser_nick_name());
                    activity.startActivity(intent);

                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The element's runtime class decides the row type; the check must stay in step with
        // getLayoutId and getBaseViewHolder.
        if (getData().get(position) instanceof ReqSearchInputting.DataBean){
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public int getLayoutId(int viewType) {
        // Same type mapping as getBaseViewHolder: 1 gives the topic layout, anything else gives
        // the people layout.
        if (viewType == 1){
            return R.layout.item_search_result;
        }
        return R.layout.item_search_people_result;
    }




    /**
     * Holds the views of a topic row; only the text view is written during binding.
     */
    class SearchResultItemViewHolder extends BaseRecyclerViewHolder {

        LinearLayout llSearchResult;
        TextView tvSearch_Result;

        public SearchResultItemViewHolder(View view, Context context) {
            super(view, context);

            llSearchResult = (LinearLayout) view.findViewById(R.id.ll_search_result);
            tvSearch_Result = (TextView) view.findViewById(R.id.tv_search_result);

        }

    }

    /**
     * Holds the views of a people row, looked up once when the row is inflated.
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

    /**
     * Implemented by the host to learn which topic suggestion was tapped before navigation starts.
     */
    public interface SearchResultInterFace{

        void onClick(ReqSearchInputting.DataBean itemBean);
    }
}
