package bean;

/**
 * A push notice: its kind ("comment", "like", "follow", "privateMessage" ...) and the user it is
 * about.
 */
public class PushBean {
    private String type;
    private int user_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
