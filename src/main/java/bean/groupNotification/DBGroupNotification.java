package bean.groupNotification;

import bean.rongYunBean.myMessage.system.GroupApplyMessage;
import bean.rongYunBean.myMessage.system.GroupRequestMessage;

import io.rong.imlib.model.Message;

import java.io.Serializable;

import org.json.JSONObject;
import org.litepal.crud.LitePalSupport;

import urlutils.PreferenceUtil;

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

    /**
     * The notice in a group event's content ("notice_id", "type", "status", "description", "group"
     * and the requesting or inviting "user"); null when the content has no notice.
     */
    public static DBGroupNotification parse(JSONObject content) {
        JSONObject group = content.optJSONObject("group");
        JSONObject user = content.optJSONObject("user");
        if (content.optInt("notice_id") == 0 || group == null || user == null) {
            return null;
        }
        DBGroupNotification notice = new DBGroupNotification();
        notice.notice_id = content.optString("notice_id");
        notice.type = content.optString("type");
        notice.status = content.optInt("status");
        notice.description = content.optString("description");
        notice.group = new GroupBean();
        notice.group.group_id = group.optString("group_id");
        notice.group.name = group.optString("name");
        notice.user = new UserBean();
        notice.user.user_id = user.optInt("user_id", user.optInt("id"));
        notice.user.user_nick_name = user.optString("name");
        notice.user.user_avatar = user.optString("portrait");
        return notice;
    }

    /**
     * Stores the notice a received join request or invitation carries, for the signed-in user,
     * as three rows (notice, group, user) saved in step, the way the notification lists read them.
     */
    public static void keep(Message message) {
        DBGroupNotification notice = null;
        if (message.getContent() instanceof GroupApplyMessage) {
            notice = ((GroupApplyMessage) message.getContent()).getNotice();
        } else if (message.getContent() instanceof GroupRequestMessage) {
            notice = ((GroupRequestMessage) message.getContent()).getNotice();
        }
        if (notice == null) {
            return;
        }
        String me = PreferenceUtil.getInstance().getUserId();
        notice.myUserId = me;
        notice.created_at = message.getSentTime();
        notice.group.myUserId = me;
        notice.group.notice_id = notice.notice_id;
        notice.user.myUserId = me;
        notice.user.notice_id = notice.notice_id;
        synchronized (DBGroupNotification.class) {
            notice.save();
            notice.group.save();
            notice.user.save();
        }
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
