package bean;

import java.util.List;

/**
 * Users to show on the matching planet.
 */
public class NetMatchUsers {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int user_id;
        private String user_avatar;
        private String user_country;
        private String user_about;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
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

        public String getUser_about() {
            return user_about;
        }

        public void setUser_about(String user_about) {
            this.user_about = user_about;
        }
    }
}
