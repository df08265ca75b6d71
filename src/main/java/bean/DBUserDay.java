package bean;

import org.litepal.crud.LitePalSupport;

/**
 * Matching record of one user for one day: how many matches were made and the ids matched
 * (hadUserId, a JSON list).
 */
public class DBUserDay extends LitePalSupport {
    private long id;
    private int user_id;
    private long time;
    private int arrangementNum;
    private String hadUserId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getArrangementNum() {
        return arrangementNum;
    }

    public void setArrangementNum(int arrangementNum) {
        this.arrangementNum = arrangementNum;
    }

    public String getHadUserId() {
        return hadUserId;
    }

    public void setHadUserId(String hadUserId) {
        this.hadUserId = hadUserId;
    }
}
