/*
 * Shows user search results as rows with avatar, level and country badges. The nickname and user
 * name are shown with every literal occurrence of the current keyword in bold. Tapping the row
 * opens an AlertHeaderDialog for that user. Tapping the private-chat label first asks RongIMClient
 * for the user's blacklist status, then either opens ChatRoomActivity directly or offers to
 * unblock first. setDatas replaces the list and keyword, addDatas appends to the held list, and
 * both trigger a redraw.
 */
package adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import bean.SearchBean;

import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;

import dialog.AlertHeaderDialog;

import io.rong.imlib.RongIMClient;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import network.ParserJson;

import util.ImageUtil;

public class SearchAdapter extends BaseAdapter {

    List<SearchBean> listItems;
    Context context;
    /**
     * Keyword to highlight. It starts empty and is replaced by every setDatas and addDatas call,
     * so appending with a new keyword changes the highlighting of older rows too.
     */
    String keyWord = "";

    public SearchAdapter(Context context,List<SearchBean> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    public void setDatas(List<SearchBean> listData, String keyWord) {
        this.keyWord = keyWord;
        this.listItems = listData;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to whatever list is held, which after setDatas is the caller's own list
     * object.
     */
    public void addDatas(List<SearchBean> listData, String keyWord) {
        this.keyWord = keyWord;
        this.listItems.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public SearchBean getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        // The whole bind sits in one try block. An exception anywhere, such as a null nickname
        // reaching replaceAll, stops binding. The recycled view then keeps the text and listeners
        // of whatever row it showed before.
        try {
            ViewHold holder;
            if (convertView == null) {
                holder = new ViewHold();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_search_list, null);
                holder.ll_container = (LinearLayout) convertView.findViewById(R.id.ll_container);
                holder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
                holder.iv_userV = (ImageView) convertView.findViewById(R.id.iv_userV);
                holder.iv_country = (ImageView) convertView.findViewById(R.id.iv_country);
                holder.tv_privateChat = (TextView) convertView.findViewById(R.id.tv_privateChat);
                holder.tv_userNickName = (TextView) convertView.findViewById(R.id.tv_userNickName);
                holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
                convertView.setTag(holder);

            } else {
                holder = (ViewHold) convertView.getTag();
            }

            holder.tv_privateChat.setText(ParserJson.getValMap("search_users_message"));
            final SearchBean dataBean = listItems.get(position);
            ImageUtil.setHeader100(context, holder.iv_header, dataBean.getUser_avatar());
            // Each badge setter has its own catch, so a failure there still lets the names and
            // listeners below be bound.
            try {
                ImageUtil.setUserLevel(holder.iv_userV, dataBean.getUser_level());
            }catch (Exception e){}
            try {
                ImageUtil.setCountry(context, holder.iv_country, dataBean.getUser_id(), dataBean.getUser_country());
            }catch (Exception e){}
            String showName = dataBean.getShowUser_nick_name();
            String showUid = dataBean.getUser_name();
            // Builds the highlight markup: keyword "li" turns "Alice" into "A<b>li</b>ce", which
            // Html.fromHtml renders with the match in bold. Matcher.quoteReplacement keeps a '$'
            // or '\' in the keyword from being read as a group reference. Matching is
            // case-sensitive.
            String key = "<b>" + keyWord + "</b>";
            // the keyword is matched literally, not as a regular expression
            String pattern = Pattern.quote(keyWord);
            String replacement = Matcher.quoteReplacement(key);

            holder.tv_userNickName.setText(Html.fromHtml(showName.replaceAll(pattern, replacement)));
            holder.tv_userName.setText(Html.fromHtml(showUid.replaceAll(pattern, replacement)));
            holder.tv_privateChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up the blacklist status asynchronously, using the user id as a string.
                    // The callbacks below decide whether the chat opens.
                    RongIMClient.getInstance().getBlacklistStatus("" + dataBean.getUser_id(), new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {

                        @Override
                        public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                            //处理获取黑名单状态后的业务逻辑
                            if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                                // A blocked user gets a dialog that back or an outside tap cannot
                                // dismiss. Confirming removes the user from the blacklist and
                                // opens the chat only when that call succeeds. A removal error or
                                // Cancel does nothing.
                                new AlertDialog.Builder(context).setCancelable(false).setMessage(ParserJson.getValMap("user_has_been_blocked")).setPositiveButton(ParserJson.getValMap("unblock_user"), new DialogInterface.OnClickListener() {//添加"Yes"按钮
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                        RongIMClient.getInstance().removeFromBlacklist("" + dataBean.getUser_id(), new RongIMClient.OperationCallback() {
                                            @Override
                                            public void onSuccess() {
                                                // All three chat paths pass the same extras: roomId
                                                // is the user id as a string, userId the raw id, and
                                                // userName the display nickname.
                                                Intent intent = new Intent(context, ChatRoomActivity.class);
                                                intent.putExtra("roomId", "" + dataBean.getUser_id());
                                                intent.putExtra("userId", dataBean.getUser_id());
                                                intent.putExtra("userName", dataBean.getShowUser_nick_name());
                                                context.startActivity(intent);
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                                    }
                                }).setNegativeButton(ParserJson.getValMap("cancel"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                }).show();
                            } else {
                                // Not blocked: the chat opens straight away.
                                Intent intent = new Intent(context, ChatRoomActivity.class);
                                intent.putExtra("roomId", "" + dataBean.getUser_id());
                                intent.putExtra("userId", dataBean.getUser_id());
                                intent.putExtra("userName", dataBean.getShowUser_nick_name());
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                            // If the status lookup itself fails, the chat still opens as if the
                            // user were not blocked.
                            Intent intent = new Intent(context, ChatRoomActivity.class);
                            intent.putExtra("roomId", "" + dataBean.getUser_id());
                            intent.putExtra("userId", dataBean.getUser_id());
                            intent.putExtra("userName", dataBean.getShowUser_nick_name());
                            context.startActivity(intent);
                        }
                    });
                }
            });
            // Tapping elsewhere on the row shows the user's header dialog, passing the id both as
            // a string and as its raw value.
            holder.ll_container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(context);
                    builder.setInfo("" + dataBean.getUser_id(), dataBean.getUser_id());
                    builder.create().show();
                }
            });
        } catch (Exception e) {}
        return convertView;
    }

    /**
     * Holds the row's views and is attached with setTag at inflation, so recycled rows skip
     * findViewById.
     */
    class ViewHold {
        private LinearLayout ll_container;
        private TextView tv_privateChat;
        private TextView tv_userNickName, tv_userName;
        private ImageView iv_header,iv_userV,iv_country;
    }

}
