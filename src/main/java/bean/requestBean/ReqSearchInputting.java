package bean.requestBean;

import java.util.List;

/**
 * Suggestions while a search is typed: topics and users.
 */
public class ReqSearchInputting {
    private List<DataBean> data;
    private List<UserBean> user;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    public static class DataBean {
        private String topic_content;

        public String getTopic_content() {
            return topic_content;
        }

        public void setTopic_content(String topic_content) {
            this.topic_content = topic_content;
        }
    }

    public static class UserBean {
        private int user_id;
        private String user_name;
        private String user_nick_name;
        private String user_avatar;
        private String user_country;
        private int user_gender;
        private String user_birthday;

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

        public String getUser_country() {
            return user_country;
        }

        public void setUser_country(String user_country) {
            this.user_country = user_country;
        }

        public int getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(int user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public void setUser_birthday(String user_birthday) {
            this.user_birthday = user_birthday;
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
}
