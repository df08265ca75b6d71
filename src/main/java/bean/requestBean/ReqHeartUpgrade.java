/*
 * Wraps one DataBean under data. DataBean holds a user id and a friend id as strings, a count for
 * each of them, a heart_count and a relationship_id. All accessors are plain getters and setters,
 * and the class has no parceling.
 */
package bean.requestBean;

public class ReqHeartUpgrade {

    /**
     * Null until setData is called, so getData on a fresh instance returns null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_id;
        /**
         * Each id is paired with its own int count, user_id with user_id_count and friend_id with
         * friend_id_count.
         */
        private int user_id_count;
        /**
         * friend_id is a String here, while ReqFriendShipTop stores friend_id as an int. Values
         * moved between the two classes need converting.
         */
        private String friend_id;
        private int friend_id_count;

        /**
         * heart_count and relationship_id are ints that default to 0 when they are never set.
         */
        private int heart_count;

        private int relationship_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getUser_id_count() {
            return user_id_count;
        }

        public void setUser_id_count(int user_id_count) {
            this.user_id_count = user_id_count;
        }

        public String getFriend_id() {
            return friend_id;
        }

        public void setFriend_id(String friend_id) {
            this.friend_id = friend_id;
        }

        public int getFriend_id_count() {
            return friend_id_count;
        }

        public void setFriend_id_count(int friend_id_count) {
            this.friend_id_count = friend_id_count;
        }

        public int getHeart_count() {
            return heart_count;
        }

        public void setHeart_count(int heart_count) {
            this.heart_count = heart_count;
        }

        public int getRelationship_id() {
            return relationship_id;
        }

        public void setRelationship_id(int relationship_id) {
            this.relationship_id = relationship_id;
        }
    }


}
