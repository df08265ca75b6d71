package bean.DBean;

import org.litepal.crud.LitePalSupport;

/**
 * The unsent text left in a chat room.
 */
public class DBPrivateDrafts extends LitePalSupport {
    private long id;
    private String roomId;
    private String content;
    private long time;

    public long getId() {
        return id;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
