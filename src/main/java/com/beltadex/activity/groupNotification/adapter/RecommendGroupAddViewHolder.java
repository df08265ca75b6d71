/*
 * Holder for the trailing create-group row. On construction it binds its views and sets the button
 * text from ParserJson.getValMap with the new_group key. A tap anywhere on the cl layout starts
 * CreateGroupAddTagsActivity and logs two analytics events.
 */
package com.beltadex.activity.groupNotification.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;
import com.beltadex.createGroup.activity.CreateGroupAddTagsActivity;

import network.ParserJson;

import util.analyticsUtil.AnalyticsUtil;

public class RecommendGroupAddViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_avatar)
    RCImageView ivAvatar;

    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;

    @BindView(R.id.view_tag)
    View viewTag;

    @BindView(R.id.ll_country)
    LinearLayout llCountry;

    @BindView(R.id.tv_create)
    TextView tvCreate;

    /**
     * 跳转
     */
    @BindView(R.id.cl)
    ConstraintLayout cl;

    public RecommendGroupAddViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The text is set once here rather than in onBindViewHolder, since this row shows no
        // per-item data.
        tvCreate.setText(ParserJson.getValMap("new_group"));
    }

    @OnClick(R.id.cl)
    public void onViewClicked() {
        // The activity is started from the row's own context, so the holder needs no reference to
        // the adapter.
        Intent intent = new Intent(itemView.getContext(), CreateGroupAddTagsActivity.class);
        itemView.getContext().startActivity(intent);
        //10217 个人--推荐群组模块--添加新群组
        //10219   聊天--群组列表--添加新群组
        AnalyticsUtil.getInstance().eventForLabel_10217();
        AnalyticsUtil.getInstance().eventForLabel_10219();
    }
}
