/*
 * Binds a RecyclerView of users from InterestBean.DataBean into the interest_item layout, where
 * "matchings" is the follow toggle and "matching" is hidden. Tapping a row opens
 * UserCenterActivity for that user id. The toggle puts directly to the follow endpoint, or, for a
 * user already followed, puts to the unfollow endpoint after a confirm dialog. Success callbacks
 * update the bean's follow state, and restyle the toggle only when isBoundTo shows the holder
 * still displays that same bean.
 */
package com.beltadex.friendrequest.fadapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import base.MyApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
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

import view.GlideCircleWithBorder;

public class AttentionRequestAdapter extends RecyclerView.Adapter<AttentionRequestAdapter.ShopCarViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setList. setList replaces it with the caller's
     * list, and addList then appends to that list in place.
     */
    private List<InterestBean.DataBean> list = new ArrayList<>();
    private Context context;
    private MyXUtil myXUtil;

    public AttentionRequestAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ShopCarViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.interest_item, null);
        return new ShopCarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShopCarViewHolder shopCarViewHolder, final int position) {
        // At tap time the listener reads the list at the position from this bind and passes the
        // user id to UserCenterActivity as a string.
        shopCarViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserCenterActivity.class);
                intent.putExtra(UserCenterActivity.TAG, "" + list.get(position).getUser_id());
                context.startActivity(intent);

            }
        });
        ImageUtil.setCountry(context, shopCarViewHolder.nationality_img, list.get(position).getUser_id(), list.get(position).getUser_country());
        // Glide then loads the same avatar into the same view with a circle crop and a
        // GlideCircleWithBorder transform in white.
        ImageUtil.setHeader100(context, shopCarViewHolder.interest_img, list.get(position).getUser_avatar());
        Glide.with(MyApplication.getInstance())
                .asBitmap()
                .load(list.get(position).getUser_avatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transform(new GlideCircleWithBorder(context, 2, Color.parseColor("#ffffff")))
                .into(shopCarViewHolder.interest_img);
        // Both toggles live in the shared layout. Each bind shows matchings and hides matching, so
        // a recycled row always has the same one visible.
        shopCarViewHolder.matchings.setVisibility(View.VISIBLE);
        shopCarViewHolder.matching.setVisibility(View.GONE);

        // A followed user shows the "un_follow" label on setbtnhui, and anyone else shows "follow"
        // on setbtn. Text color is set only in the success callbacks, not here.
        if (list.get(position).isUser_follow_state()) {
            shopCarViewHolder.matchings.setText(ParserJson.getValMap("un_follow"));
            shopCarViewHolder.matchings.setBackgroundResource(R.drawable.setbtnhui);
        } else {
            shopCarViewHolder.matchings.setText(ParserJson.getValMap("follow"));
            shopCarViewHolder.matchings.setBackgroundResource(R.drawable.setbtn);
        }
        shopCarViewHolder.matchings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured at tap time, so the callbacks update that object even if
                // the list changes before the response arrives.
                final InterestBean.DataBean bean = list.get(position);
                if (list.get(position).isUser_follow_state()) {//已关注，取消关注
                    MyXUtil myXUtil = new MyXUtil(context) {
                        @Override
                        public void loadSuccess(Object obj) {
                            // Restyle only while the holder still shows this bean. The state
                            // change below happens either way, so a later bind picks it up.
                            if (isBoundTo(shopCarViewHolder, bean)) {
                                shopCarViewHolder.matchings.setText(ParserJson.getValMap("follow"));
                                shopCarViewHolder.matchings.setTextColor(context.getResources().getColor(R.color.white));
                                shopCarViewHolder.matchings.setBackgroundResource(R.drawable.setbtn);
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
                    // Unfollow waits for a dialog that cannot be cancelled by back or outside
                    // taps; cancel only dismisses it.
                    new AlertDialog.Builder(context).setCancelable(false)
                            .setMessage(ParserJson.getValMap("un_follow"))
                            .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The user id is read through position when confirm is
                                    // pressed, not taken from the captured bean.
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
                            // After a follow succeeds, the label becomes "following" with
                            // line-colored text on setbtnhui.
                            if (isBoundTo(shopCarViewHolder, bean)) {
                                shopCarViewHolder.matchings.setText(ParserJson.getValMap("following"));
                                shopCarViewHolder.matchings.setTextColor(context.getResources().getColor(R.color.line_color));
                                shopCarViewHolder.matchings.setBackgroundResource(R.drawable.setbtnhui);
                            }
                            bean.setUser_follow_state(true);
                        }

                        @Override
                        public void finish() {
                        }

                        @Override
                        public void loadError(BhResponseError error) {
                        }
                    };
                    // Follow is sent immediately to the same base URL with the user id and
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

    /**
     * Checks that the holder's current adapter position still maps to the same bean object. For
     * example, a request starts on row 3 and the holder is recycled to row 10 before success;
     * list.get(10) is another bean, so this returns false. NO_POSITION, and a position past the
     * end after a shorter setList, also return false.
     */
    private boolean isBoundTo(ShopCarViewHolder holder, InterestBean.DataBean bean) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < list.size() && list.get(pos) == bean;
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
