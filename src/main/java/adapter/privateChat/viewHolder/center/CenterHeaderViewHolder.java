/*
 * Holds the header row of the private chat list, using a view supplied by the caller instead of
 * inflating its own. The constructor keeps the activity, adapter, chat manager and both users'
 * records, then runs ButterKnife.bind on the given view. bind only casts the item to ChatMessage
 * and sets no view content.
 */
package adapter.privateChat.viewHolder.center;

import adapter.privateChat.PrivateChatManager;
import adapter.privateChat.RVChatDetailAdapter;

import android.app.Activity;
import android.view.View;

import base.BaseRecyclerViewHolder;

import bean.ChatMessage;
import bean.DBUser;

import butterknife.ButterKnife;

/*
 *@function header
 */

public class CenterHeaderViewHolder extends BaseRecyclerViewHolder {
    Activity context;
    RVChatDetailAdapter rvChatDetailAdapter;
    PrivateChatManager privateChatManager;
    DBUser otherDbUsers;
    DBUser myDbUser;

    public CenterHeaderViewHolder(Activity context, View itemView, RVChatDetailAdapter
            rvChatDetailAdapter, PrivateChatManager privateChatManager, DBUser
                                          otherDbUsers, DBUser myDbUser) {
        super(itemView, context);
        this.context = context;
        this.otherDbUsers = otherDbUsers;
        this.myDbUser = myDbUser;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.privateChatManager = privateChatManager;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object o, int position) {
        ChatMessage chatMessage = (ChatMessage) o;
    }
}
