/*
 * Shows a mixed search result list in which each entry is either a user or a post, as isUser says.
 * A user row shows the avatar, badges and highlighted nickname. Its private-chat label checks the
 * RongIMClient blacklist before opening ChatRoomActivity, and a tap on the row opens
 * AlertHeaderDialog. A post row shows its title with the keyword in bold; a tap logs an analytics
 * event and opens NativeDetailACtivity. Two view types keep recycled rows matched to their layout,
 * and setDatas or addDatas sets the keyword used while binding.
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

import bean.SearchBothBean;

import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.NativeDetailACtivity;

import dialog.AlertHeaderDialog;

import io.rong.imlib.RongIMClient;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import network.ParserJson;

import util.ImageUtil;
import util.analyticsUtil.AnalyticsUtil;

public class SearchBothAdapter extends BaseAdapter {

    List<SearchBothBean> listItems;
    Context context;
    /**
     * Has no initial value, so it stays null until setDatas or addDatas runs. getView passes it to
     * Pattern.quote for every row.
     */
    String keyWord;

    public SearchBothAdapter(Context context, List<SearchBothBean> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    public void setDatas(List<SearchBothBean> listData, String keyWord) {
        this.keyWord = keyWord;
        this.listItems = listData;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the held list and replaces the keyword for all rows, old and new.
     */
    public void addDatas(List<SearchBothBean> listData, String keyWord) {
        this.keyWord = keyWord;
        this.listItems.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public SearchBothBean getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types, matching getItemViewType, so the list only hands back a convertView inflated
     * for the same kind of entry.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // User entries are type 0 and posts type 1. The holder reuse in getView depends on this
        // split: a user holder has no tv_postContent, and a post holder fills only ll_container
        // and tv_postContent.
        return listItems.get(position).isUser() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        // One try block covers the whole bind. Any exception stops binding silently, and the row
        // is returned as far as it got.
        try {
            ViewHold holder;
            // The entry is read before inflation because its kind decides which layout to inflate.
            final SearchBothBean dataBeanXES = listItems.get(position);
            if (convertView == null) {
                // Only the views of the chosen layout are looked up; the other holder fields stay
                // null.
                if (dataBeanXES.isUser()) {
                    //展示用户搜索结果
                    holder = new ViewHold();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_search_list, null);
                    holder.ll_container = (LinearLayout) convertView.findViewById(R.id.ll_container);
                    holder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
                    holder.iv_userV = (ImageView) convertView.findViewById(R.id.iv_userV);
                    holder.iv_country = (ImageView) convertView.findViewById(R.id.iv_country);
                    holder.tv_privateChat = (TextView) convertView.findViewById(R.id.tv_privateChat);
                    holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);


                } else {
                    //展示文章搜索结果
                    holder = new ViewHold();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_search_post_list, null);
                    holder.ll_container = (LinearLayout) convertView.findViewById(R.id.ll_container);
                    holder.tv_postContent = (TextView) convertView.findViewById(R.id.tv_postContent);
                }
                convertView.setTag(holder);

            } else {
                holder = (ViewHold) convertView.getTag();
            }
            if (dataBeanXES.isUser()) {
                //展示用户内容
                ImageUtil.setNorMalImage(holder.iv_header, dataBeanXES.getSearchBean().getUser_avatar());
                // Each badge setter has its own catch, so a bad level or country value does not
                // stop the name and listeners below from being bound.
                try {
                    ImageUtil.setUserLevel(holder.iv_userV, dataBeanXES.getSearchBean().getUser_level());
                }catch (Exception e){}
                try {
                    ImageUtil.setCountry(context, holder.iv_country, dataBeanXES.getSearchBean().getUser_id(), dataBeanXES.getSearchBean().getUser_country());
                }catch (Exception e){}
                // This row shows and highlights the nickname, not the user name. For example,
                // keyword "an" turns "Roman" into "Rom<b>an</b>".
                String showUid = dataBeanXES.getSearchBean().getShowUser_nick_name();
                String key = "<b>" + keyWord + "</b>";
                // the keyword is matched literally, not as a regular expression
                holder.tv_userName.setText(Html.fromHtml(showUid.replaceAll(Pattern.quote(keyWord), Matcher.quoteReplacement(key))));
                holder.tv_privateChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Asynchronous blacklist lookup by user id string. Every path that ends in
                        // a chat passes roomId as the id string, userId as the raw id and userName
                        // as the nickname.
                        RongIMClient.getInstance().getBlacklistStatus("" + dataBeanXES.getSearchBean().getUser_id(), new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {

                            @Override
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                //处理获取黑名单状态后的业务逻辑
                                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                                    // Blocked: a dialog that back or an outside tap cannot
                                    // dismiss. Confirming opens the chat only after
                                    // removeFromBlacklist succeeds; Cancel or a removal error does
                                    // nothing.
                                    new AlertDialog.Builder(context).setCancelable(false).setMessage(ParserJson.getValMap("user_has_been_blocked")).setPositiveButton(ParserJson.getValMap("unblock_user"), new DialogInterface.OnClickListener() {//添加"Yes"按钮
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            RongIMClient.getInstance().removeFromBlacklist("" + dataBeanXES.getSearchBean().getUser_id(), new RongIMClient.OperationCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    Intent intent = new Intent(context, ChatRoomActivity.class);
                                                    intent.putExtra("roomId", "" + dataBeanXES.getSearchBean().getUser_id());
                                                    intent.putExtra("userId", dataBeanXES.getSearchBean().getUser_id());
                                                    intent.putExtra("userName", dataBeanXES.getSearchBean().getShowUser_nick_name());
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
                                    // Not blocked: the chat opens at once.
                                    Intent intent = new Intent(context, ChatRoomActivity.class);
                                    intent.putExtra("roomId", "" + dataBeanXES.getSearchBean().getUser_id());
                                    intent.putExtra("userId", dataBeanXES.getSearchBean().getUser_id());
                                    intent.putExtra("userName", dataBeanXES.getSearchBean().getShowUser_nick_name());
                                    context.startActivity(intent);
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                                // When the lookup itself fails, the chat still opens, the same as
                                // for an unblocked user.
                                Intent intent = new Intent(context, ChatRoomActivity.class);
                                intent.putExtra("roomId", "" + dataBeanXES.getSearchBean().getUser_id());
                                intent.putExtra("userId", dataBeanXES.getSearchBean().getUser_id());
                                intent.putExtra("userName", dataBeanXES.getSearchBean().getShowUser_nick_name());
                                context.startActivity(intent);
                            }
                        });


                    }
                });
                // A tap on the row outside the chat label shows the header dialog, with the id as
                // a string and as its raw value.
                holder.ll_container.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(context);
                        builder.setInfo("" + dataBeanXES.getSearchBean().getUser_id(), dataBeanXES.getSearchBean().getUser_id());
                        builder.create().show();
                    }
                });
            } else {
                //展示文章内容
                holder.ll_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logs the analytics event, then opens the post detail screen keyed by the
                        // post uuid.
                        AnalyticsUtil.getInstance().eventForLabel_10043();
                        Intent intent = new Intent(context, NativeDetailACtivity.class);
                        intent.putExtra("uuid", dataBeanXES.getDataBeanX().getPost_uuid());
                        context.startActivity(intent);
                    }
                });
                String key = "<b>" + keyWord + "</b>";

                // A null title becomes an empty string so replaceAll has text to work on. The
                // keyword is then matched literally and bolded, as in the user branch.
                String showPost = dataBeanXES.getDataBeanX().getPost_title() == null ? "" : dataBeanXES.getDataBeanX().getPost_title();
                holder.tv_postContent.setText(Html.fromHtml(showPost.replaceAll(Pattern.quote(keyWord), Matcher.quoteReplacement(key))));
            }



        } catch (Exception e) {}
        return convertView;
    }

    /**
     * One holder class serves both layouts. Which fields are filled depends on the entry kind it
     * was created for.
     */
    class ViewHold {
        private LinearLayout ll_container;
        private TextView tv_privateChat;
        private TextView tv_userName;
        private TextView tv_postContent;
        private ImageView iv_header, iv_userV,iv_country;
    }

}
