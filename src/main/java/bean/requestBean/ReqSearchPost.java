package bean.requestBean;

import bean.ReqHomePost;

import java.util.List;

/**
 * One page of posts found by a search.
 */
public class ReqSearchPost {
    private List<DataBeanX> data;
    private LinksBean links;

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
