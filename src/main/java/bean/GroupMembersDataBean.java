package bean;

import java.io.Serializable;
import java.util.List;

/**
 * The members of a group; group_role is 1 owner, 2 admin, 3 member.
 */
public class GroupMembersDataBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int user_id;
        private String user_avatar;
        private String user_country;
        private int user_level;
        private String group_nick_name;
        private int group_role;
        private boolean checked; // list selection only, not in the JSON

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

        public int getUser_level() {
            return user_level;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        public String getGroup_nick_name() {
            return group_nick_name;
        }

        public void setGroup_nick_name(String group_nick_name) {
            this.group_nick_name = group_nick_name;
        }

        public int getGroup_role() {
            return group_role;
        }

        public void setGroup_role(int group_role) {
            this.group_role = group_role;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
