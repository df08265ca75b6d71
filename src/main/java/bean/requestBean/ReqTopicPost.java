package bean.requestBean;

import bean.ReqHomePost;

import java.util.List;

/**
 * One page of the posts of a topic, and whether the user follows the topic.
 */
public class ReqTopicPost {
    private List<DataBeanX> data;
    private LinksBean links;
    private boolean user_follow_state;

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public LinksBean getLinks() {
        return links;
    }

    public void setLinks(LinksBean links) {
        this.links = links;
    }

    public boolean isUser_follow_state() {
        return user_follow_state;
    }

    public void setUser_follow_state(boolean user_follow_state) {
        this.user_follow_state = user_follow_state;
    }

    /**
     * A post; the same JSON as a home feed post.
     */
    public static class DataBeanX extends ReqHomePost.DataBeanX {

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
