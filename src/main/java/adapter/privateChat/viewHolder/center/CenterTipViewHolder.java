/*
 * Shows a centered text row whose text is the ChatMessage content, and hides the text view when
 * there is no content. The constructor inflates the tip layout and binds tv_content through
 * ButterKnife.
 */
package adapter.privateChat.viewHolder.center;

import adapter.privateChat.PrivateChatManager;
import adapter.privateChat.RVChatDetailAdapter;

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

public class CenterTipViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.tv_content)
    public TextView tv_content;
    Activity context;
    RVChatDetailAdapter rvChatDetailAdapter;
    PrivateChatManager privateChatManager;

    public CenterTipViewHolder(Activity context, RVChatDetailAdapter
            rvChatDetailAdapter, PrivateChatManager privateChatManager) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_center_tip,
                null), context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.privateChatManager = privateChatManager;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object o, int position) {
        ChatMessage chatMessage = (ChatMessage) o;
        // TextUtils.isEmpty treats both null and "" as empty, and in that case the view is set to
        // GONE so it takes no space. Otherwise visibility is set back to VISIBLE, because a reused
        // holder may have been hidden by an earlier bind.
        if (TextUtils.isEmpty(chatMessage.getContent()))
            tv_content.setVisibility(View.GONE);
        else
            tv_content.setVisibility(View.VISIBLE);
        // The text is set in both cases, so a hidden view holds the empty value rather than an
        // older tip.
        tv_content.setText(chatMessage.getContent());
    }
}
