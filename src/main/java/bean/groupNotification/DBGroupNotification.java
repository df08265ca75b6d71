package bean.groupNotification;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A group notice (a request to join a group, an invitation ...) kept per signed-in user (myUserId).
 * Its user and its group are rows of their own tables with the same myUserId and notice_id, read
 * back in the same order. status is 0 pending, 1 agreed, 2 refused; isHandled is set once the
 * notice has been seen in the pending list, isRead once the notice list has been opened.
 */
public class DBGroupNotification extends LitePalSupport implements Serializable {
    private String myUserId;
    private String notice_id;
    private String type;
    private String description;
    private long created_at;
    private int status;
    private boolean isRead;
    private boolean isHandled;
    private GroupBean group;
    private UserBean user;

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setIsHandled(boolean isHandled) {
        this.isHandled = isHandled;
    }

    public GroupBean getGroup() {
        return group;
    }

    public void setGroup(GroupBean group) {
        this.group = group;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class GroupBean extends LitePalSupport implements Serializable {
        private String myUserId;
        private String notice_id;
        private String group_id;
        private String name;

        public void setMyUserId(String myUserId) {
            this.myUserId = myUserId;
        }

        public void setNotice_id(String notice_id) {
            this.notice_id = notice_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class UserBean extends LitePalSupport implements Serializable {
        private String myUserId;
        private String notice_id;
        private int user_id;
        private String user_nick_name;
        private String user_avatar;

        public void setMyUserId(String myUserId) {
            this.myUserId = myUserId;
        }

        public void setNotice_id(String notice_id) {
            this.notice_id = notice_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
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
    }
}
