package bean;

/**
 * One private conversation of the conversation list: the other user and the last message.
 */
public class ChatBeans {
    private int user_id;
    private String user_name;
    private String user_nick_name;
    private String user_avatar;
    private String user_country_id;
    private String last_message;
    private String last_translated_message;
    private String sent_time;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    public void setUser_nick_name(String user_nick_name) {
        this.user_nick_name = user_nick_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_country_id() {
        return user_country_id;
    }

    public void setUser_country_id(String user_country_id) {
        this.user_country_id = user_country_id;
    }

    public String getLast_message() {
        return last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    public String getLast_translated_message() {
        return last_translated_message;
    }

    public void setLast_translated_message(String last_translated_message) {
        this.last_translated_message = last_translated_message;
    }

    public String getSent_time() {
        return sent_time;
    }

    public void setSent_time(String sent_time) {
        this.sent_time = sent_time;
    }

    /**
     * Display name: the nick name unless it is null or only whitespace, otherwise user_name.
     */
    public String getShowUser_nick_name() {
        if (user_nick_name == null || user_nick_name.trim().equals("")) {
            return user_name;
        }
        return user_nick_name;
    }
}
