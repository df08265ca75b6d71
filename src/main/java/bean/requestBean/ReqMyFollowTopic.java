package bean.requestBean;

import java.util.List;

/**
 * One page of the topics the user follows.
 */
public class ReqMyFollowTopic {
    private List<DataBean> data;
    private LinksBean links;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public LinksBean getLinks() {
        return links;
    }

    public void setLinks(LinksBean links) {
        this.links = links;
    }

    public static class DataBean {
        private String topic_content;

        public String getTopic_content() {
            return topic_content;
        }

        public void setTopic_content(String topic_content) {
            this.topic_content = topic_content;
        }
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
