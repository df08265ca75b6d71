package bean.groupNotification;

import java.util.List;

/**
 * One page of groups (the user's groups, or groups found by a search).
 */
public class MyGroups {
    private List<GroupInfoBean> data;
    private LinksBean links;

    public List<GroupInfoBean> getData() {
        return data;
    }

    public void setData(List<GroupInfoBean> data) {
        this.data = data;
    }

    public LinksBean getLinks() {
        return links;
    }

    public void setLinks(LinksBean links) {
        this.links = links;
    }

    public static class LinksBean {
        private String next;

        public String getNext() {
            return next;
        }

        public void setNext(String next) {
            this.next = next;
        }
    }
}
