package bean;

/**
 * The user found by random matching.
 */
public class ReqArrangement {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int user_id;
        private String user_name;
        private String user_nick_name;
        private String user_avatar;
        private String user_country;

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
