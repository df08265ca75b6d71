package bean;

import io.rong.imlib.model.Message;

import org.litepal.crud.LitePalSupport;

/**
 * A chat message kept on the phone with its translation; isRead is 0 until the message is seen.
 */
public class DBMessage extends LitePalSupport {
    private long id;
    private int messageId;
    private String room_id;
    private int senderId;
    private int receiverId;
    private String content;
    private String translated;
    private String translateFrom;
    private long messageTime;
    private int isRead;
    private Message messageObj;

    public long getId() {
        return id;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslated() {
        return translated;
    }

    public void setTranslated(String translated) {
        this.translated = translated;
    }

    public String getTranslateFrom() {
        return translateFrom;
    }

    public void setTranslateFrom(String translateFrom) {
        this.translateFrom = translateFrom;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setMessageObj(Message messageObj) {
        this.messageObj = messageObj;
    }

    /**
     * For a group message, whose receiver is the group id.
     */
    public void setReceiverId(String receiverId) {
        this.receiverId = Integer.parseInt(receiverId);
    }
}
