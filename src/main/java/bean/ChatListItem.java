/*
 * Describes one entry of the chat list and is stored through LitePal, since it extends
 * LitePalSupport. Some fields are marked @Column(ignore = true) and live only in memory, while the
 * others hold the message content, its time, the unread count, the room id and the unsent draft.
 * getCurrent_time shortens the time for display and leaves the field as it is. Both span methods
 * pass through emotionSpan, which has the shared EmoJIUtil turn classic emoji codes in the message
 * or the draft into pictures.
 */
package bean;

import android.text.SpannableString;
import android.widget.TextView;

import base.MyApplication;

import bean.DBean.DBGroupBean;

import com.beltadex.activity.chatRoom.EmoJIUtil;

import io.rong.imlib.model.Conversation;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class ChatListItem extends LitePalSupport {
    /**
     * Fields with no access modifier are package-private, so other classes in bean can read and
     * write them directly without going through the setters.
     */
    int protocol;  //消息协议/消息动作
    int user_id;  //发起请求用户的用户ID

    /**
     * Ignored columns are not written to the table, so on an item loaded from LitePal, sender,
     * senderL, conversationType and dbGroupBean are null until they are set again.
     */
    @Column(ignore = true)
    String sender;  //发送此条消息的用户信息
    String content;   //消息内容
    String uuid;
    String current_time;  // 消息发送时间

    @Column(ignore = true)
    DBUser senderL;
    int recv_user_id;

    protected String timestamp; // 发送时间戳

    /**
     * LitePal treats the field named id as the row id, so it must not be reused for a chat or user
     * id.
     */
    private Long id;

    int noReadNum;//未读消息

    String room_Id;

    String privateDraftsContent;  // the unsent text left in the room

    int ppType;  // how the room was started: a match type, see DBConversationType

    boolean top;  // pinned to the top of the list

    @Column(ignore = true)
    Conversation.ConversationType conversationType;

    /**
     * The group of a group conversation; it is filled in from the server after the item is made.
     */
    @Column(ignore = true)
    DBGroupBean dbGroupBean;

    public int getNoReadNum() {
        return noReadNum;
    }

    public void setNoReadNum(int noReadNum) {
        this.noReadNum = noReadNum;
    }

    public String getRoom_Id() {
        return room_Id;
    }

    public void setRoom_Id(String room_Id) {
        this.room_Id = room_Id;
    }

    public ChatListItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public int getRecv_user_id() {
        return recv_user_id;
    }

    public void setRecv_user_id(int recv_user_id) {
        this.recv_user_id = recv_user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public DBUser getSenderL() {
        return senderL;
    }

    public void setSenderL(DBUser senderL) {
        this.senderL = senderL;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    // 去掉小数秒部分，不修改存储的值
    public String getCurrent_time() {
        // The value is copied to a local, so the trim never writes back to the field. current_time
        // must be set first, because contains is called on it directly. Only the text before the
        // first dot is kept: "12:30:45.678" gives "12:30:45", and a value with no dot is returned
        // unchanged.
        String current_time = this.current_time;
        if (current_time.contains(".")) {
            return current_time.substring(0, current_time.indexOf("."));
        }
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPrivateDraftsContent() {
        return privateDraftsContent;
    }

    public void setPrivateDraftsContent(String privateDraftsContent) {
        this.privateDraftsContent = privateDraftsContent;
    }

    public int getPpType() {
        return ppType;
    }

    public void setPpType(int ppType) {
        this.ppType = ppType;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public DBGroupBean getDbGroupBean() {
        return dbGroupBean;
    }

    public void setDbGroupBean(DBGroupBean dbGroupBean) {
        this.dbGroupBean = dbGroupBean;
    }

    /**
     * The content with its classic emoji as pictures of emojiSize px, -1 for the size of plain
     * (default size) text.
     */
    public SpannableString getJustContentSpan(int emojiSize) {
        return emotionSpan(content, emojiSize);
    }

    /**
     * The draft text with its classic emoji as pictures, sized as in getJustContentSpan.
     */
    public SpannableString getJustPrivateDraftsContentSpan(int emojiSize) {
        return emotionSpan(privateDraftsContent, emojiSize);
    }

    /**
     * Both span methods share this, so the content and the draft are converted the same way. The
     * application instance serves as the context, a new TextView is built on each call and passed
     * along with it, and EmoJIUtil's classic emoji set does the conversion at the given size.
     */
    private static SpannableString emotionSpan(String text, int emojiSize) {
        MyApplication context = MyApplication.getInstance();
        return EmoJIUtil.getInstance().getEmotionContent(EmoJIUtil.EMOTION_CLASSIC_TYPE, context,
                new TextView(context), text, emojiSize);
    }
}
