package bean;

import org.litepal.crud.LitePalSupport;

/**
 * A private chat room and its last message.
 */
public class DBSession extends LitePalSupport {
    private long id;
    private String room_id;
    private String name;
    private int senderId;
    private int receiverId;
    private String content;
    private long messageTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }
}
