/*
 * Shows one friendship rule per list row, with an icon, a title and a text. The base adapter
 * inflates item_friend_ship_rules for every view type and gets a RulesItemViewHolder from
 * getBaseViewHolder. convert then fills that holder from the row's ReqFriendShipRules.DataBean.
 */
package com.beltadex.friendShip.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseRecyclerViewAdapter;
import base.BaseRecyclerViewHolder;

import bean.requestBean.ReqFriendShipRules;

import com.beltadex.R;

import java.util.List;

import util.FriendShipUtils;

/**
 * Motif：规则 适配器
 */
public class RulesAdapter extends BaseRecyclerViewAdapter<ReqFriendShipRules.DataBean>{

    Activity activity;

    public RulesAdapter(Activity act, List<ReqFriendShipRules.DataBean> list) {
        super(act, list);
        activity = act;
    }
    @Override
    protected void convert(BaseRecyclerViewHolder holder, ReqFriendShipRules.DataBean bean, int position){
        // Only RulesItemViewHolder rows are filled; any other holder type is left unchanged.
        if(holder instanceof RulesItemViewHolder) {
            RulesItemViewHolder viewHolder = (RulesItemViewHolder) holder;
            // Two lookups pick the icon: the rule's relationship id becomes an enum through
            // getSexEnumByCode, and that enum plus the rule's level become a drawable resource id.
            int pic = FriendShipUtils.getInstance().getDrawablePicByTypeAndleval(
                    FriendShipUtils.getInstance().getSexEnumByCode(bean.getRelationship_id()), bean.getLevel());
            viewHolder.iv_leftPic.setImageResource(pic);
            viewHolder.tv_title.setText(bean.getTitle());
            viewHolder.tv_content.setText(bean.getContent());
        }
    }

    @Override
    protected int getLayoutId(int viewType){
        return R.layout.item_friend_ship_rules;
    }

    @Override
    protected BaseRecyclerViewHolder getBaseViewHolder(View view, Context context, int viewType){
        return new RulesItemViewHolder(view,context);
    }

    /**
     * Looks up the three row views once when a row is inflated, so convert does no findViewById
     * calls.
     */
    class RulesItemViewHolder extends BaseRecyclerViewHolder{

        ImageView iv_leftPic;
        TextView tv_content,tv_title;
        public RulesItemViewHolder(View itemView, Context context){
            super(itemView, context);
            iv_leftPic = itemView.findViewById(R.id.iv_leftPic);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    @Override
    public int getItemCount(){
        // The count comes straight from the base adapter's getData list, so every entry in it
        // becomes a row.
        return getData().size();
    }
}
