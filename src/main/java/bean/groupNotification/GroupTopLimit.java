/*
 * Holds two counts, groupCount and ownerCount, as a plain bean with getters and setters and no
 * range checks.
 */
package bean.groupNotification;

public class GroupTopLimit {
    private int groupCount;
    private int ownerCount;

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getOwnerCount() {
        return ownerCount;
    }

    public void setOwnerCount(int ownerCount) {
        this.ownerCount = ownerCount;
    }
}
