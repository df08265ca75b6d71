package util.rong;

import bean.rongYunBean.myMessage.CenterNativeTipMessage;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import network.ParserJson;

/**
 * Shortcuts over RongIMClient: unread counts, the newest message of a conversation, local group
 * tips and the text of an ended call.
 */
public class RongUtil {
    private static RongUtil rongUtil = new RongUtil();

    private RongUtil() {
    }

    public static RongUtil getInstance() {
        return rongUtil;
    }

    public interface UnreadMsgNumFace {
        void success(Integer integer);

        void error(RongIMClient.ErrorCode e);
    }

    public interface InsertMessageFace {
        void success(Message message);
    }

    /**
     * Unread messages of a conversation, the type given by its value (Conversation.ConversationType.getValue()).
     */
    public int getUnreadCountByTargetId(int type, String targetId) {
        return RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.setValue(type), targetId);
    }

    public int getUnreadCountByConversation(Conversation conversation) {
        return RongIMClient.getInstance().getUnreadCount(conversation.getConversationType(), conversation.getTargetId());
    }

    /**
     * Unread messages of all conversations.
     */
    public void getTotalUnreadCount(UnreadMsgNumFace face) {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                face.success(integer);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                face.error(errorCode);
            }
        });
    }

    public void clearUnReadNum(String targetId, Conversation.ConversationType type) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
    }

    /**
     * The newest message of the conversation, null when it has none.
     */
    public Message getOlderMessagesByTargetId(Conversation.ConversationType type, String targetId) {
        List<Message> messages = RongIMClient.getInstance().getLatestMessages(type, targetId, 1);
        return messages == null || messages.isEmpty() ? null : messages.get(0);
    }

    /**
     * Puts a local message from me into the group chat (nothing is sent).
     */
    public void insertMessage(String groupId, MessageContent content, InsertMessageFace face) {
        RongIMClient.getInstance().insertMessage(Conversation.ConversationType.GROUP, groupId,
                RongIMClient.getInstance().getCurrentUserId(), content, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        if (face != null) face.success(message);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    /**
     * After creating or joining a group: an empty local tip starts the group's conversation, so the
     * group shows in the chat list before anyone writes in it.
     */
    public void createEmytyGroupMessage(String groupId) {
        insertMessage(groupId, CenterNativeTipMessage.obtain(""), null);
    }

    /**
     * The line shown for an ended call: [audio] or [video].
     */
    public String getCallVideoStr(CallSTerminateMessage message) {
        if (message.getMediaType() == RongCallCommon.CallMediaType.VIDEO) {
            return ParserJson.getValMap("[video]");
        }
        return ParserJson.getValMap("[audio]");
    }
}
