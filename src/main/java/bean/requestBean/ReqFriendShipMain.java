package bean.requestBean;

/**
 * The bond between the user and a friend: its kind (relationship_id), hearts, days as friends
 * and days signed in together.
 */
public class ReqFriendShipMain {
    private int relationship_id;
    private int heart_count;
    private int friend_time;
    private FriendBean friend;
    private SignBean sign;

    public int getRelationship_id() {
        return relationship_id;
    }

    public void setRelationship_id(int relationship_id) {
        this.relationship_id = relationship_id;
    }

    public int getHeart_count() {
        return heart_count;
    }

    public void setHeart_count(int heart_count) {
        this.heart_count = heart_count;
    }

    public int getFriend_time() {
        return friend_time;
    }

    public void setFriend_time(int friend_time) {
        this.friend_time = friend_time;
    }

    public FriendBean getFriend() {
        return friend;
    }

    public void setFriend(FriendBean friend) {
        this.friend = friend;
    }

    public SignBean getSign() {
        return sign;
    }

    public void setSign(SignBean sign) {
        this.sign = sign;
    }

    public static class FriendBean {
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

    public static class SignBean {
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
