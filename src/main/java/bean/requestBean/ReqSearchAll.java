package bean.requestBean;

import bean.ReqHomePost;

import java.util.List;

/**
 * What a search found of every kind: posts, users and topics.
 */
public class ReqSearchAll {
    private List<DataBeanX> data;
    private List<UserBean> user;
    private List<TopicBean> topic;
    private LinksBean links;

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<TopicBean> topic) {
        this.topic = topic;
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

    public static class UserBean {
        private int user_id;
        private String user_name;
        private String user_nick_name;
        private String user_avatar;
        private String user_country;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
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

        public String getUser_country() {
            return user_country;
        }

        public void setUser_country(String user_country) {
            this.user_country = user_country;
        }

        /**
         * Display name: the nick name unless it is null or only whitespace, otherwise user_name.
         */
        public String getShowUser_nick_name() {
            if (user_nick_name == null || user_nick_name.trim().equals("")) {
                return user_name;
            }
            return user_nick_name;
        }
    }

    public static class TopicBean {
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
