package bean.groupNotification;

import java.util.List;

/**
 * The members of a group.
 */
public class GroupMembersData {
    private List<GroupMember> data;

    public List<GroupMember> getData() {
        return data;
    }

    public void setData(List<GroupMember> data) {
        this.data = data;
    }
}
