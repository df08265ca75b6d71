package bean.groupNotification;

import bean.GroupDetailMessageBean;

import java.io.Serializable;
import java.util.List;

/**
 * A group as its card shows it; role is "" when the user is not a member.
 */
public class GroupInfoBean implements Serializable {
    private String group_id;
    private String name;
    private String avatar;
    private String description;
    private String role;
    private List<String> country;
    private String createdAt;
    private List<GroupDetailMessageBean.TopicBean> topic;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public List<String> getCountry() {
        return country;
    }

    public void setCountry(List<String> country) {
        this.country = country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public List<GroupDetailMessageBean.TopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<GroupDetailMessageBean.TopicBean> topic) {
        this.topic = topic;
    }
}
