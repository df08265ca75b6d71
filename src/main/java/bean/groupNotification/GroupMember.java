package bean.groupNotification;

/**
 * One member of a group; group_role is 1 owner, 2 admin, 3 member.
 */
public class GroupMember {
    private String user_id;
    private String user_avatar;
    private String group_nick_name;
    private int group_role;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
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
}
