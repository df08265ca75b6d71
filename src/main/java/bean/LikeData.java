package bean;

/**
 * Likes of the user's posts and comments, as the notice list shows them.
 */
public class LikeData {
    public static class DataBean {
        private int read;
        private String text;
        private String format_created_at;
        private FromBean from;
        private DetailBean detail;

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getFormat_created_at() {
            return format_created_at;
        }

        public void setFormat_created_at(String format_created_at) {
            this.format_created_at = format_created_at;
        }

        public FromBean getFrom() {
            return from;
        }

        public void setFrom(FromBean from) {
            this.from = from;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public static class FromBean {
            private int user_id;
            private String user_name;
            private String user_nick_name;
            private String user_avatar;
            private String user_country;
            private int user_level;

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

            public int getUser_level() {
                return user_level;
            }

            public void setUser_level(int user_level) {
                this.user_level = user_level;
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

        public static class DetailBean {
            private long comment_id;
            private String comment_content;
            private String post_uuid;
            private OwnerBean owner;

            public long getComment_id() {
                return comment_id;
            }

            public void setComment_id(long comment_id) {
                this.comment_id = comment_id;
            }

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getPost_uuid() {
                return post_uuid;
            }

            public void setPost_uuid(String post_uuid) {
                this.post_uuid = post_uuid;
            }

            public OwnerBean getOwner() {
                return owner;
            }

            public void setOwner(OwnerBean owner) {
                this.owner = owner;
            }

            public static class OwnerBean {
                private String user_name;
                private String user_nick_name;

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
        }
    }
}
