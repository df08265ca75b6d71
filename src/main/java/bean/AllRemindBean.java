package bean;

/**
 * Reminders (mentions) shown in the notice list: who sent each one and whether it was read.
 */
public class AllRemindBean {
    public static class DataBean {
        private int id;
        private int read;
        private FromBean from;
        private String text;
        private String format_created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public FromBean getFrom() {
            return from;
        }

        public void setFrom(FromBean from) {
            this.from = from;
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

        public static class FromBean {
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
        }
    }
}
