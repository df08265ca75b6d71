/*
 * Shows friend requests from RequestBean.DataBean in request_layout rows, each with nickname,
 * country flag, avatar, a match line and a gender icon with a label. Binding only sets what is
 * displayed: no click handling is attached. Data arrives only through setList, which swaps in the
 * list and redraws every row.
 */
package com.beltadex.friendrequest.fadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.R;
import com.beltadex.friendrequest.beanfind.RequestBean;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import util.ImageUtil;
import util.RandomUntil;

public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.ShopCarViewHolder> {
    /**
     * Empty until setList, so getItemCount starts at 0.
     */
    private List<RequestBean.DataBean> list = new ArrayList<>();
    private Context context;

    public RequestAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ShopCarViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.request_layout, null);
        return new ShopCarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShopCarViewHolder shopCarViewHolder, final int position) {
        shopCarViewHolder.mTitle.setText(list.get(position).getShowUser_nick_name());
        // The percentage comes from RandomUntil.getNum(90, 98) at each bind rather than from the
        // bean, so it is recomputed whenever the row is rebound.
        shopCarViewHolder.matching.setText(ParserJson.getValMap("match_1") + " " + String.valueOf(RandomUntil.getNum(90, 98)) + "%");
        ImageUtil.setCountry(context, shopCarViewHolder.circleImageView, list.get(position).getUser_id(), list.get(position).getUser_country());
        ImageUtil.setHeaderForFriends(context, shopCarViewHolder.imgrequest, list.get(position).getUser_avatar());
        // Only gender 1 gets the male icon and label; every other value, including 0, falls to the
        // female branch.
        if (list.get(position).getUser_gender() == 1) {
            shopCarViewHolder.friend_sex.setImageResource(R.mipmap.user_sex_man);
            shopCarViewHolder.text_sex.setText(ParserJson.getValMap("male"));

        } else {

            shopCarViewHolder.friend_sex.setImageResource(R.mipmap.user_sex_woman);
            shopCarViewHolder.text_sex.setText(ParserJson.getValMap("female"));
        }
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    public void setList(List<RequestBean.DataBean> list) {

        // Keeps the caller's list itself rather than a copy.
        this.list = list;
        notifyDataSetChanged();
    }


    public class ShopCarViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle,text_sex;
        ImageView imgrequest,circleImageView,friend_sex;
        TextView matching;

        public ShopCarViewHolder(View itemView) {
            super(itemView);

            // The nickname goes to the texts view and the country flag to imgnationality.
            mTitle = (TextView) itemView.findViewById(R.id.texts);
            imgrequest = (ImageView) itemView.findViewById(R.id.imgrequest);
            matching = (TextView) itemView.findViewById(R.id.matching);
            circleImageView = (ImageView) itemView.findViewById(R.id.imgnationality);
            friend_sex = (ImageView) itemView.findViewById(R.id.friend_sex);
            text_sex = (TextView) itemView.findViewById(R.id.text_sex);

        }
    }


}
