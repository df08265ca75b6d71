package adapter.chatList;

import android.view.View;

/**
 * Callbacks of the conversation list (ChatListRecycleAdapter); MessageManager builds them.
 */
public class ChatListManager {

    public interface ItemOnClickFace {
        /**
         * position is the row in the adapter's data, or -1 for the pinned service conversation.
         */
        void onItemClickListener(View view, int position);

        void onItemReadMessageClickListener();
    }

    /**
     * Follows a drag on an unread badge so the list does not load more meanwhile.
     */
    public interface OnBetterDragListener {
        void inScope();

        void outScope();

        void onTouch();
    }
}
