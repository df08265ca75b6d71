/*
 * Binds users into interest_item rows, each with avatar, country flag, nickname and the "matching"
 * follow toggle. Tapping a row either opens UserCenterActivity, or, in select mode with a listener
 * set, passes the bean and position to that listener. The toggle follows at once, or unfollows
 * after a confirm dialog. On success the callback flips the bean's state and asks the RecyclerView
 * to rebind that bean's row, so bind stays the only place that styles the toggle, and callers can
 * also set a row's state through upDataFollowStatus.
 */
package com.beltadex.friendrequest.fadapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;
import com.beltadex.activity.UserCenterActivity;
import com.beltadex.friendrequest.beanfind.InterestBean;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.ImageUtil;

/**
 * Same interest_item layout as the attention list, but the toggle here is the "matching" view.
 * Bind sets its label and background from the bean's follow state, but never its visibility.
 */
public class InterRequestAdapter extends RecyclerView.Adapter<InterRequestAdapter.ShopCarViewHolder> {

    /**
     * Empty until setList, so the list can show before data arrives. addList appends to whichever
     * list is current at the time.
     */
    private List<InterestBean.DataBean> list = new ArrayList<>();
    private Context context;
    private SharedPreferences conflag;

    public InterRequestAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ShopCarViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.interest_item, null);
        return new ShopCarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShopCarViewHolder shopCarViewHolder, final int position) {
        shopCarViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select mode with no listener set falls through to opening the profile.
                if (selectMode && onClickListener != null) {
                    onClickListener.onClick(list.get(position), position);
                    return;
                }
                Intent intent = new Intent(context, UserCenterActivity.class);
                intent.putExtra(UserCenterActivity.TAG, "" + list.get(position).getUser_id());
                context.startActivity(intent);
            }
        });

        ImageUtil.setCountry(context, shopCarViewHolder.nationality_img, list.get(position).getUser_id(), list.get(position).getUser_country());
        ImageUtil.setHeader100(context, shopCarViewHolder.interest_img, list.get(position).getUser_avatar());
        conflag = context.getSharedPreferences("conflag", Context.MODE_PRIVATE);
        // Both branches set label, text color and background, so a recycled holder never keeps the
        // previous user's style.
        if (list.get(position).isUser_follow_state()) {
            shopCarViewHolder.matching.setText(ParserJson.getValMap("following"));
            shopCarViewHolder.matching.setTextColor(context.getResources().getColor(R.color.line_color));
            shopCarViewHolder.matching.setBackgroundResource(R.drawable.setbtnhui);
        } else {
            shopCarViewHolder.matching.setText(ParserJson.getValMap("follow"));
            shopCarViewHolder.matching.setTextColor(context.getResources().getColor(R.color.white));
            shopCarViewHolder.matching.setBackgroundResource(R.drawable.setbtn);
        }

        shopCarViewHolder.matching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured at tap time; the callbacks update this object and then look up where it
                // sits now.
                final InterestBean.DataBean bean = list.get(position);
                if (list.get(position).isUser_follow_state()) {
                    MyXUtil myXUtil = new MyXUtil(context) {
                        @Override
                        public void loadSuccess(Object obj) {
                            bean.setUser_follow_state(false);
                            // indexOf searches the current list, so a row that moved after setList
                            // or addList is refreshed at its new index. A bean no longer in the
                            // list gives -1 and no refresh.
                            int index = list.indexOf(bean);
                            if (index >= 0) {
                                notifyItemChanged(index);
                            }
                        }

                        @Override
                        public void finish() {
                        }

                        @Override
                        public void loadError(BhResponseError error) {
                        }
                    };
                    // Unfollow waits for a dialog that back or outside taps cannot cancel. The
                    // request reads the user id through position when confirm is pressed.
                    new AlertDialog.Builder(context).setCancelable(false)
                            .setMessage(ParserJson.getValMap("un_follow"))
                            .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    myXUtil.put(RequestUrl.getInstance().UN_FOLLOW_URL + list.get(position).getUser_id() + "/unfollow", null, false, null, true, null);
                                }
                            })
                            .setNegativeButton(ParserJson.getValMap("cancel"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    MyXUtil myXUtil = new MyXUtil(context) {
                        @Override
                        public void loadSuccess(Object obj) {
                            bean.setUser_follow_state(true);
                            int index = list.indexOf(bean);
                            if (index >= 0) {
                                notifyItemChanged(index);
                            }
                        }

                        @Override
                        public void finish() {
                        }

                        @Override
                        public void loadError(BhResponseError error) {
                        }
                    };
                    // Follow is sent without a dialog, to the base URL with the user id and
                    // "/follow" appended.
                    myXUtil.put(RequestUrl.getInstance().UN_FOLLOW_URL + list.get(position).getUser_id() + "/follow", null, false, null, true, null);
                }
            }
        });
        shopCarViewHolder.Interest_text.setText(list.get(position).getShowUser_nick_name());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<InterestBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<InterestBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * In select mode a row tap goes to the onClickListener instead of opening the profile.
     */
    private boolean selectMode;
    /**
     * Receives row taps only while selectMode is true; leaving it null keeps normal profile
     * navigation.
     */
    private onClickListener onClickListener;

    public interface onClickListener {
        void onClick(InterestBean.DataBean dataBean, int position);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setonClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Lets a caller set one row's state directly and rebinds only that row. position must be
     * inside the list, or list.get throws.
     */
    public void upDataFollowStatus(boolean followStatus, int position) {
        list.get(position).setUser_follow_state(followStatus);
        notifyItemChanged(position);
    }

    /**
     * Looks up the interest_item child views once per holder.
     */
    public class ShopCarViewHolder extends RecyclerView.ViewHolder {
        private RCImageView interest_img;
        private ImageView nationality_img;
        private TextView Interest_text;
        private TextView matching, matchings;

        public ShopCarViewHolder(View itemView) {
            super(itemView);
            interest_img = (RCImageView) itemView.findViewById(R.id.interest_img);
            nationality_img = (ImageView) itemView.findViewById(R.id.nationality_img);
            Interest_text = (TextView) itemView.findViewById(R.id.Interest_text);
            matching = (TextView) itemView.findViewById(R.id.matching);
            matchings = (TextView) itemView.findViewById(R.id.matchings);

        }
    }


}
