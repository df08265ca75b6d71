package bean.requestBean;

/**
 * The latest group notice as the chat list shows it, with the number of unread ones.
 */
public class ReqGroupNotifyInfo {
    private String type;
    private String group_name;
    private int user_id;
    private String request_user;
    private long created_at;
    private int un_read;

    public void setType(String type) {
        this.type = type;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getRequest_user() {
        return request_user;
    }

    public void setRequest_user(String request_user) {
        this.request_user = request_user;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getUn_read() {
        return un_read;
    }

    public void setUn_read(int un_read) {
        this.un_read = un_read;
    }
}
