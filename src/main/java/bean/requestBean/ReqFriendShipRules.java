package bean.requestBean;

/**
 * The levels of each kind of bond, as the rules screens list them.
 */
public class ReqFriendShipRules {
    public static class DataBean {
        private int relationship_id;
        private int level;
        private String title;
        private String content;

        public int getRelationship_id() {
            return relationship_id;
        }

        public void setRelationship_id(int relationship_id) {
            this.relationship_id = relationship_id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
