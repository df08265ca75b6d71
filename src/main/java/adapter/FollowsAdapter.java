/*
 * Binds follower records into list rows with avatar, level badge, country flag, nickname and a
 * follow button. getView reuses rows through a ViewHold kept in the view tag, paints the button
 * from the record's follow state, and sets a click handler that sends a follow or unfollow PUT
 * through MyXUtil. The holder remembers the record it currently shows, so a reply that arrives
 * after the row was recycled updates the record but not another record's button. The record list
 * is shared with the caller: setDatas swaps it, and addDatas appends to it in place.
 */
package adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import bean.FollowerData;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import java.util.List;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.ImageUtil;
import util.analyticsUtil.AnalyticsUtil;

public class FollowsAdapter extends BaseAdapter {
    /**
     * Needs to be an Activity because it also owns the unfollow confirmation dialog.
     */
    Activity context;
    List<FollowerData.DataBean> listItems;

    public FollowsAdapter(Activity context, List<FollowerData.DataBean> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    public void setDatas(List<FollowerData.DataBean> list) {
        this.listItems = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list currently held, which is the one from the constructor or setDatas, so
     * that list must accept additions.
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
    public FollowerData.DataBean getItem(int i) {
        return listItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Any exception while binding is swallowed here, and the view is returned as far as
        // binding got; the inner catches keep a badge or flag failure from skipping the name and
        // button.
        try {
            final ViewHold viewHold;
            if (view == null) {
                viewHold = new ViewHold();
                view = LayoutInflater.from(context).inflate(R.layout.item_follower_list, null);
                viewHold.rciv_head = (RCImageView) view.findViewById(R.id.rciv_head);
                viewHold.iv_userV = (ImageView) view.findViewById(R.id.iv_userV);
                viewHold.iv_country = (ImageView) view.findViewById(R.id.iv_country);
                viewHold.tv_followAction = (TextView) view.findViewById(R.id.tv_followAction);
                viewHold.tv_name = (TextView) view.findViewById(R.id.tv_name);
                view.setTag(viewHold);
            } else {
                viewHold = (ViewHold) view.getTag();
            }
            viewHold.tv_followAction.setText(ParserJson.getValMap("follow"));
            FollowerData.DataBean dataBean = listItems.get(i);
            // Kept so the callbacks below can tell whether this holder still shows the same record
            // when the reply arrives.
            viewHold.dataBean = dataBean;
            ImageUtil.setHeader100(context, viewHold.rciv_head, dataBean.getUser_avatar());

            // 设置大V标识
            try {
                ImageUtil.setUserLevel(viewHold.iv_userV, dataBean.getUser_level());
            } catch (Exception e) {
            }
            // 设置国家标志
            try {
                ImageUtil.setCountry(context, viewHold.iv_country, dataBean.getUser_id(), dataBean.getUser_country());
            } catch (Exception e) {
            }

            // When the flag is true the button shows "following" in line color on white, and when
            // it is false it shows "follow" in white on notify_follow. Both branches set text,
            // color and background because a recycled row may still carry the other look, and they
            // also override the text set above.
            if (dataBean.isUser_follow_state()) {
                viewHold.tv_followAction.setText(ParserJson.getValMap("following"));
                viewHold.tv_followAction.setTextColor(context.getResources().getColor(R.color.line_color));
                viewHold.tv_followAction.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                viewHold.tv_followAction.setText(ParserJson.getValMap("follow"));
                viewHold.tv_followAction.setTextColor(context.getResources().getColor(R.color.white));
                viewHold.tv_followAction.setBackgroundResource(R.drawable.notify_follow);

            }
            viewHold.tv_name.setText(dataBean.getShowUser_nick_name());
            // Set anew on each bind so the listener captures this bind's record and holder, not
            // those of an earlier use of the row.
            viewHold.tv_followAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //10039
                    AnalyticsUtil.getInstance().eventForLabel_10039();
                    // A record already followed goes through a confirmation dialog, and the
                    // unfollow request is sent only from its positive button.
                    if (dataBean.isUser_follow_state()) {// follow
                        MyXUtil myXUtil = new MyXUtil(context) {
                            @Override
                            public void loadSuccess(Object result) {
                                // This is a reference check: if the row now shows another record,
                                // only this record's flag changes, and the next bind paints the
                                // button from it.
                                if (viewHold.dataBean == dataBean) {
                                    viewHold.tv_followAction.setText(ParserJson.getValMap("follow"));
                                    viewHold.tv_followAction.setTextColor(context.getResources().getColor(R.color.white));
                                    viewHold.tv_followAction.setBackgroundResource(R.drawable.notify_follow);
                                }
                                dataBean.setUser_follow_state(false);
                            }

                            // Error and finish do nothing, so a failed request leaves both the
                            // button and the follow flag unchanged.
                            @Override
                            public void loadError(BhResponseError ex) {

                            }

                            @Override
                            public void finish() {

                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false);
                        builder.setMessage(ParserJson.getValMap("un_follow")).setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The URL is UN_FOLLOW_URL, then the user id, then /unfollow; the
                                // follow branch below uses the same base with /follow.
                                myXUtil.put(RequestUrl.getInstance().UN_FOLLOW_URL + dataBean.getUser_id() + "/unfollow", null, false, null, true, null);
                            }
                        }).setNegativeButton(ParserJson.getValMap("cancel"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
                    } else {// unFollow
                        // A record not yet followed is followed at once, without confirmation.
                        MyXUtil myXUtil = new MyXUtil(context) {
                            @Override
                            public void loadSuccess(Object result) {
                                if (viewHold.dataBean == dataBean) {
                                    viewHold.tv_followAction.setText(ParserJson.getValMap("following"));
                                    viewHold.tv_followAction.setTextColor(context.getResources().getColor(R.color.line_color));
                                    viewHold.tv_followAction.setBackgroundColor(context.getResources().getColor(R.color.white));
                                }
                                dataBean.setUser_follow_state(true);
                            }

                            @Override
                            public void loadError(BhResponseError ex) {
                            }

                            @Override
                            public void finish() {

                            }
                        };
                        myXUtil.put(RequestUrl.getInstance().UN_FOLLOW_URL + dataBean.getUser_id() + "/follow", null, false, null, true, null);
                    }
                }

            });
        } catch (Exception e) {

        }
        return view;
    }

    /**
     * Per-row cache of the looked-up views plus the record currently bound, stored in the row's
     * tag.
     */
    class ViewHold {
        private ImageView iv_country;
        private ImageView iv_userV;
        private RCImageView rciv_head;
        private TextView tv_followAction;
        private TextView tv_name;
        private FollowerData.DataBean dataBean;
    }
}
