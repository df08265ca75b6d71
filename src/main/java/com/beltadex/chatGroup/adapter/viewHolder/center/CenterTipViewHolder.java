/*
 * Renders a centered tip row in the group chat list. The constructor inflates the row layout and
 * binds the content view. `bind` then casts the item to a ChatMessage and shows its content text.
 * The row is hidden when the content is empty.
 */
package com.beltadex.chatGroup.adapter.viewHolder.center;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import base.BaseRecyclerViewHolder;

import bean.ChatMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;
import com.beltadex.chatGroup.adapter.GroupChatManager;
import com.beltadex.chatGroup.adapter.RVGroupChatDetailAdapter;

public class CenterTipViewHolder extends BaseRecyclerViewHolder {


    @BindView(R.id.tv_content)
    public TextView tv_content;


    Activity context;
    RVGroupChatDetailAdapter rvChatDetailAdapter;
    GroupChatManager privateChatManager;

    public CenterTipViewHolder(Activity context, RVGroupChatDetailAdapter rvChatDetailAdapter, GroupChatManager privateChatManager) {
        // Inflates with a null parent, so the row is not attached to the list here, and the
        // holder's own base class receives the activity.
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_center_tip, null), context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.privateChatManager=privateChatManager;
        // Must run after `super` so that `itemView` exists when `tv_content` is looked up.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object, int position) {
        ChatMessage message=(ChatMessage)object;
        // `TextUtils.isEmpty` treats null and "" alike, so either value collapses the row with
        // GONE instead of leaving a blank gap.
        if(TextUtils.isEmpty(message.getContent())){
            tv_content.setVisibility(View.GONE);
        }else{
            tv_content.setVisibility(View.VISIBLE);
        }
        tv_content.setText(message.getContent());
    }

}
