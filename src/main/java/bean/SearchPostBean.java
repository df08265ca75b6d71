package bean;

/**
 * Posts found by a search.
 */
public class SearchPostBean {
    public static class DataBeanX {
        private String post_uuid;
        private String post_title;

        public String getPost_uuid() {
            return post_uuid;
        }

        public void setPost_uuid(String post_uuid) {
            this.post_uuid = post_uuid;
        }

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }
    }
}
